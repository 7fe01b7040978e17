// Stand-in for the unserved NetEase data-collection SDK: keeps its settings (the blocked
// activities, the channel, the configuration) and records nothing.
package com.netease.caipiao.dcsdk;

import java.util.HashSet;
import java.util.Set;

public class Sprite {

    private static final Sprite INSTANCE = new Sprite();

    private final Set<String> blockedActivities = new HashSet<>();
    private Configuration configuration;
    private String channel;

    public static Sprite getInstance() {
        return INSTANCE;
    }

    public synchronized void addBlockedActivity(String simpleName) {
        blockedActivities.add(simpleName);
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void startWithConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
