/*
 * Feeds a fixed, caller-supplied list of fragments to a ViewPager2, so page N shows the fragment
 * at index N and the page count is the list size.
 */
package com.pelvitix.radio.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FragmentsAdapter extends FragmentStateAdapter {

    @NotNull
    public List<? extends Fragment> fragments;

    public FragmentsAdapter(
            @NotNull FragmentActivity fragmentActivity,
            @NotNull List<? extends Fragment> fragments
    ){
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one, so position must lie between
        // 0 and size minus one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
