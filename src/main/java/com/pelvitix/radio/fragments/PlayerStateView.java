/*
 * A ConstraintLayout that inflates the player-state layout into itself, keeps its binding and
 * starts hidden as GONE, so callers must make it visible themselves.
 */
package com.pelvitix.radio.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvitix.radio.databinding.LayoutPlayertStateBinding;
import com.transsnet.more.radio.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerStateView extends ConstraintLayout {

    public LayoutPlayertStateBinding binding;

    // Bit 4 of defaultsMask means defStyleAttr falls back to 0; attrs is not passed on.
    public PlayerStateView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // The default style is worked out inline because the super call must come first; for
        // example, defaultsMask 4 with defStyleAttr 7 passes 0.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and then added with addView, so bind
        // receives the inflated root itself rather than this view.
        View root = inflater.inflate(R.layout.layout_playert_state, this, false);
        addView(root);
        binding = LayoutPlayertStateBinding.bind(root);
        setVisibility(GONE);
    }

}
