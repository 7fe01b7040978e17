/*
 * Public-field message record with sender, recipient, type codes and a MessageDetail payload,
 * without any behavior.
 */
package com.pelvitix.radio.data;

public class Message {
    public long addTime;
    public MessageDetail detail;
    public int tcId;
    public int type;
    public int role;
    public int productId;
    public int result;
    public String userId;
    public String toUserId;
    public String messageId;
    public String name;
    public String typeName;
    public int subType;

}
