package app.analytics.core;

/**
 * Configuration of the analytics uploader.
 */
public class AppConfig {

    /** The collector host the uploader is built for. */
    public static final String DEFAULT_HOST = "https://athena.collector.example/";

    public static String appKey = "radio";
    /** Version of the uploader; config files live under files/<sdkVersion>/. */
    public static String sdkVersion = "1";
    /** Upload interval in ms; a task config may replace it. */
    public static long uploadInterval = 10 * 60 * 1000L;
    /** Use the test collector and honour debug overrides. */
    public static boolean useTestDomain = false;
    /** Directory name of the event data under files/. */
    public static String deviceId = "athena";

    /**
     * The collector URL for a task id, ending in "/"; -1 gives the report URL. The host comes from
     * app.config.AppConfig, so the radio.host setting applies here too.
     */
    public static String buildUrl(long taskId) {
        String host = app.config.AppConfig.getHost(DEFAULT_HOST) + (useTestDomain ? "test/" : "") + "athena/";
        return taskId < 0 ? host + "report/" : host + "upload/" + taskId + "/";
    }
}
