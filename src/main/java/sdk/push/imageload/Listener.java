package sdk.push.imageload;

/**
 * Listener of a request queue, told when a request of the queue finishes.
 */
public interface Listener {
    void onRequestFinished(Object request);
}
