package com.example.android.uamp.media.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AudioData implements Parcelable {
    /**
     * 音频id
     **/
    public String audioId;
    public String audioTitle;
    /**
     * 音频副标题
     **/
    public String audioSubtitle;
    /**
     * 音频封面
     **/
    public String audioCover;
    /**
     * 播放链接
     **/
    public String audioPlayUrl;

    /**
     * Parameter order matches the write order in writeToParcel, which createFromParcel relies on.
     */
    public AudioData(String audioId, String audioTitle, String audioSubtitle, String cover, String playUrl) {
        Intrinsics.checkNotNullParameter(audioId, "id");
        Intrinsics.checkNotNullParameter(audioTitle, "title");
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.audioSubtitle = audioSubtitle;
        this.audioCover = cover;
        this.audioPlayUrl = playUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when all five fields match, the same fields hashCode combines, so equal objects
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AudioData) {
                AudioData audioData = (AudioData) obj;
                if (Intrinsics.areEqual(this.audioId, audioData.audioId) && Intrinsics.areEqual(this.audioTitle, audioData.audioTitle) && Intrinsics.areEqual(this.audioSubtitle, audioData.audioSubtitle) && Intrinsics.areEqual(this.audioCover, audioData.audioCover) && Intrinsics.areEqual(this.audioPlayUrl, audioData.audioPlayUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.audioId;
        int i = 0;
        // Each step multiplies by 31 and null fields count as 0; all five null gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.audioTitle;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.audioSubtitle;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.audioCover;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.audioPlayUrl;
        if (str5 != null) {
            i = str5.hashCode();
        }
        // Ints overflow silently here, so large string hashes wrap without error.
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        StringBuilder q2 = DialogHelper.newStringBuilder("AudioData(id=");
        q2.append(this.audioId);
        q2.append(", title=");
        q2.append(this.audioTitle);
        q2.append(", subtitle=");
        q2.append(this.audioSubtitle);
        q2.append(", cover=");
        q2.append(this.audioCover);
        q2.append(", playUrl=");
        return DialogHelper.appendAndBuild(q2, this.audioPlayUrl, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Field order here must stay the same as the reads in createFromParcel, or values shift
        // into the wrong fields.
        parcel.writeString(this.audioId);
        parcel.writeString(this.audioTitle);
        parcel.writeString(this.audioSubtitle);
        parcel.writeString(this.audioCover);
        parcel.writeString(this.audioPlayUrl);
    }

    public static final class AudioDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The five reads run left to right, matching the order written: id, title, subtitle,
            // cover, play link.
            return new AudioData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Typed array so callers reading a parcel get AudioData entries, not plain objects.
            return new AudioData[i];
        }
    }

    public static final Parcelable.Creator CREATOR = new AudioData.AudioDataCreator();

}
