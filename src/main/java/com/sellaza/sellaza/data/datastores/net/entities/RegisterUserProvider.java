/*
 * Adds provider login fields to RegisterUser and makes the object Parcelable. writeToParcel writes
 * ten strings in a fixed order, and the private Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterUserProvider extends RegisterUser implements Parcelable{
    /**
     * Same defaults as Token.ConvertToken; token has none.
     */
    public String backend="facebook";
    public String token;
    public String grant_type="convert_token";
    public String client_id="YOUR_CLIENT_ID";

    public static final Creator<RegisterUserProvider> CREATOR = new Creator<RegisterUserProvider>() {
        @Override
        public RegisterUserProvider createFromParcel(Parcel source) {
            return new RegisterUserProvider(source);
        }

        @Override
        public RegisterUserProvider[] newArray(int size) {
            return new RegisterUserProvider[size];
        }
    };

    /**
     * Leaves every field at its default, so backend, grant_type and client_id keep their preset
     * strings.
     */
    public RegisterUserProvider(){

    }

    /**
     * Must read in exactly the order writeToParcel writes; changing one side alone shifts every
     * later string into the wrong field.
     */
    private RegisterUserProvider(Parcel in){
        this.backend=in.readString();
        this.token=in.readString();
        this.grant_type=in.readString();
        this.client_id=in.readString();
        this.nickname=in.readString();
        this.email=in.readString();
        this.birthDate=in.readString();
        this.gender=in.readString();
        this.city=in.readString();
        this.password=in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backend);
        dest.writeString(token);
        dest.writeString(grant_type);
        dest.writeString(client_id);
        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(birthDate);
        dest.writeString(gender);
        dest.writeString(city);
        dest.writeString(password);
    }
}
