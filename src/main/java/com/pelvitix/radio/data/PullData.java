/*
 * Public-field record of a pushed item: title, type codes, text, URLs, pushTime as a long and
 * source details.
 */
package com.pelvitix.radio.data;

public class PullData {
    public String title;
    public String subType;
    public String type;
    public String message;
    public String operId;
    public long pushTime;
    public String url;
    public String picUrl;

    public String postSource;
    public String postLogo;
    public String duration;
}
