/*
 * Share content: title, text, thumbnail URL and target URL.
 */
package com.pelvitix.radio.data;

public class SharePage {
    public String title;
    public String text;
    public String thumbnailUrl;
    public String url;
}
