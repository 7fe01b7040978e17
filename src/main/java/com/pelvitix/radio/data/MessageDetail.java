/*
 * Payload of a Message: post reference, timing, a MessageInfo body, a MessageMatchInfo path and
 * comment ids.
 */
package com.pelvitix.radio.data;

public class MessageDetail {
    public String postId;
    public String title;
    public long sysTime;
    public MessageInfo info;
    public MessageMatchInfo path;

    public int likeCommentId;
    public int replyType;
    public int replyCommentId;
    public int firstCommentId;
    public int secondCommentId;
    public String contentId;
}
