/*
 * Holds one talk entry: an id, a link, a display name and a colour string that stays unparsed
 * here. TalkAdapter parses the colour at bind time and uses a default when it is empty or cannot
 * be read. Equality and hash cover all four fields, so a colour change alone counts as changed
 * content for the same id.
 */
package com.pelvitix.radio.search.data;

import java.util.Objects;

public class TalkData {
    public String id;
    public String linkUrl;
    public String displayName;
    public String color;

    public TalkData(String id, String linkUrl, String displayName, String color) {
        this.id = id;
        this.linkUrl = linkUrl;
        this.displayName = displayName;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TalkData.class != o.getClass()) return false;
        TalkData that = (TalkData) o;
        return Objects.equals(id, that.id) && Objects.equals(linkUrl, that.linkUrl) && Objects.equals(displayName, that.displayName) && Objects.equals(color, that.color);
    }

    /**
     * Returned as stored; this class enforces no format, so it may be null, empty or any text.
     */
    public String getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, linkUrl, displayName, color);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
