/*
 * Holds one analytics report as plain public fields, filled through the nested Builder and copied
 * once by the constructor. toString produces a fixed-width column summary followed by a
 * Report{...} listing, meant for log output.
 */
package app.report;

import androidx.annotation.NonNull;

/**
 * 上报数据结构.
 */
public class ReportItem {

    /**
     * 栏目Id
     */
    public String channelId;

    public String title;

    public String itemId;

    public String sourceType;

    public String action;

    public String refer;

    public long intervalTime;

    public String actionParam;

    public String progress;

    public String followTopics;

    public String top;

    public String bottom;

    public long value;

    public String device;

    public String extra;

    public String label;

    /**
     * Copies each field that the Builder shares with this class; the Builder's status and id have
     * no counterpart here and are dropped.
     */
    public ReportItem(Builder builder) {
        this.channelId = builder.channelId;
        this.title = builder.title;
        this.itemId = builder.itemId;
        this.sourceType = builder.sourceType;
        this.action = builder.action;
        this.refer = builder.refer;
        this.progress = builder.progress;
        this.intervalTime = builder.intervalTime;
        this.actionParam = builder.actionParam;
        this.followTopics = builder.followTopics;
        this.top = builder.top;
        this.bottom = builder.bottom;
        this.value = builder.value;
        this.device = builder.device;
        this.extra = builder.extra;
        this.label = builder.label;
    }

    @NonNull
    @Override
    public String toString() {
        // Each %Ns pads its value on the left to at least N characters and never truncates, so the
        // columns line up only while the values fit. Null fields print as "null", and intervalTime
        // is boxed so it can fill a %7s slot.
        String info = String.format("|ft:%20s" +
                        " |Id: %28s" +
                        " |type: %s" +
                        " |act: %14s" +
                        " |refer: %20s" +
                        " |top: %7s" +
                        " |bottom: %7s" +
                        " |time: %7s" +
                        " |actParam: %10s" +
                        " |follow %11s",
                channelId, itemId, sourceType, action, refer, top, bottom, intervalTime, actionParam, followTopics);
        StringBuilder sb = new StringBuilder();
        sb.append(info);
        // title is the only field that is shortened, to its first 30 characters, and a null title
        // prints as empty while other nulls print "null". value, device, extra and label appear in
        // neither part.
        sb.append("                Report{");
        sb.append(", title='").append(title != null ? title.substring(0, Math.min(title.length(), 30)) : "").append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", itemId='").append(itemId).append('\'');
        sb.append(", sourceType='").append(sourceType).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", refer='").append(refer).append('\'');
        sb.append(", intervalTime='").append(intervalTime).append('\'');
        sb.append(", top='").append(top).append('\'');
        sb.append(", bottom='").append(bottom).append('\'');
        sb.append(", actionParam='").append(actionParam).append('\'');
        sb.append(", progress='").append(progress).append('\'');
        sb.append(", followTopics='").append(followTopics).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * A mutable builder. Only action, actionParam, itemId, refer and sourceType have setters, and
     * each returns this for chaining; the other fields are assigned directly. Fields left unset
     * stay null, or 0 for the long fields.
     */
    public static class Builder {

        public String channelId;
        public String title;
        public String itemId;
        public String sourceType;
        public String action;
        public String refer;
        public String progress;
        public long intervalTime;
        public String actionParam;
        public String followTopics;
        public String top;
        public String bottom;
        public long value;
        public String device;
        public String extra;
        public String label;
        public String status;
        public String id;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setActionParam(String actionParam) {
            this.actionParam = actionParam;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new ReportItem, so one builder can
         * produce several items, and later changes to it don't alter items already built.
         */
        public ReportItem build() {
            return new ReportItem(this);
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setRefer(String refer) {
            this.refer = refer;
            return this;
        }

        public Builder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

    }
}
