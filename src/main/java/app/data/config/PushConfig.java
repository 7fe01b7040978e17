/*
 * Holds one task's push settings with defaults used when parsing stops early or a task is made in
 * code. ConfigStore reads and writes each field under a short JSON key.
 */
package app.data.config;

import app.context.AppContextHolder;
import app.analytics.core.AppConfig;
import app.io.FileUtils;

public class PushConfig {
    public int streamFlag = 1;
    public int urHash = 100;
    public long pushDuration = 0L;
    public int netWorkFlag = 0;
    public int gMin = 0;
    public int gMax = 100;
    public int unMin = 0;
    public int unMax = 100;

    public int dataFlag = -1;
    public long pushTime = 0;
    public int minInterval = 0;
    public int checkInterval = 0;
    public int eventLimit = 0;
    public long sessionTimeout = 10 * 60 * 1000;

    /**
     * Normally returns pushDuration. With AppConfig.useTestDomain set, it reads
     * "debug.athena.push_during" through FileUtils.getLongConfig, defaulting to the field; any
     * exception also keeps the field.
     */
    public long getPushDuration() {
        long interval = pushDuration;
        try {
            if (AppConfig.useTestDomain) {
                interval = FileUtils.getLongConfig(AppContextHolder.getContext(), "debug.athena.push_during", pushDuration);
            }
        } catch (Exception e) {
            //ignore
        }
        return interval;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Config {");
        sb.append(", pushTime=").append(pushTime);
        sb.append(", pushDuration=").append(getPushDuration());
        sb.append(", dataFlag=").append(dataFlag);
        sb.append(", urHash=").append(urHash);
        sb.append(", gMin=").append(gMin);
        sb.append(", gMax=").append(gMax);
        sb.append(", streamFlag=").append(streamFlag);
        sb.append(", netWorkFlag=").append(netWorkFlag);
        sb.append('}');
        return sb.toString();
    }
}
