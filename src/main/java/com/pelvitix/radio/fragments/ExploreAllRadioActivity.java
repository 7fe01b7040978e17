package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows one page holding a single AllRadioExploreFragment, the paged list of all radios.
 */
public final class ExploreAllRadioActivity extends BaseTitleActivity {

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExploreAllRadioActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.radio_play);
    }

    @Override
    public List<Fragment> getFragments() {
        return CollectionsKt.mutableListOf(new Fragment[]{new AllRadioExploreFragment()});
    }

    @Override
    public List<String> getTabTitles() {
        return CollectionsKt.emptyList();
    }
}
