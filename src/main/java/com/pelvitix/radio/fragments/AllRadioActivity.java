/*
 * Fills BaseTitleActivity's title screen with the radio_play title, a single AllRadioFragment and
 * an empty list of tab titles.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AllRadioActivity extends BaseTitleActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getTitleText() {
        String title = this.getString(R.string.radio_play);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.radio_play)");
        return title;
    }

    @Override
    public List<Fragment> getFragments() {
        // One page only, which matches the empty list that getTabTitles returns.
        return CollectionsKt.mutableListOf(new Fragment[]{new AllRadioFragment()});
    }

    @Override
    public List<String> getTabTitles() {
        return CollectionsKt.emptyList();
    }
}
