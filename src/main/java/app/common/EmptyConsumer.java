package app.common;

import q.a.f0.g;

/**
 * 实现占位符consumer.
 */
public final class EmptyConsumer implements g {
    /**
     * Shared no-op consumer whose accept ignores every value, including null.
     */
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }


    @Override
    public final void accept(final Object value) {
    }
}
