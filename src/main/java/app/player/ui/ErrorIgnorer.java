/*
 * RxJava error consumer that discards every Throwable it receives; it holds no state, so the
 * single INSTANCE can serve all callers.
 */
package app.player.ui;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer<T> implements Consumer<Throwable> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    @Override
    public void accept(Throwable throwable) {
    }
}
