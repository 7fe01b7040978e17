package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One episode: read from the episode endpoints (JSON keys equal the field names) and stored as a
 * row of the download table `EpisodesBean`, with showInfo flattened into the show_* columns.
 * downloadStatus is -1 failed, 0 waiting, 1 downloading, 2 in progress, 3 complete. The @Ignore
 * fields are not stored, so a row read back has them unset.
 */
@Entity
public class EpisodesBean implements Parcelable, Cloneable {
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String cover;
    private String description;
    @Ignore
    private String language;
    @Ignore
    private String topicId;
    @Ignore
    private Publisher publisher;
    @Ignore
    private String contentType;
    private int size;
    private int duration;
    @Ignore
    public Boolean isSaved;
    private String playUrl;
    private String downloadUrl;
    private long postTime;
    @Embedded(prefix = "show_")
    private ShowInfoBean showInfo;
    @Ignore
    private boolean isPlaying;
    private int downloadStatus;
    private long downloadTime;
    private float downloadProgress;
    private String localFilePath;
    @Ignore
    public String historyDateString;

    public EpisodesBean() {
    }

    public EpisodesBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        cover = in.readString();
        description = in.readString();
        language = in.readString();
        topicId = in.readString();
        publisher = in.readParcelable(Publisher.class.getClassLoader());
        contentType = in.readString();
        size = in.readInt();
        duration = in.readInt();
        isSaved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        playUrl = in.readString();
        downloadUrl = in.readString();
        postTime = in.readLong();
        showInfo = in.readParcelable(ShowInfoBean.class.getClassLoader());
        isPlaying = in.readByte() != 0;
        downloadStatus = in.readInt();
        downloadTime = in.readLong();
        downloadProgress = in.readFloat();
        localFilePath = in.readString();
        historyDateString = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public ShowInfoBean getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ShowInfoBean showInfo) {
        this.showInfo = showInfo;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * A shallow copy: the clone shares publisher and showInfo with this bean.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(description);
        dest.writeString(language);
        dest.writeString(topicId);
        dest.writeParcelable(publisher, flags);
        dest.writeString(contentType);
        dest.writeInt(size);
        dest.writeInt(duration);
        dest.writeValue(isSaved);
        dest.writeString(playUrl);
        dest.writeString(downloadUrl);
        dest.writeLong(postTime);
        dest.writeParcelable(showInfo, flags);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeInt(downloadStatus);
        dest.writeLong(downloadTime);
        dest.writeFloat(downloadProgress);
        dest.writeString(localFilePath);
        dest.writeString(historyDateString);
    }

    public static final Creator<EpisodesBean> CREATOR = new Creator<EpisodesBean>() {
        @Override
        public EpisodesBean createFromParcel(Parcel in) {
            return new EpisodesBean(in);
        }

        @Override
        public EpisodesBean[] newArray(int size) {
            return new EpisodesBean[size];
        }
    };

    /**
     * Episode rows are the same item when their ids match. A row whose download state changed is
     * rebound with the payload "PAYLOAD_DOWNLOAD_STATUS", one whose playing flag changed with
     * "PAYLOAD_PLAY_STATUS"; when both changed it gets a full bind.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<EpisodesBean> {
        @Override
        public boolean areItemsTheSame(@NonNull EpisodesBean oldItem, @NonNull EpisodesBean newItem) {
            return TextUtils.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull EpisodesBean oldItem, @NonNull EpisodesBean newItem) {
            return !downloadChanged(oldItem, newItem) && oldItem.isPlaying == newItem.isPlaying;
        }

        @Override
        public Object getChangePayload(@NonNull EpisodesBean oldItem, @NonNull EpisodesBean newItem) {
            boolean downloadChanged = downloadChanged(oldItem, newItem);
            boolean playingChanged = oldItem.isPlaying != newItem.isPlaying;
            if (downloadChanged && !playingChanged) {
                return "PAYLOAD_DOWNLOAD_STATUS";
            }
            if (playingChanged && !downloadChanged) {
                return "PAYLOAD_PLAY_STATUS";
            }
            return null;
        }

        private static boolean downloadChanged(EpisodesBean oldItem, EpisodesBean newItem) {
            return oldItem.downloadStatus != newItem.downloadStatus
                    || oldItem.downloadProgress != newItem.downloadProgress;
        }
    }
}
