/*
 * Holds one search entry: an id, the link opened on tap and the name shown. Equality and hash
 * cover all three fields, while the adapters match entries by id alone. An entry whose link or
 * name changes therefore keeps its row and is only redrawn.
 */
package com.pelvitix.radio.search.data;

import java.util.Objects;

public class SearchData {
    public String id;
    /**
     * 跳转链接
     */
    public String linkUrl;
    /**
     * 显示名称
     */
    public String displayName;

    public SearchData(String id, String linkUrl, String displayName) {
        this.id = id;
        this.linkUrl = linkUrl;
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SearchData.class != o.getClass()) return false;
        SearchData that = (SearchData) o;
        // Objects.equals treats two null fields as equal, so entries whose fields are null in the
        // same places can still compare equal.
        return Objects.equals(id, that.id) && Objects.equals(linkUrl, that.linkUrl) && Objects.equals(displayName, that.displayName);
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
        return Objects.hash(id, linkUrl, displayName);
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
