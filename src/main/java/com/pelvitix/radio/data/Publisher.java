package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Publisher or uploader of an audio item, JSON {"name", "logo"}. It travels inside Audio,
 * AudioCommon and RadioDetailBean parcels, and Audio.equals compares it by value.
 */
public class Publisher implements Parcelable {
    public String name;
    public String logo;

    public Publisher() {
    }

    public Publisher(Parcel in) {
        name = in.readString();
        logo = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Publisher.class != o.getClass()) return false;
        Publisher that = (Publisher) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(logo, that.logo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
    }

    public static final Creator<Publisher> CREATOR = new Creator<Publisher>() {
        @Override
        public Publisher createFromParcel(Parcel in) {
            return new Publisher(in);
        }

        @Override
        public Publisher[] newArray(int size) {
            return new Publisher[size];
        }
    };
}
