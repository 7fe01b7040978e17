/*
 * Base fragment whose transitions can all be replaced by a single animation, controlled by one
 * static switch shared by every instance.
 */
package com.pelvitix.account.auth.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resources.AnimRes;

public class NewsBaseFragment extends Fragment {

    /**
     * Static, so setting it affects every NewsBaseFragment and subclass at once.
     */
    public static boolean animationEnabled = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When enabled, enter and exit transitions alike use AnimRes.gone, and transit and
        // nextAnim are ignored.
        if (animationEnabled) {
            return AnimationUtils.loadAnimation(getActivity(), AnimRes.gone);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
