/*
 * Converts an AudioCommon into an EpisodesBean for use in LiveData transformations, and passes
 * null through unchanged.
 */
package com.pelvitix.radio.viewmodels;

import androidx.arch.core.util.Function;

import com.pelvitix.radio.data.AudioCommon;

import app.player.ui.AudioMappers;

public final class AudioToEpisodeFunction<I, O> implements Function {
    public static final AudioToEpisodeFunction INSTANCE = new AudioToEpisodeFunction();

    @Override
    public Object apply(Object o) {
        // Any input that is not an AudioCommon fails here with ClassCastException.
        AudioCommon it = (AudioCommon) o;
        return it != null ? AudioMappers.toEpisodesBean(it) : null;
    }
}
