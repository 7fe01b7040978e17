// Stand-in for the unserved NetEase data-collection SDK: takes its settings (the blocked
// activities, the channel, the configuration) and records nothing.
package com.netease.caipiao.dcsdk;

public class Sprite {

    private static final Sprite INSTANCE = new Sprite();

    public static Sprite getInstance() {
        return INSTANCE;
    }

    public void addBlockedActivity(String simpleName) {
    }

    public void setChannel(String channel) {
    }

    public void startWithConfiguration(Configuration configuration) {
    }
}
