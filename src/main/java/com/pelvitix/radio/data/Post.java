/*
 * Public-field post record with author, text, images, counts, board data, a share page and nested
 * comments, without any behavior.
 */
package com.pelvitix.radio.data;

import java.util.List;

public class Post {
    public String id;
    public String type;
    public String avatarUrl;
    public String text;
    public List<String> imageList;
    public String nickName;
    /**
     * Counts and flags such as likeCount, istop and like are held as strings; isDelete is the only
     * int field.
     */
    public String likeCount;
    public String commentCount;
    public String category;
    public String createTime;
    public String boardName;
    /**
     * Typed as Object, so any value type can land here and callers must check before casting.
     */
    public Object boardUrl;
    public String boardId;
    public String istop;
    public String collectStatus;
    public int isDelete;
    public String showTag;
    public String followState;
    public String like;

    public String accountId;

    public String userId;
    public String postId;
    public String shareUrl;
    public SharePage sharePage;

    public List<Comment> comments;

}
