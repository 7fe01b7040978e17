/*
 * Parcelable data holder for a live entry with its publisher, social media links and a list of
 * schedule entries, so whole objects can be passed between Android components inside a Parcel.
 * Each of the four classes writes its fields in writeToParcel and reads them back in a Parcel
 * constructor, which its static CREATOR calls. LivesBean hands its nested publisher, social media
 * object and list elements to their own writeToParcel through writeParcelable and writeList. Every
 * constructor must read in exactly the order its writeToParcel writes, since a Parcel carries no
 * field names. Beyond that, the classes hold public fields with plain getters and setters and no
 * validation.
 */
package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record; RadioDetailBean carries a list of these and rebuilds them through CREATOR.
 */
public class LivesBean implements Parcelable {

    public String id;
    public String name;
    public String cover;
    public String description;
    public String language;
    public String topicId;
    public PublisherBeanX publisher;
    public String contentType;
    public String frequency;
    public SocialMediaBean socialMedia;
    public List<FrequenciesBean> frequencies;

    public String getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public List<FrequenciesBean> getFrequencies() {
        return frequencies;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public PublisherBeanX getPublisher() {
        return publisher;
    }

    public SocialMediaBean getSocialMedia() {
        return socialMedia;
    }

    public String getTopicId() {
        return topicId;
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

    public void setFrequencies(List<FrequenciesBean> frequencies) {
        this.frequencies = frequencies;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublisher(PublisherBeanX publisher) {
        this.publisher = publisher;
    }

    public void setSocialMedia(SocialMediaBean socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Zero declares that no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order and the Parcel constructor reads them in the same
        // sequence, so a new field must be added at the same position in both, or every later read
        // shifts onto the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.language);
        dest.writeString(this.topicId);
        // writeParcelable stores the class name before the contents, and a null publisher is
        // written as a marker so it reads back as null.
        dest.writeParcelable(this.publisher, flags);
        dest.writeString(this.contentType);
        dest.writeString(this.frequency);
        dest.writeParcelable(this.socialMedia, flags);
        // writeList tags each element with its type, so every FrequenciesBean goes through its own
        // writeToParcel; a null list is written as a negative count.
        dest.writeList(this.frequencies);
    }

    /**
     * Leaves every field null or empty for setters or direct field access to fill.
     */
    public LivesBean() {
    }

    public LivesBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.language = in.readString();
        this.topicId = in.readString();
        // The class loader lets readParcelable resolve the stored class name to
        // PublisherBeanX.CREATOR.
        this.publisher = in.readParcelable(PublisherBeanX.class.getClassLoader());
        this.contentType = in.readString();
        this.frequency = in.readString();
        this.socialMedia = in.readParcelable(SocialMediaBean.class.getClassLoader());
        // readList fills an existing list, so one is created first; with a negative count nothing
        // is added, so a list that was null before parceling arrives as an empty list, not null.
        this.frequencies = new ArrayList<>();
        in.readList(this.frequencies, FrequenciesBean.class.getClassLoader());
    }

    /**
     * The Parcel API looks this field up by reflection to rebuild LivesBean objects, for example
     * when RadioDetailBean calls createTypedArrayList with it.
     */
    public static final Creator<LivesBean> CREATOR = new Creator<LivesBean>() {
        @Override
        public LivesBean createFromParcel(Parcel source) {
            return new LivesBean(source);
        }

        @Override
        public LivesBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LivesBean[size];
        }
    };


    /**
     * Publisher reduced to a name; its parcel form is a single string.
     */
    public static class PublisherBeanX implements Parcelable {

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public PublisherBeanX() {
        }

        public PublisherBeanX(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<PublisherBeanX> CREATOR = new Creator<PublisherBeanX>() {
            @Override
            public PublisherBeanX createFromParcel(Parcel source) {
                return new PublisherBeanX(source);
            }

            @Override
            public PublisherBeanX[] newArray(int size) {
                return new PublisherBeanX[size];
            }
        };
    }

    /**
     * Six link strings, written and read in the order website, twitter, instagram, youtube, mail,
     * facebook, which differs from the getter order, so the Parcel constructor, not the getters,
     * is the reference when editing.
     */
    public static class SocialMediaBean implements Parcelable {

        public String website;
        public String twitter;
        public String instagram;
        public String youtube;
        public String mail;
        public String facebook;

        public String getFacebook() {
            return facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getMail() {
            return mail;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getWebsite() {
            return website;
        }

        public String getYoutube() {
            return youtube;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setYoutube(String youtube) {
            this.youtube = youtube;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.website);
            dest.writeString(this.twitter);
            dest.writeString(this.instagram);
            dest.writeString(this.youtube);
            dest.writeString(this.mail);
            dest.writeString(this.facebook);
        }

        public SocialMediaBean() {
        }

        public SocialMediaBean(Parcel in) {
            this.website = in.readString();
            this.twitter = in.readString();
            this.instagram = in.readString();
            this.youtube = in.readString();
            this.mail = in.readString();
            this.facebook = in.readString();
        }

        public static final Creator<SocialMediaBean> CREATOR = new Creator<SocialMediaBean>() {
            @Override
            public SocialMediaBean createFromParcel(Parcel source) {
                return new SocialMediaBean(source);
            }

            @Override
            public SocialMediaBean[] newArray(int size) {
                return new SocialMediaBean[size];
            }
        };
    }

    /**
     * One schedule entry holding a day number plus a start time and a duration as longs; its
     * parcel form is an int followed by two longs.
     */
    public static class FrequenciesBean implements Parcelable {

        public int frequencyDay;
        public long startTime;
        public long duration;

        public long getDuration() {
            return duration;
        }

        public int getFrequencyDay() {
            return frequencyDay;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFrequencyDay(int frequencyDay) {
            this.frequencyDay = frequencyDay;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.frequencyDay);
            dest.writeLong(this.startTime);
            dest.writeLong(this.duration);
        }

        public FrequenciesBean() {
        }

        /**
         * Reads int, long, long to match writeToParcel; any change in order would misread all
         * three values.
         */
        public FrequenciesBean(Parcel in) {
            this.frequencyDay = in.readInt();
            this.startTime = in.readLong();
            this.duration = in.readLong();
        }

        public static final Creator<FrequenciesBean> CREATOR = new Creator<FrequenciesBean>() {
            @Override
            public FrequenciesBean createFromParcel(Parcel source) {
                return new FrequenciesBean(source);
            }

            @Override
            public FrequenciesBean[] newArray(int size) {
                return new FrequenciesBean[size];
            }
        };
    }
}
