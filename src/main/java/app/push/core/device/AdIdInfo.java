package app.push.core.device;

/**
 * The advertising id and whether the user limited ad tracking.
 */
public class AdIdInfo {

    public final String id;
    public final boolean limitAdTracking;

    public AdIdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
