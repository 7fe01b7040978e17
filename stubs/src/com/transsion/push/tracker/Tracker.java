// Stand-in for the unserved Transsion push SDK: the delivery tracker. Events are kept in
// memory until tracks() reports them; nothing leaves the process, so reporting drops them.
package com.transsion.push.tracker;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private final List<String> pending = new ArrayList<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackClick(long messageId) {
        add("click", messageId, "");
    }

    public void trackConversion(long messageId) {
        add("conversion", messageId, "");
    }

    public void trackShow(long messageId, int type, String timeStamp, boolean notificationsOn) {
        add("show", messageId, type + "," + timeStamp + "," + notificationsOn);
    }

    public void trackTarget(long messageId, int type, String timeStamp, String packageName, String result) {
        add("target", messageId, type + "," + timeStamp + "," + packageName + "," + result);
    }

    public void trackMessage(long messageId, int type, String timeStamp, String result, int reason) {
        add("message", messageId, type + "," + timeStamp + "," + result + "," + reason);
    }

    public void trackUninstall(long messageId, String packageName) {
        add("uninstall", messageId, packageName);
    }

    public synchronized void tracks() {
        pending.clear();
    }

    private synchronized void add(String event, long messageId, String detail) {
        pending.add(event + ":" + messageId + ":" + detail);
    }
}
