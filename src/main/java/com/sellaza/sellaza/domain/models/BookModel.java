package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book as the book search returns it. Prices stay as the server's text.
 */
public class BookModel implements Parcelable {

    public Integer id;
    public String image_link;
    public String link;
    public String title;
    public String summary;
    public String availability;
    public String price;
    public String sale_price;
    public String condition;
    public String author;

    public BookModel() {
    }

    protected BookModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        image_link = in.readString();
        link = in.readString();
        title = in.readString();
        summary = in.readString();
        availability = in.readString();
        price = in.readString();
        sale_price = in.readString();
        condition = in.readString();
        author = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(image_link);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(availability);
        dest.writeString(price);
        dest.writeString(sale_price);
        dest.writeString(condition);
        dest.writeString(author);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookModel> CREATOR = new Creator<BookModel>() {
        @Override
        public BookModel createFromParcel(Parcel in) {
            return new BookModel(in);
        }

        @Override
        public BookModel[] newArray(int size) {
            return new BookModel[size];
        }
    };
}
