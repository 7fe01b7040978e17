package lib.app.common.event;

import app.main.common.event.BaseEvent;

/**
 * Posted when the user's profile information has changed.
 */
public class UserInfoEvent extends BaseEvent {
}
