package app.event;

import app.main.common.event.BaseEvent;

/**
 * Posted when the current city (location) has been set or changed.
 */
public class ConnectionEvent extends BaseEvent {
}
