/*
 * List of Message objects with a result code; 100 means success.
 */
package com.pelvitix.radio.data;

import java.util.List;

public class MessageResponse {
    public int result;
    public String resultDesc;
    public List<Message> messages;

    public boolean isSuccessful() {
        return result == 100;
    }
}
