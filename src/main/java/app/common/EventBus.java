package app.common;

import androidx.annotation.Nullable;

import app.main.common.event.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 功能描述：全局事件总线
 */
public class EventBus {

    public final FlowableProcessor<Object> bus;

    private EventBus() {
        // bus holds a serialized processor, so events may be posted from any thread.
        bus = PublishProcessor.create().toSerialized();
    }

    /**
     * Null or already disposed handles are skipped, so calling this twice is harmless.
     */
    public static void disposeSafely(@Nullable io.reactivex.disposables.CompositeDisposable disposable) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public static void disposeQuietly(@Nullable io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public <T extends BaseEvent> Flowable<T> observe(Class<T> clazz) {
        // keep only events of the requested type, cast them and attach the shared consumer
        return bus.ofType(clazz).onBackpressureLatest().doOnNext(EventConsumer.INSTANCE);
    }

    public static class InstanceHolder {
        /**
         * Created once, on first access to InstanceHolder, under JVM class initialization; the
         * private constructor makes this the only instance.
         */
        public static final EventBus instance = new EventBus();
    }
}
