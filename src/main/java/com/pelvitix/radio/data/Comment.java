/*
 * Models one comment with its nested replies, counts, author fields and flags, and moves it
 * between components as a Parcelable. The Parcel constructor and writeToParcel walk the same
 * fields in the same order, with replies recursing through CREATOR. equals and hashCode cover the
 * same field set, so comments can be compared and kept in hashed collections.
 */
package com.pelvitix.radio.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class Comment implements Parcelable {

    public String title;
    public String commentId;
    public String postUserId;
    public String replyerUserId;
    public String replyerNickName;
    public String replyerAvatarUrl;       //回复人的头像信息
    public String toNickName;         //被回复的人的昵称
    public String commentCount; //当前帖子评论总数
    public String toUserText;
    /**
     * Nested replies of the same type, parcelled recursively and compared element by element
     * through List.equals.
     */
    public List<Comment> replies;
    public int replyCnt;
    public List<String> url;
    public String likeCount;
    public String referId;
    public String type;
    public String postId;//当前帖子的ID
    public int role;
    public String text;
    public String createTime;  //时间
    public long createTimestamp;
    public String like;
    public String floor;
    public String showTop;
    public String toDelete;
    public String suppStatus;
    public String extra;
    public boolean isHot; // 是否是热评
    public boolean isFirst; //是否是主评第一条
    /**
     * isDelete is an int while the neighbouring flags are booleans, so it is parcelled with
     * writeInt rather than as a byte.
     */
    public int isDelete;
    public boolean isBoutique;

    /**
     * Rebuilds a Comment, and each nested reply, through the Parcel constructor.
     */
    public final static Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, with replies coming before replyCnt; moving
     * any read on either side would shift every later field.
     */
    public Comment(Parcel in) {
        commentId = in.readString();
        postUserId = in.readString();
        replyerUserId = in.readString();
        replyerNickName = in.readString();
        replyerAvatarUrl = in.readString();
        toNickName = in.readString();
        commentCount = in.readString();
        toUserText = in.readString();
        // Calls Comment.CREATOR for each reply, so a deep reply tree is rebuilt level by level.
        replies = in.createTypedArrayList(Comment.CREATOR);
        replyCnt = in.readInt();
        // url comes back as an ArrayList of strings, mirroring writeStringList on the write side.
        url = in.createStringArrayList();
        likeCount = in.readString();
        referId = in.readString();
        type = in.readString();
        postId = in.readString();
        role = in.readInt();
        text = in.readString();
        createTime = in.readString();
        createTimestamp = in.readLong();
        like = in.readString();
        floor = in.readString();
        showTop = in.readString();
        toDelete = in.readString();
        suppStatus = in.readString();
        extra = in.readString();
        // Booleans arrive as single bytes, and any non-zero byte reads as true.
        isHot = in.readByte() != 0;
        isFirst = in.readByte() != 0;
        isDelete = in.readInt();
        isBoutique = in.readByte() != 0;
    }


    /**
     * Requires exactly the Comment class, so an instance of a subclass never equals a Comment.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || Comment.class != o.getClass()) return false;

        Comment comment = (Comment) o;

        // The seven primitive checks run before any string comparison, so mismatched counts,
        // timestamps or flags return early.
        if (replyCnt != comment.replyCnt) return false;
        if (role != comment.role) return false;
        if (createTimestamp != comment.createTimestamp) return false;
        if (isHot != comment.isHot) return false;
        if (isFirst != comment.isFirst) return false;
        if (isDelete != comment.isDelete) return false;
        if (isBoutique != comment.isBoutique) return false;
        // Each ternary uses equals when this side is non-null and otherwise requires the other
        // side to be null too.
        if (commentId != null ? !commentId.equals(comment.commentId) : comment.commentId != null)
            return false;
        if (postUserId != null ? !postUserId.equals(comment.postUserId) : comment.postUserId != null)
            return false;
        if (replyerUserId != null ? !replyerUserId.equals(comment.replyerUserId) : comment.replyerUserId != null)
            return false;
        if (replyerNickName != null ? !replyerNickName.equals(comment.replyerNickName) : comment.replyerNickName != null)
            return false;
        if (replyerAvatarUrl != null ? !replyerAvatarUrl.equals(comment.replyerAvatarUrl) : comment.replyerAvatarUrl != null)
            return false;
        if (toNickName != null ? !toNickName.equals(comment.toNickName) : comment.toNickName != null)
            return false;
        if (commentCount != null ? !commentCount.equals(comment.commentCount) : comment.commentCount != null)
            return false;
        if (toUserText != null ? !toUserText.equals(comment.toUserText) : comment.toUserText != null)
            return false;
        // List equality calls Comment.equals on each pair of replies, so nested threads are
        // compared all the way down.
        if (replies != null ? !replies.equals(comment.replies) : comment.replies != null)
            return false;
        if (url != null ? !url.equals(comment.url) : comment.url != null) return false;
        if (likeCount != null ? !likeCount.equals(comment.likeCount) : comment.likeCount != null)
            return false;
        if (referId != null ? !referId.equals(comment.referId) : comment.referId != null)
            return false;
        if (type != null ? !type.equals(comment.type) : comment.type != null) return false;
        if (postId != null ? !postId.equals(comment.postId) : comment.postId != null) return false;
        if (text != null ? !text.equals(comment.text) : comment.text != null) return false;
        if (createTime != null ? !createTime.equals(comment.createTime) : comment.createTime != null)
            return false;
        if (like != null ? !like.equals(comment.like) : comment.like != null) return false;
        if (floor != null ? !floor.equals(comment.floor) : comment.floor != null) return false;
        if (showTop != null ? !showTop.equals(comment.showTop) : comment.showTop != null)
            return false;
        if (toDelete != null ? !toDelete.equals(comment.toDelete) : comment.toDelete != null)
            return false;
        if (suppStatus != null ? !suppStatus.equals(comment.suppStatus) : comment.suppStatus != null)
            return false;
        // extra is the last field checked, so its null-safe comparison gives the final answer.
        return extra != null ? extra.equals(comment.extra) : comment.extra == null;
    }

    /**
     * Uses the multiply-by-31 chain over the same fields as equals, in its own order; null fields
     * add 0 and booleans add 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = commentId != null ? commentId.hashCode() : 0;
        result = 31 * result + (postUserId != null ? postUserId.hashCode() : 0);
        result = 31 * result + (replyerUserId != null ? replyerUserId.hashCode() : 0);
        result = 31 * result + (replyerNickName != null ? replyerNickName.hashCode() : 0);
        result = 31 * result + (replyerAvatarUrl != null ? replyerAvatarUrl.hashCode() : 0);
        result = 31 * result + (toNickName != null ? toNickName.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        result = 31 * result + (toUserText != null ? toUserText.hashCode() : 0);
        // Hashing replies calls hashCode on every nested Comment, so the cost grows with the whole
        // reply tree.
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        result = 31 * result + replyCnt;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        result = 31 * result + (referId != null ? referId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (postId != null ? postId.hashCode() : 0);
        result = 31 * result + role;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XORing its halves: for 4294967297 (2^32 + 1)
        // the high half 1 and the low half 1 cancel, giving 0.
        result = 31 * result + (int) (createTimestamp ^ (createTimestamp >>> 32));
        result = 31 * result + (like != null ? like.hashCode() : 0);
        result = 31 * result + (floor != null ? floor.hashCode() : 0);
        result = 31 * result + (showTop != null ? showTop.hashCode() : 0);
        result = 31 * result + (toDelete != null ? toDelete.hashCode() : 0);
        result = 31 * result + (suppStatus != null ? suppStatus.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (isHot ? 1 : 0);
        result = 31 * result + (isFirst ? 1 : 0);
        result = 31 * result + isDelete;
        result = 31 * result + (isBoutique ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields the Parcel constructor reads, in the same order; a new field needs its
     * read added at the matching spot there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(postUserId);
        dest.writeString(replyerUserId);
        dest.writeString(replyerNickName);
        dest.writeString(replyerAvatarUrl);
        dest.writeString(toNickName);
        dest.writeString(commentCount);
        dest.writeString(toUserText);
        // writeTypedList calls writeToParcel on each reply in turn.
        dest.writeTypedList(replies);
        dest.writeInt(replyCnt);
        dest.writeStringList(url);
        dest.writeString(likeCount);
        dest.writeString(referId);
        dest.writeString(type);
        dest.writeString(postId);
        dest.writeInt(role);
        dest.writeString(text);
        dest.writeString(createTime);
        dest.writeLong(createTimestamp);
        dest.writeString(like);
        dest.writeString(floor);
        dest.writeString(showTop);
        dest.writeString(toDelete);
        dest.writeString(suppStatus);
        dest.writeString(extra);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isHot ? 1 : 0));
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeInt(isDelete);
        dest.writeByte((byte) (isBoutique ? 1 : 0));
    }
}
