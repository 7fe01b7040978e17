/*
 * Maps a History row to an episodes bean through AudioMappers for use with Transformations.map,
 * passing null through; INSTANCE is one shared instance with no state.
 */
package com.pelvitix.radio.viewmodels;

import androidx.arch.core.util.Function;

import com.pelvitix.radio.data.History;

import app.player.ui.AudioMappers;

public final class HistoryMapFunction<I, O> implements Function {
    public static final HistoryMapFunction INSTANCE = new HistoryMapFunction();

    @Override
    public final Object apply(Object o) {
        History it = (History) o;
        return it != null ? AudioMappers.historyToEpisodesBean(it) : null;
    }
}
