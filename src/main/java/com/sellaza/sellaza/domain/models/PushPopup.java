/*
 * Wraps a single Popup so it can be passed through a Parcel. Popup holds text, a closable flag, an
 * icon URL, a list of Btn entries each with a title and url, and icon, type and slug values. Btn
 * and Popup each have their own CREATOR, and Popup reads its button list with Btn.CREATOR. In each
 * class the Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PushPopup implements Parcelable {

    public Popup popup;


    public PushPopup(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(popup, flags);
    }

    protected PushPopup(Parcel in) {
        popup = in.readParcelable(Popup.class.getClassLoader());
    }

    public static final Creator<PushPopup> CREATOR = new Creator<PushPopup>() {
        @Override
        public PushPopup createFromParcel(Parcel in) {
            return new PushPopup(in);
        }

        @Override
        public PushPopup[] newArray(int size) {
            return new PushPopup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Popup implements Parcelable{

        public String text;

        public boolean closable;

        public String iconUrl;

        public ArrayList<Btn> buttons;

        /**
         * These defaults hold only through the no-arg constructor. The Parcel constructor
         * overwrites icon, type and slug with the written values.
         */
        public int icon = -1;

        public int type = 0;

        public String slug = "";

        /**
         * Two strings, title then url, in that order on both write and read.
         */
        public static class Btn implements Parcelable{

            public String title;

            public String url;

            public Btn(){}

            protected Btn(Parcel in) {
                title = in.readString();
                url = in.readString();
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Btn> CREATOR = new Creator<Btn>() {
                @Override
                public Btn createFromParcel(Parcel in) {
                    return new Btn(in);
                }

                @Override
                public Btn[] newArray(int size) {
                    return new Btn[size];
                }
            };
        }

        public Popup(){}

        /**
         * closable is stored as one byte, where 1 means true. buttons is rebuilt with
         * createTypedArrayList, which returns null if a null list was written.
         */
        protected Popup(Parcel in) {
            text = in.readString();
            closable = in.readByte() != 0;
            iconUrl = in.readString();
            buttons = in.createTypedArrayList(Btn.CREATOR);
            icon = in.readInt();
            type = in.readInt();
            slug = in.readString();
        }

        /**
         * Order mirrors the Parcel constructor: text, closable, iconUrl, buttons, icon, type,
         * slug.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeByte((byte) (closable ? 1 : 0));
            dest.writeString(iconUrl);
            dest.writeTypedList(buttons);
            dest.writeInt(icon);
            dest.writeInt(type);
            dest.writeString(slug);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Popup> CREATOR = new Creator<Popup>() {
            @Override
            public Popup createFromParcel(Parcel in) {
                return new Popup(in);
            }

            @Override
            public Popup[] newArray(int size) {
                return new Popup[size];
            }
        };

        /**
         * Returns the constant string "popup_model", whatever the popup's fields hold.
         */
        public String getParcelableName(){
            return "popup_model";
        }
    }

}
