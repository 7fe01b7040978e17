/*
 * Serializable record of an app's key, channel and install details.
 */
package app.data;

public class AppInfo implements java.io.Serializable {
    public String appKey;
    public String channel;
    public long installTime;
    public int installType;
}
