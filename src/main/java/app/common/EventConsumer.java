package app.common;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The consumer EventBus attaches to every observed stream: logs each event delivered.
 */
public class EventConsumer implements Consumer<Object> {

    public static final EventConsumer INSTANCE = new EventConsumer();

    @Override
    public void accept(Object event) {
        Log.d("EventBus", "event " + event.getClass().getSimpleName());
    }
}
