/*
 * Opens a history screen with two pages: shows first and radio second, each created with a "type"
 * argument of 0. The tab titles are built in the same order, so index 0 and index 1 of both lists
 * describe the same page.
 */
package com.pelvitix.radio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class HistoryActivity extends BaseTitleActivity {

    /**
     * A null context starts nothing, and the screen is not opened.
     */
    public static final void start(@androidx.annotation.Nullable Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, com.pelvitix.radio.fragments.HistoryActivity.class));
        }
    }

    @NotNull
    public List<Fragment> getFragments() {
        // The array's runtime type is BaseLoadStateFragment, so each element stored in it must be
        // one.
        Fragment[] fragments = new BaseLoadStateFragment[2];
        ShowsFragment showsFragment = new ShowsFragment();
        Bundle showsArguments = new Bundle();
        showsArguments.putInt("type", 0);
        showsFragment.setArguments(showsArguments);
        fragments[0] = showsFragment;
        RadioFragment radioFragment = new RadioFragment();
        Bundle radioArguments = new Bundle();
        radioArguments.putInt("type", 0);
        radioFragment.setArguments(radioArguments);
        fragments[1] = radioFragment;
        return ArraysKt.asList(fragments);
    }

    @NotNull
    public String getTitleText() {
        String title = this.getString(R.string.history);
        return title;
    }

    @NotNull
    public List<String> getTabTitles() {
        // Order must match getFragments, with the episodes title for page 0 and the radio title
        // for page 1.
        return ArraysKt.asList(new String[]{this.getString(R.string.show_episodes), this.getString(R.string.radio)});
    }
}
