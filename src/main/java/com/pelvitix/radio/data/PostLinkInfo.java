/*
 * Holder for a single link string, with no behavior.
 */
package com.pelvitix.radio.data;

public class PostLinkInfo {
    public String link;
}
