/*
 * Shows a page titled with the favorite string and holding two tabs. The tabs are a ShowsFragment
 * and a RadioFragment, each given type 1 in its arguments, with titles from the show_episodes and
 * radio strings in the same order. start does nothing when the context is null.
 */
package com.pelvitix.radio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavedActivity extends BaseTitleActivity {

    public static final void start(@Nullable Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SavedActivity.class);
            context.startActivity(intent);
        }

    }

    @Nullable
    @Override
    public List<Fragment> getFragments() {
        // The tab order must match getTabTitles: index 0 is shows and index 1 is radio.
        BaseLoadStateFragment[] fragments = new BaseLoadStateFragment[2];
        ShowsFragment shows = new ShowsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        shows.setArguments(bundle);
        fragments[0] = (BaseLoadStateFragment)shows;
        RadioFragment radio = new RadioFragment();
        Bundle radioBundle = new Bundle();
        // RadioFragment reads this key in onCreate, and 1 puts it in saved mode instead of
        // history.
        radioBundle.putInt("type", 1);
        radio.setArguments((Bundle)radioBundle);
        fragments[1] = radio;
        return (List)CollectionsKt.listOf(fragments);
    }

    @NotNull
    @Override
    public String getTitleText() {
        String title = this.getString(R.string.favorite);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.favorite)");
        return title;
    }

    @Nullable
    @Override
    public List getTabTitles() {
        // The order matches getFragments, giving the shows title first and the radio title second.
        return CollectionsKt.listOf(new String[]{this.getString(R.string.show_episodes), this.getString(R.string.radio)});
    }
}
