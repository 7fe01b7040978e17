package app.core.common.event;

import app.common.EventBus;
import app.main.common.event.BaseEvent;

/**
 * A page message carrying an int type (for example 2 from the episode player, 31 from the
 * internet radio player), so a page can tell when another one took over.
 */
public class MessageEvent extends BaseEvent {

    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public static io.reactivex.Flowable<MessageEvent> observe() {
        return EventBus.InstanceHolder.instance.observe(MessageEvent.class);
    }

    public void post() {
        EventBus.InstanceHolder.instance.bus.onNext(this);
    }
}
