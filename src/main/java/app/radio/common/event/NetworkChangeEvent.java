package app.radio.common.event;

import app.main.common.event.BaseEvent;

/**
 * Posted by NetworkMonitor when connectivity changes.
 */
public class NetworkChangeEvent extends BaseEvent {
}
