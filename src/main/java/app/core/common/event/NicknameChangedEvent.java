package app.core.common.event;

import app.main.common.event.BaseEvent;

/**
 * Posted when the user's nickname has been set or changed.
 */
public class NicknameChangedEvent extends BaseEvent {

    public String nickname;
}
