/*
 * An RxJava Consumer that ignores every value, shared as one stateless instance where a subscriber
 * needs a callback that does nothing.
 */
package app.common;

import io.reactivex.functions.Consumer;

/**
 * 实现占位符consumer.
 */
public final class EmptyConsumer implements Consumer {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }


    @Override
    public final void accept(final Object value) {
    }
}
