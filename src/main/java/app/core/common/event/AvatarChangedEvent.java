package app.core.common.event;

import app.main.common.event.BaseEvent;

/**
 * Posted when the user's avatar has changed.
 */
public class AvatarChangedEvent extends BaseEvent {
}
