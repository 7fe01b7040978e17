/*
 * Describes a single ad with an image, a link, text, a display window and a position, and decides
 * whether it may be shown right now. equals and hashCode both cover all six string fields, so two
 * ads match only when every field is equal or null on both sides.
 */
package com.pelvitix.radio.data;

import android.text.TextUtils;

public class Ads {
    public String imgUrl;
    public String linkUrl;
    public String text;

    public String startTime;
    public String endTime;
    /**
     * Defaults to "10" when the parsed data supplies no position.
     */
    public String position = "10";

    public boolean isAvailable() {
        // Current time in whole seconds, so startTime and endTime must be epoch seconds written as
        // decimal digits; any other text makes parseLong throw NumberFormatException.
        long timeMillis = System.currentTimeMillis() / 1000L;
        // Start is inclusive and end exclusive: with start "100" and end "200", a clock of 100 or
        // 150 passes and 200 fails. Empty times or an empty image URL also fail.
        return !TextUtils.isEmpty(this.startTime) && !TextUtils.isEmpty(this.endTime) && timeMillis < Long.parseLong(this.endTime) && timeMillis >= Long.parseLong(this.startTime) && !TextUtils.isEmpty(this.imgUrl);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Ads.class == o.getClass()) {
            Ads ads = (Ads)o;
            if (this.imgUrl != null) {
            if (!this.imgUrl.equals(ads.imgUrl)) {
            return false;
            }
            } else if (ads.imgUrl != null) {
            return false;
            }

            if (this.linkUrl != null) {
            if (!this.linkUrl.equals(ads.linkUrl)) {
            return false;
            }
            } else if (ads.linkUrl != null) {
            return false;
            }

            if (this.text != null) { 
            if (!this.text.equals(ads.text)) {
            return false;
            }
            } else if (ads.text != null) {
            return false;
            }

            if (this.startTime != null) {
               if (!this.startTime.equals(ads.startTime)) {
                 return false;
               }
            } else if (ads.startTime != null) {
                return false;
            }

            if (this.endTime != null) {
               if (!this.endTime.equals(ads.endTime)) {
                   return false;
               }
            } else if (ads.endTime != null) {
                return false;
            }

            // position is checked last, so reaching here means the other five fields matched and
            // this check alone decides the result.
            if (this.position != null) {
                if (this.position.equals(ads.position)) {
                   return true;
                }
            } else if (ads.position == null) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Combines the same six fields as equals in a multiply-by-31 chain, with null counting as 0.
     */
    public int hashCode() {
        int result = this.imgUrl != null ? this.imgUrl.hashCode() : 0;
        result = 31 * result + (this.linkUrl != null ? this.linkUrl.hashCode() : 0);
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + (this.startTime != null ? this.startTime.hashCode() : 0);
        result = 31 * result + (this.endTime != null ? this.endTime.hashCode() : 0);
        result = 31 * result + (this.position != null ? this.position.hashCode() : 0);
        return result;
    }
}
