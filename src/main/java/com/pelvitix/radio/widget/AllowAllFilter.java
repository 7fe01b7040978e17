/*
 * Palette filter that accepts every color, shared through one static instance.
 */
package com.pelvitix.radio.widget;

import androidx.palette.graphics.Palette;

public final class AllowAllFilter implements Palette.Filter {
    public static final AllowAllFilter ALLOW_ALL = new AllowAllFilter();

    @Override
    public boolean isAllowed(int rgb, float[] hsl) {
        return true;
    }
}
