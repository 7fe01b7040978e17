/*
 * Adapts a Kotlin no-argument function to a Runnable; run() calls the stored function and drops
 * its result.
 */
package app.home.async;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    @Override
    public final void run() {
        this.action.invoke();
    }

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }
}
