/*
 * Maps an ItemKeyedSubredditDataSource to its initialState LiveData; any other input fails the
 * cast with ClassCastException.
 */
package com.pelvitix.radio.fragments.international;

import androidx.arch.core.util.Function;

public final class InitialStateFunction<I, O> implements Function<I, O> {
  @Override
  public final O apply(I it) {
    return (O) ((ItemKeyedSubredditDataSource) it).initialState;
  }
}
