/*
 * Models a chat message and lets it be sorted, compared and parcelled between Android components.
 * Ordering and equality rest on the boxed id, and the parcel pair writes id, sender, recipient,
 * date, text, the two boolean flags and type in one fixed order. Fields outside that order, such
 * as deliveryStatus and spotifyTrack, are not parcelled.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.Date;

/**
 * Sorts by id, and a null id sorts first. Two messages that both have an id are equal when the ids
 * are; otherwise equals compares the message text.
 */
public class Message implements Comparable<Message>, Parcelable {

    /**
     * Shared comparator that delegates to compareTo, for APIs that take a Comparator instead of
     * natural order.
     */
    public static Comparator<Message> messageComparator = (o1, o2) -> o1.compareTo(o2);

    public Integer id;
    public Messager from;
    public Messager to;
    public Date date;
    public String message;
    public Type type;
    /**
     * Starts at RECEIVED, which is also what a message rebuilt from a parcel holds, because this
     * field is not written.
     */
    public DELIVERY_STATUS deliveryStatus = DELIVERY_STATUS.RECEIVED;
    public Boolean favourited;
    public Boolean readed;
    public Boolean isMyMessage = true;
    public Boolean playing = false;
    public SpotifyTrack spotifyTrack;

    public Message() {
    }

    protected Message(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        from = in.readParcelable(Messager.class.getClassLoader());
        to = in.readParcelable(Messager.class.getClassLoader());
        // -1 is the null marker: a message written with no date reads back with date null.
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
        message = in.readString();
        favourited = (Boolean) in.readValue(Boolean.class.getClassLoader());
        readed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = in.readParcelable(Type.class.getClassLoader());
    }

    /**
     * Null ids sort before any id; ids 3 and 7 give -1, 7 and 3 give 1, and two null ids compare
     * as equal.
     */
    @Override
    public int compareTo(Message another) {
        if (id == null) return another.id == null ? 0 : -1;
        if (another.id == null) return 1;

        if (id < another.id) return -1;
        if (id > another.id) return 1;

        return 0;
    }

    /**
     * When both ids are present they alone decide equality; if either is missing the texts are
     * compared instead, so a message without an id equals any message with the same text.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Message)) return false;
        Message other = (Message) o;
        return id != null && other.id != null ? id.equals(other.id) : message.equals(other.message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(message);
        dest.writeValue(favourited);
        dest.writeValue(readed);
        dest.writeParcelable(type, flags);
    }

    public enum DELIVERY_STATUS {
        CREATED,
        RECEIVED,
        DELIVERED,
        ERROR
    }

    /**
     * Sender or recipient reference: a primitive user id, which defaults to 0, plus an optional
     * display name, parcelled as int then string.
     */
    public static class Messager implements Parcelable {
        public int userId;
        public String userName;

        public Messager() {
        }

        public Messager(int userId) {
            this.userId = userId;
        }

        protected Messager(Parcel in) {
            userId = in.readInt();
            userName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeString(userName);
        }

        public static final Creator<Messager> CREATOR = new Creator<Messager>() {
            @Override
            public Messager createFromParcel(Parcel in) {
                return new Messager(in);
            }

            @Override
            public Messager[] newArray(int size) {
                return new Messager[size];
            }
        };
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
