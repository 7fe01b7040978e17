/*
 * Parcelable detail record for a radio item with a publisher, play URL, post time, saved flag and
 * a list of LivesBean entries. writeToParcel flattens the fields in declaration order and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The lives list
 * is parceled through LivesBean's own writeToParcel and CREATOR, so both classes must stay in step
 * for a round trip to work.
 */
package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RadioDetailBean implements Parcelable {

    public String id;
    public String name;
    public String cover;
    public String description;
    public String language;
    public String topicId;
    public Publisher publisher;
    public String contentType;
    public String playUrl;
    public long postTime;
    public boolean isSaved;
    public List<LivesBean> lives;

    public String getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<LivesBean> getLives() {
        return lives;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPostTime() {
        return postTime;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isIsSaved() {
        return isSaved;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.language);
        dest.writeString(this.topicId);
        // A null publisher is written as a marker and reads back as null.
        dest.writeParcelable(this.publisher, flags);
        dest.writeString(this.contentType);
        dest.writeString(this.playUrl);
        dest.writeLong(this.postTime);
        // The flag goes out as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte(this.isSaved ? (byte) 1 : (byte) 0);
        // writeTypedList writes a count and then each element without a class tag, so the reader
        // must supply LivesBean.CREATOR; a null list is written as count -1.
        dest.writeTypedList(this.lives);
    }

    public RadioDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; inserting a field on one side
     * only shifts every later value.
     */
    public RadioDetailBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.language = in.readString();
        this.topicId = in.readString();
        this.publisher = in.readParcelable(Publisher.class.getClassLoader());
        this.contentType = in.readString();
        this.playUrl = in.readString();
        this.postTime = in.readLong();
        this.isSaved = in.readByte() != 0;
        // createTypedArrayList returns null for a negative count, so a null lives list stays null,
        // unlike LivesBean's frequencies, which come back empty.
        this.lives = in.createTypedArrayList(LivesBean.CREATOR);
    }

    public static final Creator<RadioDetailBean> CREATOR = new Creator<RadioDetailBean>() {
        @Override
        public RadioDetailBean createFromParcel(Parcel source) {
            return new RadioDetailBean(source);
        }

        @Override
        public RadioDetailBean[] newArray(int size) {
            return new RadioDetailBean[size];
        }
    };

}
