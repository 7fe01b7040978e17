/*
 * A LiveData mapping function over a name string; input that is not a String fails the cast first.
 */
package com.pelvitix.radio.repository.reddit.ui;

import androidx.arch.core.util.Function;

public final class SubRedditMapFunction<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        String name = (String) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
