package app.main.common.event;

/**
 * Base class of the events posted on app.common.EventBus; observers select events by subclass.
 */
public class BaseEvent {
}
