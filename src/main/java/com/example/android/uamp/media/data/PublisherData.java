package com.example.android.uamp.media.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PublisherData implements Parcelable {
    /**
     * 发布者Id
     **/
    public String publisherId;
    /**
     * 发布者名字
     **/
    public String publisherName;
    /**
     * 发布者logo
     **/
    public String publisherLogo;

    /**
     * All fields start null; equals, hashCode and toString treat null as an ordinary value.
     */
    public PublisherData() {
        this.publisherId = null;
        this.publisherName = null;
        this.publisherLogo = null;
    }

    public PublisherData(String publisherId, String publisherName, String publisherLogo) {
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherLogo = publisherLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when id, name and logo all match, the same fields hashCode uses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PublisherData) {
                PublisherData publisherData = (PublisherData) obj;
                if (Intrinsics.areEqual(this.publisherId, publisherData.publisherId) && Intrinsics.areEqual(this.publisherName, publisherData.publisherName) && Intrinsics.areEqual(this.publisherLogo, publisherData.publisherLogo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.publisherId;
        int logoHash = 0;
        // Example: only name set to a string with hash 5 gives (0 * 31 + 5) * 31 + 0 = 155.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String name = this.publisherName;
        int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        String logo = this.publisherLogo;
        if (logo != null) {
            logoHash = logo.hashCode();
        }
        return hashCode2 + logoHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = DialogHelper.newStringBuilder("PublisherData(id=");
        sb.append(this.publisherId);
        sb.append(", name=");
        sb.append(this.publisherName);
        sb.append(", logo=");
        return DialogHelper.appendAndBuild(sb, this.publisherLogo, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order must match the constructor argument order used in createFromParcel.
        parcel.writeString(this.publisherId);
        parcel.writeString(this.publisherName);
        parcel.writeString(this.publisherLogo);
    }

    public static final class PublisherDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads run left to right as id, name, logo, mirroring writeToParcel.
            return new PublisherData(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PublisherData[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new PublisherData.PublisherDataCreator();
}
