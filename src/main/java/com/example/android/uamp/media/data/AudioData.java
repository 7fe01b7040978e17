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
        String id = this.audioId;
        int playUrlHash = 0;
        // Each step multiplies by 31 and null fields count as 0; all five null gives 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String title = this.audioTitle;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.audioSubtitle;
        int hashCode3 = (hashCode2 + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String cover = this.audioCover;
        int hashCode4 = (hashCode3 + (cover != null ? cover.hashCode() : 0)) * 31;
        String playUrl = this.audioPlayUrl;
        if (playUrl != null) {
            playUrlHash = playUrl.hashCode();
        }
        // Ints overflow silently here, so large string hashes wrap without error.
        return hashCode4 + playUrlHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = DialogHelper.newStringBuilder("AudioData(id=");
        sb.append(this.audioId);
        sb.append(", title=");
        sb.append(this.audioTitle);
        sb.append(", subtitle=");
        sb.append(this.audioSubtitle);
        sb.append(", cover=");
        sb.append(this.audioCover);
        sb.append(", playUrl=");
        return DialogHelper.appendAndBuild(sb, this.audioPlayUrl, ")");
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
        public final Object[] newArray(int size) {
            // Typed array so callers reading a parcel get AudioData entries, not plain objects.
            return new AudioData[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new AudioData.AudioDataCreator();

}
