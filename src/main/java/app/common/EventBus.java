package app.common;

import androidx.annotation.Nullable;

import app.main.common.event.BaseEvent;

import q.a.f;
import q.a.f0.g;
import q.a.g0.e.a.d;
import q.a.g0.e.a.i;
import q.a.j0.a;
import q.a.j0.c;

/**
 * 功能描述：全局事件总线
 */
public class EventBus {

    public final a<Object> bus;

    private EventBus() {
        a<Object> processor = new q.a.j0.b<>();
        // bus always ends up holding a c, wrapping the new processor when it is not one already.
        bus = !(processor instanceof c) ? new c<>(processor) : processor;
    }

    /**
     * Null or already disposed handles are skipped, so calling this twice is harmless.
     */
    public static void disposeSafely(@Nullable q.a.d0.b disposable) {
        if (disposable != null && !disposable.e_3)
            disposable.dispose();
    }

    public static void disposeQuietly(@Nullable q.a.d0.c disposable) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public <T extends BaseEvent> f<T> observe(Class<T> clazz) {
        // keep only events of the requested type, cast them and attach the shared consumer
        q.a.g0.b.b.b(clazz, "clazz is null");
        q.a.g0.b.a.m_2 isInstance = new q.a.g0.b.a.m_2<>(clazz);
        q.a.g0.b.b.b(isInstance, "predicate is null");
        d filtered = new d<>(bus, isInstance);
        q.a.g0.b.b.b(clazz, "clazz is null");
        q.a.g0.b.a.l_2 castToClass = new q.a.g0.b.a.l_2<>(clazz);
        q.a.g0.b.b.b(castToClass, "mapper is null");
        i mapped = new i<>(filtered, castToClass);
        q.a.g0.e.a.l_2 backpressured = new q.a.g0.e.a.l_2<>(mapped);
        EventConsumer onNext = EventConsumer.INSTANCE;
        g onError = q.a.g0.b.a.d_4;
        q.a.f0.a onComplete = q.a.g0.b.a.c;
        q.a.g0.b.b.b(onNext, "onNext is null");
        q.a.g0.b.b.b(onError, "onError is null");
        q.a.g0.b.b.b(onComplete, "onComplete is null");
        // The same action is passed as both onComplete and onAfterTerminate, matching these two
        // checks.
        q.a.g0.b.b.b(onComplete, "onAfterTerminate is null");
        return new q.a.g0.e.a.c<>(backpressured, onNext, onError, onComplete, onComplete);
    }

    public static class InstanceHolder {
        /**
         * Created once, on first access to InstanceHolder, under JVM class initialization; the
         * private constructor makes this the only instance.
         */
        public static final EventBus instance = new EventBus();
    }
}
