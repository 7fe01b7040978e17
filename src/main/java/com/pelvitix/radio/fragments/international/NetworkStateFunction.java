/*
 * Maps an ItemKeyedSubredditDataSource to its networkState LiveData; any other input fails the
 * cast with ClassCastException.
 */
package com.pelvitix.radio.fragments.international;

import androidx.arch.core.util.Function;

public final class NetworkStateFunction<I, O> implements Function<I, O> {
  @Override
  public final O apply(I it) {
    return (O) ((ItemKeyedSubredditDataSource) it).networkState;
  }
}
