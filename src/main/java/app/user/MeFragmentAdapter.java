/*
 * Supplies ViewPager2 with pages taken from the MeFragment's pageFragments array. The array sets
 * the page count, and position i returns the fragment stored at index i.
 */
package app.user;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelvitix.radio.user.MeFragment;

public class MeFragmentAdapter extends FragmentStateAdapter {
    public final MeFragment fragment;

    /**
     * The first argument supplies the pages. The second hosts the adapter's fragment state.
     */
    public MeFragmentAdapter(MeFragment fragment, Fragment me) {
        super(me);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        return fragment.pageFragments[i];
    }

    @Override
    public int getItemCount() {
        return fragment.pageFragments.length;
    }
}
