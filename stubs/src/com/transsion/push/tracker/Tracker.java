// Stand-in for the unserved Transsion push SDK: the delivery tracker. Nothing leaves the
// process, so the events are taken and dropped.
package com.transsion.push.tracker;

public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackClick(long messageId) {
    }

    public void trackConversion(long messageId) {
    }

    public void trackShow(long messageId, int type, String timeStamp, boolean notificationsOn) {
    }

    public void trackTarget(long messageId, int type, String timeStamp, String packageName, String result) {
    }

    public void trackMessage(long messageId, int type, String timeStamp, String result, int reason) {
    }

    public void trackUninstall(long messageId, String packageName) {
    }

    public void tracks() {
    }
}
