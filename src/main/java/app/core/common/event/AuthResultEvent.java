package app.core.common.event;

import app.main.common.event.BaseEvent;

/**
 * Posted when a sign-in attempt ends.
 */
public class AuthResultEvent extends BaseEvent {

    /** Whether the user is signed in now. */
    public boolean success;

    public AuthResultEvent() {
    }

    public AuthResultEvent(boolean success) {
        this.success = success;
    }
}
