/*
 * Models a playable item (show, episode or radio) that travels between screens as a Parcelable and
 * opens the matching screen for itself. Instances come from the constructors, from a parcel, or
 * from a History record through createFromHistory. The numeric type field drives isRadio,
 * getSourceType and openAudio. The parcel constructor and writeToParcel must handle fields in the
 * same order, and equals and hashCode share one field set.
 */
package com.pelvitix.radio.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.pelvitix.radio.fragments.ShowDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Audio implements Parcelable {
    public String id;
    public String name;
    public String supName;
    public String cover;
    public String playUrl;
    public String topicId;
    /**
     * Type codes handled in this file: 1 opens show details, 2 an episode player, 3 a radio
     * player; 4 appears only in getSourceType.
     */
    public int type;
    public int size;
    public int duration;
    public int state;
    public boolean saved;
    public String historyDateString;
    public String description;
    public long frameRate;

    @Nullable
    public Publisher publisher;
    @Nullable
    public Publisher uploader;
    @Nullable
    public ShowInfoBean showInfo;

    public int status;
    /**
     * Alternative stream entries, each with a level, a code rate and its own play URL; parcelled
     * as a typed list after the three nested parcelables.
     */
    public ArrayList<RadioCodeRatesBean> radioCodeRates;

    public Audio(String id, String name, String cover, int type) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.type = type;
    }

    public Audio(String id, String name, String supName, String cover, String playUrl, int type,
                 @Nullable Publisher publisher) {
        this.id = id;
        this.name = name;
        this.supName = supName;
        this.cover = cover;
        this.playUrl = playUrl;
        this.type = type;
        this.publisher = publisher;
    }

    public Audio(String id) {
        this.id =id;
    }

    /**
     * Builds an Audio from a saved History entry and returns null for null input. A new Publisher
     * and ShowInfoBean are always created, even when their history fields are null, so this path
     * never yields a null publisher or showInfo. A history type other than episode or the two
     * radio codes leaves type at 0, which openAudio ignores and getSourceType maps to "".
     */
    public static Audio createFromHistory(History history) {
        if(history == null) return null;
        Audio audio = new Audio(history.id);
        audio.name = history.name;
        audio.cover = history.cover;
        audio.topicId = history.topicId;
        audio.playUrl = history.playUrl;
        audio.description = history.description;
        Publisher publisher = new Publisher();
        publisher.logo = history.publisherLogo;
        publisher.name = history.publisherName;
        audio.frameRate = history.frameRate;
        audio.publisher = publisher;
        ShowInfoBean showInfoBean = new ShowInfoBean();
        showInfoBean.setName(history.showInfoName);
        showInfoBean.setId(history.showInfoId);
        audio.showInfo = showInfoBean;
        // history media types map to audio types: episode -> 2, radio -> 3
        if(history.type == AudioCommonKt.MEDIA_TYPE_EPISODE)
            audio.type = 2;
        else if(history.type == AudioCommonKt.MEDIA_TYPE_INTERNET_RADIO
                || history.type == AudioCommonKt.MEDIA_TYPE_RADIO)
            audio.type = 3;

        audio.size = history.size;
        audio.duration = history.duration;
        return audio;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || Audio.class != o.getClass()) return false;
        Audio audio = (Audio) o;
        // Compares the primitive fields first, then strings and nested objects with null-safe
        // Objects.equals; frameRate, status, uploader and radioCodeRates take no part in the
        // comparison.
        return type == audio.type &&
                size == audio.size &&
                duration == audio.duration &&
                state == audio.state &&
                saved == audio.saved &&
                Objects.equals(id, audio.id) &&
                Objects.equals(name, audio.name) &&
                Objects.equals(supName, audio.supName) &&
                Objects.equals(cover, audio.cover) &&
                Objects.equals(playUrl, audio.playUrl) &&
                Objects.equals(topicId, audio.topicId) &&
                Objects.equals(historyDateString, audio.historyDateString) &&
                Objects.equals(description, audio.description) &&
                Objects.equals(publisher, audio.publisher) &&
                Objects.equals(showInfo, audio.showInfo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes.
        return Objects.hash(id, name, supName, cover, playUrl, topicId,
                type, size, duration, state, saved, historyDateString,
                description, publisher, showInfo);
    }

    public boolean isRadio() {
        return type == 3;
    }

    public ArrayList<RadioCodeRatesBean> getRadioCodeRates() {
        return radioCodeRates;
    }

    public void setRadioCodeRates(ArrayList<RadioCodeRatesBean> radioCodeRates) {
        this.radioCodeRates = radioCodeRates;
    }


    /**
     * Maps type to a source code string: 2 gives "5", 3 gives "1", 4 gives "4", and any other
     * value gives "". Type 1 defers to showInfo and falls back to "2" when showInfo is null.
     */
    public String getSourceType() {
        switch (type) {
            case 1:
                ShowInfoBean showInfoBean = showInfo;
                if (showInfoBean != null) {
                    return showInfoBean.getSourceType();
                } else {
                    return "2";
                }
            case 2:
                return "5";
            case 3:
                return "1";
            case 4:
                return "4";
            default:
                return "";
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the nested objects use their
     * own class loaders, and their order publisher, showInfo, uploader must match the write side
     * too.
     */
    public Audio(Parcel in) {
        id = in.readString();
        name = in.readString();
        supName = in.readString();
        cover = in.readString();
        playUrl = in.readString();
        topicId = in.readString();
        type = in.readInt();
        size = in.readInt();
        duration = in.readInt();
        state = in.readInt();
        // saved travels as a single byte, and any non-zero byte reads back as true.
        saved = in.readByte() != 0;
        historyDateString = in.readString();
        description = in.readString();
        frameRate = in.readLong();
        publisher = in.readParcelable(Publisher.class.getClassLoader());
        showInfo = in.readParcelable(ShowInfoBean.class.getClassLoader());
        uploader = in.readParcelable(Publisher.class.getClassLoader());
        radioCodeRates = in.createTypedArrayList(RadioCodeRatesBean.CREATOR);
    }

    /**
     * Opens the screen for the item's type and does nothing when context or audio is null or the
     * type is not 1, 2 or 3. Only the episode screen receives playList; the radio screen is
     * started with Boolean.FALSE as its last argument.
     */
    public static void openAudio(Context context, Audio audio, List<Audio> playList) {
        if (context != null && audio != null) {
            switch (audio.type) {
                case 1:
                    ShowDetailsActivity.start(context, audio.id);
                    return;
                case 2:
                    EpisodePlayingActivity.launchFromAudio(context, audio, playList);
                    return;
                case 3:
                    RadioPlayingActivity.Companion.start(context, audio.id, audio, Boolean.FALSE);
                    return;
                default:
            }
        }
    }

    /**
     * Lets the platform rebuild Audio objects and arrays of them from a parcel through the parcel
     * constructor.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here needs a read at the same position in Audio(Parcel), or every field after
     * it is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(supName);
        dest.writeString(cover);
        dest.writeString(playUrl);
        dest.writeString(topicId);
        dest.writeInt(type);
        dest.writeInt(size);
        dest.writeInt(duration);
        dest.writeInt(state);
        dest.writeByte((byte) (saved ? 1 : 0));
        dest.writeString(historyDateString);
        dest.writeString(description);
        dest.writeLong(frameRate);
        dest.writeParcelable(publisher, flags);
        dest.writeParcelable(showInfo, flags);
        dest.writeParcelable(uploader, flags);
        dest.writeTypedList(radioCodeRates);
    }

    /**
     * One selectable stream variant; it writes level, codeRate, playUrl and description in that
     * order, and its Parcel constructor reads them back in the same order.
     */
    public static class RadioCodeRatesBean implements Parcelable {
        public int level;
        public int codeRate;
        public String playUrl;
        public String description;

        /**
         * description is left out of this text form.
         */
        @Override
        public String toString() {
            return "RadioCodeRatesBean{" +
                    "level=" + level +
                    ", codeRate=" + codeRate +
                    ", playUrl='" + playUrl + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.level);
            dest.writeInt(this.codeRate);
            dest.writeString(this.playUrl);
            dest.writeString(this.description);
        }

        public RadioCodeRatesBean() {
        }

        public RadioCodeRatesBean(Parcel in) {
            this.level = in.readInt();
            this.codeRate = in.readInt();
            this.playUrl = in.readString();
            this.description = in.readString();
        }

        public static final Creator<RadioCodeRatesBean> CREATOR = new Creator<RadioCodeRatesBean>() {
            @Override
            public RadioCodeRatesBean createFromParcel(Parcel source) {
                return new RadioCodeRatesBean(source);
            }

            @Override
            public RadioCodeRatesBean[] newArray(int size) {
                return new RadioCodeRatesBean[size];
            }
        };
    }
}
