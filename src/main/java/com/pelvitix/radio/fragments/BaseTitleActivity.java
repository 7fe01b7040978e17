package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.databinding.ActivityBaseTitleBinding;

import app.player.ui.TabTitleStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled page of fragments: the title, a back button and, when there are tab titles, a tab per
 * fragment over the pager. Activity.getTitle() is final, so subclasses give the title through
 * getTitleText().
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseTitleBinding binding = ActivityBaseTitleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.motionBaseTitle.title.setText(getTitleText());
        binding.backButton.setOnClickListener(v -> finish());
        binding.contentScrolling.pager.setAdapter(new FragmentsAdapter(this, getFragments()));
        List<String> tabTitles = getTabTitles();
        if (tabTitles == null || tabTitles.isEmpty()) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            new TabLayoutMediator(binding.tabLayout, binding.contentScrolling.pager,
                    new TabTitleStrategy(new ArrayList(tabTitles))).attach();
        }
    }

    public abstract String getTitleText();

    public abstract List<Fragment> getFragments();

    public abstract List<String> getTabTitles();
}
