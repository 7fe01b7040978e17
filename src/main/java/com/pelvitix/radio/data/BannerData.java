/*
 * Describes a banner item by id, height, position, background and link, and plugs into the
 * BaseData contract. getType always returns the fixed code 10003, and equals and hashCode both
 * cover all five fields, so two banners are equal exactly when every field matches.
 */
package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

import java.util.Objects;

public class BannerData extends BaseData {

    public BannerData(String id,int height,int position,String background,String linkUrl){
        this.id = id;
        this.height = height;
        this.position = position;
        this.background = background;
        this.linkUrl = linkUrl;
    }

    public String id;

    public int height;
    public String background;
    public int position;
    public String linkUrl;

    /**
     * Replaces the BaseData default of "" with the stored id, which stays null if null was passed
     * to the constructor.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getType() {
        return 10003;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || BannerData.class != o.getClass()) return false;
        BannerData that = (BannerData) o;
        return height == that.height &&
                position == that.position &&
                Objects.equals(id, that.id) &&
                Objects.equals(background, that.background) &&
                Objects.equals(linkUrl, that.linkUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, height, position, background, linkUrl);
    }
}
