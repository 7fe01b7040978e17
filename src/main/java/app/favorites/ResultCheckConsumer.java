/*
 * Lets a MatchPostInfoResponse pass only when result equals 100; otherwise accept throws a bare
 * Throwable unchecked through sneakyThrow.
 */
package app.favorites;

import com.pelvitix.radio.data.MatchPostInfoResponse;

import io.reactivex.functions.Consumer;

public final class ResultCheckConsumer<T> implements Consumer {
    public static final ResultCheckConsumer INSTANCE$0 = new ResultCheckConsumer<>();

    @Override
    public void accept(Object result) {
        // A value of another type fails the cast, and that ClassCastException is rethrown the same
        // way.
        try {
            if (((MatchPostInfoResponse) result).result == 100) {
                return;
            }
            throw new Throwable();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked Throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
