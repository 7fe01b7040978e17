/*
 * Carries one show's details as public mutable fields with plain getters and setters, and passes
 * them between Android components as a Parcelable. The Parcel constructor and writeToParcel walk
 * the same fifteen fields in the same order, and the nested SocialMediaBean is written as a
 * Parcelable inside the outer record, so the two methods must change together. equals and hashCode
 * cover that same field set, which keeps equal beans hashing alike. getSourceType is the only
 * derived value, and it is computed from showType on each call rather than stored.
 */
package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import java.util.Objects;

public class ShowInfoBean implements Parcelable {

    public String id;
    public String authorId;
    public String authorName;
    public String cover;
    public String name;
    public int subscribedNum;
    public boolean canSubscribed;
    public boolean isSubscribed;
    public String postId;
    public int showType;
    public String topicId;
    public String description;
    public int episodeNum;
    public String playCycle;
    /**
     * Room skips this field, so the social links never go through Room mapping; they travel with
     * the bean only through the Parcel methods and the public field and setter.
     */
    @Ignore
    public SocialMediaBean socialMedia;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this restores
     * it; every field then starts at its default of null, 0 or false until set.
     */
    public ShowInfoBean() {
    }

    public String getId() {
        return id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    /**
     * Computes a string code from showType on every call. showType 1 gives "3", and any other
     * value gives "2", including the default 0 of a bean built with the no-argument constructor;
     * for example, showType 4 returns "2".
     */
    public String getSourceType() {
        if (showType == 1) {
            return "3";
        } else {
            return "2";
        }
    }

    public int getSubscribedNum() {
        return subscribedNum;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    public boolean isCanSubscribed() {
        return canSubscribed;
    }

    public String getPostId() {
        return postId;
    }

    public int getShowType() {
        return showType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getDescription() {
        return description;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getPlayCycle() {
        return playCycle;
    }

    public SocialMediaBean getSocialMedia() {
        return socialMedia;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribedNum(int subscribedNum) {
        this.subscribedNum = subscribedNum;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setCanSubscribed(boolean canSubscribed) {
        this.canSubscribed = canSubscribed;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setPlayCycle(String playCycle) {
        this.playCycle = playCycle;
    }

    public void setSocialMedia(SocialMediaBean socialMedia) {
        this.socialMedia = socialMedia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a ShowInfoBean, which
        // keeps equals symmetric. Primitives below compare by value and references through
        // Objects.equals, where two nulls count as equal.
        if (o == null || ShowInfoBean.class != o.getClass()) return false;
        ShowInfoBean that = (ShowInfoBean) o;
        return subscribedNum == that.subscribedNum &&
                canSubscribed == that.canSubscribed &&
                isSubscribed == that.isSubscribed &&
                showType == that.showType &&
                episodeNum == that.episodeNum &&
                Objects.equals(id, that.id) &&
                Objects.equals(authorId, that.authorId) &&
                Objects.equals(authorName, that.authorName) &&
                Objects.equals(cover, that.cover) &&
                Objects.equals(name, that.name) &&
                Objects.equals(postId, that.postId) &&
                Objects.equals(topicId, that.topicId) &&
                Objects.equals(description, that.description) &&
                Objects.equals(playCycle, that.playCycle) &&
                Objects.equals(socialMedia, that.socialMedia);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, so equal beans share a hash. Every
        // field is public and mutable, so changing one after the bean is stored as a hash key
        // leaves it under its old hash.
        return Objects.hash(id, authorId, authorName, cover, name, subscribedNum, canSubscribed, isSubscribed, postId, showType, topicId, description, episodeNum, playCycle, socialMedia);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, dropping or reordering
     * a field on one side only shifts every later read onto the wrong data. Null strings written
     * by writeString come back as null.
     */
    public ShowInfoBean(Parcel in) {
        id = in.readString();
        authorId = in.readString();
        authorName = in.readString();
        cover = in.readString();
        name = in.readString();
        subscribedNum = in.readInt();
        // Booleans travel as single bytes, so any nonzero byte reads back as true.
        canSubscribed = in.readByte() != 0;
        isSubscribed = in.readByte() != 0;
        postId = in.readString();
        showType = in.readInt();
        topicId = in.readString();
        description = in.readString();
        episodeNum = in.readInt();
        playCycle = in.readString();
        // The nested bean's class loader lets the Parcel resolve SocialMediaBean's CREATOR; a null
        // socialMedia written on the other side reads back as null.
        socialMedia =  in.readParcelable(SocialMediaBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor field by field.
        dest.writeString(id);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(cover);
        dest.writeString(name);
        dest.writeInt(subscribedNum);
        // Encodes true as 1 and false as 0, matching the nonzero test on read.
        dest.writeByte((byte) (canSubscribed ? 1 : 0));
        dest.writeByte((byte) (isSubscribed ? 1 : 0));
        dest.writeString(postId);
        dest.writeInt(showType);
        dest.writeString(topicId);
        dest.writeString(description);
        dest.writeInt(episodeNum);
        dest.writeString(playCycle);
        // Passes the caller's flags on, so the nested bean is written in the same context.
        dest.writeParcelable(socialMedia, flags);
    }

    /**
     * The Parcelable contract requires this static field. The platform looks it up to rebuild a
     * ShowInfoBean from a Parcel through the Parcel constructor, and to allocate typed arrays of a
     * given size.
     */
    public static final Creator<ShowInfoBean> CREATOR = new Creator<ShowInfoBean>() {
        @Override
        public ShowInfoBean createFromParcel(Parcel in) {
            return new ShowInfoBean(in);
        }

        @Override
        public ShowInfoBean[] newArray(int size) {
            return new ShowInfoBean[size];
        }
    };

    public static Parcelable.Creator<ShowInfoBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Social links for a show: six nullable strings parcelled in a fixed order and written and
     * read as one Parcelable value inside ShowInfoBean.
     */
    public static class SocialMediaBean implements Parcelable{

        public String website;
        public String twitter;
        public String instagram;
        public String youtube;
        public String mail;
        public String facebook;

        /**
         * Restores the no-argument constructor lost by declaring the Parcel one; all six links
         * start as null.
         */
        public SocialMediaBean() {
        }

        public String getWebsite() {
            return website;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getMail() {
            return mail;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public void setYoutube(String youtube) {
            this.youtube = youtube;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        /**
         * Lets readParcelable in ShowInfoBean rebuild this nested bean, as the Parcelable contract
         * requires.
         */
        public static final Creator<SocialMediaBean> CREATOR = new Creator<SocialMediaBean>() {
            @Override
            public SocialMediaBean createFromParcel(Parcel in) {
                return new SocialMediaBean(in);
            }

            @Override
            public SocialMediaBean[] newArray(int size) {
                return new SocialMediaBean[size];
            }
        };

        /**
         * Reads the six links in the order writeToParcel writes them; a new link field must be
         * added at the same position in both.
         */
        public SocialMediaBean(Parcel in) {
            website = in.readString();
            twitter = in.readString();
            instagram = in.readString();
            youtube = in.readString();
            mail = in.readString();
            facebook = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(website);
            dest.writeString(twitter);
            dest.writeString(instagram);
            dest.writeString(youtube);
            dest.writeString(mail);
            dest.writeString(facebook);
        }
    }
}
