/*
 * Bare result response; isSuccessful holds only when result equals 100.
 */
package com.pelvitix.radio.data;

public class ReplyMatchPostsResponse {
    public int result;
    public String resultDesc;

    public boolean isSuccessful() {
        return result == 100;
    }
}
