/*
 * Response carrying a message count; result 100 counts as success.
 */
package com.pelvitix.radio.data;

public class MessageCountResponse {
    public int result;
    public String resultDesc;
    public int msgCount;

    public boolean isSuccessful() {
        return result == 100;
    }
}
