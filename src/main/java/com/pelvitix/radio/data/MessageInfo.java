/*
 * Display content for a message: text, an image URL list, avatar data, popup texts, a redirect URL
 * and displayTime as a long, with no logic.
 */
package com.pelvitix.radio.data;

import java.util.List;

public class MessageInfo {
    public String ctt;
    public List<String> url;
    public String inter;
    public String reply;
    public String name;
    public String avatarRedirectUrl;
    public String avatar;

    public String popupLeft;
    public String popupRight;
    public String popupTitle;
    public String popupContent;
    public String directUrl;
    public long displayTime;

}
