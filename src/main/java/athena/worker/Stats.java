package athena.worker;

/**
 * Records when the analytics task configuration was last loaded.
 */
public class Stats {

    public static volatile long lastUpdate;

    public static void update() {
        lastUpdate = System.currentTimeMillis();
    }
}
