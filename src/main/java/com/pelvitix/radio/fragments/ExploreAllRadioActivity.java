package com.pelvitix.radio.fragments;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows one page holding the endless list of all radios, AllRadioExploreFragment.
 */
public final class ExploreAllRadioActivity extends BaseTitleActivity {

    public static final void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ExploreAllRadioActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.explore);
    }

    @Override
    public List<Fragment> getFragments() {
        return CollectionsKt.mutableListOf(new AllRadioExploreFragment[]{new AllRadioExploreFragment()});
    }

    @Override
    public List<String> getTabTitles() {
        return CollectionsKt.emptyList();
    }
}
