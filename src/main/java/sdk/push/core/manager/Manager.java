package sdk.push.core.manager;

/**
 * The process-wide manager of the request queues; created once by RequestQueue.
 */
public class Manager {

    public static Manager instance;

    public Utils utils;
}
