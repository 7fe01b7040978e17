package com.pelvitix.radio.fcm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pulled push message as BlockUpNotificationActivity shows it (extra "notification_info").
 * messageId tells already-shown messages apart; msgId is the push SDK's id for click tracking,
 * 0 when there is none.
 */
public class NotificationInfo implements Parcelable {
    public String messageId;
    public String title;
    public String content;
    public String imageUrl;
    public String link;
    public long msgId;

    public NotificationInfo() {
    }

    public NotificationInfo(Parcel in) {
        messageId = in.readString();
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        link = in.readString();
        msgId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(link);
        dest.writeLong(msgId);
    }

    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };
}
