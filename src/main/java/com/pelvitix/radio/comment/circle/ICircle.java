package com.pelvitix.radio.comment.circle;

import android.os.Parcelable;

/**
 * The item a comment list belongs to. It is handed between the comment fragments in a Bundle
 * under "CIRCLE"; its topic id is the post id of the comments.
 */
public interface ICircle extends Parcelable {
    String getId();

    String getTopicId();
}
