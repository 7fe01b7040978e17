/*
 * Response with a post, a comment and the current user id; result 100 means success.
 */
package com.pelvitix.radio.data;

public class MatchPostInfoResponse {
    public int result;
    public String resultDesc;
    public String currentUserId;
    public Post post;
    public Comment comment;

    public boolean isSuccessful() {
        return result == 100;
    }
}
