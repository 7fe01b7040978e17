/*
 * Holds two child fragments, subscribed shows and subscribed episodes, in one container and
 * toggles between them. Each switch hides one child and shows the other instead of replacing it,
 * so each keeps its loaded list and observers. currentTab records which child is visible, and the
 * title text and action icon are set to match. The children carry tags, so those the child
 * fragment manager restores are found again rather than added twice.
 */
package com.pelvitix.radio.user.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.common.base.BaseFragment;
import com.transsnet.more.radio.R;

public class SubscribeMainFragment extends BaseFragment {

    /**
     * 0 means shows and 1 means episodes; any other value makes clicks on switchView do nothing.
     */
    public int currentTab = 0;

    private static final String TAG_SHOWS = "subscribe_shows";
    private static final String TAG_EPISODES = "subscribe_episodes";

    public SubscribeShowFragment showFragment;
    public SubscribeEpisodeFragment episodeFragment;

    public TextView titleText;
    public AppCompatImageView actionIcon;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_main, container, false);
    }

    public ViewGroup switchView;
    public PopupWindow popupWindow;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchView = view.findViewById(R.id.view_switch);
        titleText = view.findViewById(R.id.tv_action);
        actionIcon = view.findViewById(R.id.iv_action);

        // Each click shows the other tab and then records it in currentTab.
        switchView.setOnClickListener(v -> {
            if (currentTab == 0) {
                showEpisodes();
                currentTab = 1;
            } else if (currentTab == 1) {
                showShows();
                currentTab = 0;
            }
        });

        // Children restored by the child fragment manager are reused instead of adding new ones.
        FragmentManager fm = getChildFragmentManager();
        if (showFragment == null) {
            showFragment = (SubscribeShowFragment) fm.findFragmentByTag(TAG_SHOWS);
        }
        if (episodeFragment == null) {
            episodeFragment = (SubscribeEpisodeFragment) fm.findFragmentByTag(TAG_EPISODES);
        }

        // Shows is the starting tab each time the view is built, so currentTab is set to 0 to match.
        currentTab = 0;
        showShows();
    }

    /**
     * Needs titleText and actionIcon, so it must run after onViewCreated. commitAllowingStateLoss
     * lets the switch run after state has been saved, but a change made then may be lost on
     * restore.
     */
    public final void showShows() {
        if (showFragment == null) {
            showFragment = new SubscribeShowFragment();
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (episodeFragment != null) {
            if (episodeFragment.isAdded()) {
                ft.hide(episodeFragment);
            }
        }
        // A fragment is added only once; after that it is shown and hidden, because adding an
        // already added fragment throws IllegalStateException.
        if (!showFragment.isAdded()) {
            ft.add(R.id.fragment_content, showFragment, TAG_SHOWS);
        }
        ft.show(showFragment);
        ft.commitAllowingStateLoss();

        titleText.setText(R.string.new_episodes);
        actionIcon.setImageResource(R.drawable.svg_episodes);
    }

    /**
     * Mirrors showShows with the two children swapped, and it is created lazily on the first
     * switch to episodes.
     */
    public final void showEpisodes() {
        if (episodeFragment == null) {
            episodeFragment = new SubscribeEpisodeFragment();
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (showFragment != null) {
            if (showFragment.isAdded()) {
                ft.hide(showFragment);
            }
        }
        if (!episodeFragment.isAdded()) {
            ft.add(R.id.fragment_content, episodeFragment, TAG_EPISODES);
        }
        ft.show(episodeFragment);
        ft.commitAllowingStateLoss();

        titleText.setText(R.string.subscribed);
        actionIcon.setImageResource(R.drawable.svg_save);
    }
}
