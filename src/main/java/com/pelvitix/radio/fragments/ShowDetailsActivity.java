package com.pelvitix.radio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.databinding.ActivityShowDetailsBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;
import com.pelvitix.radio.viewmodels.ShowDetailsViewModel;
import com.transsnet.more.radio.R;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtilsKt;
import app.favorites.FavoritesRepository;
import app.player.ui.TabTitleStrategy;

/**
 * A podcast show: header with cover, title and subscribe button over two tabs, the episode list
 * and the show's description. Extra "id" names the show.
 */
public final class ShowDetailsActivity extends BaseLoadStateActivity {
    public static final Companion Companion = new Companion();

    public ActivityShowDetailsBinding binding;
    public ShowDetailsViewModel viewModel;

    public static final void start(Context context, String id) {
        if (context != null) {
            Intent intent = new Intent(context, ShowDetailsActivity.class);
            intent.putExtra("id", id);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static final void launch(Context context, String id) {
        start(context, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShowDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String showId = getIntent().getStringExtra("id");
        // Created here with the show id, so the tabs' activity-scoped lookups get this instance.
        viewModel = new ViewModelProvider(this, new ShowDetailsViewModel.Factory(showId)).get(ShowDetailsViewModel.class);

        EpisodesFragment episodes = new EpisodesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", showId);
        episodes.setArguments(arguments);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(episodes);
        fragments.add(new ShowDetailsFragment());
        binding.contentScrolling.pager.setAdapter(new FragmentsAdapter(this, fragments));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.show_episodes));
        titles.add(getString(R.string.show));
        new TabLayoutMediator(binding.tabLayout, binding.contentScrolling.pager, new TabTitleStrategy(titles)).attach();

        viewModel.show.observe(this, show -> bindShow(show));
        viewModel.subscribed.observe(this, subscribed -> {
            boolean on = subscribed != null && subscribed;
            binding.showHeader.subscribe.setText(on ? R.string.btn_subscribed : R.string.btn_subscribe);
        });
        binding.showHeader.subscribe.setOnClickListener(v -> {
            Boolean subscribed = viewModel.subscribed.getValue();
            if (subscribed != null && subscribed) {
                FavoritesRepository.getInstance().unsubscribe(showId, "Show");
            } else {
                FavoritesRepository.getInstance().subscribe(showId, "Show");
            }
        });

        initLoadService();
        viewModel.loadState.setValue(1);
        viewModel.loadDetail();
    }

    public final void bindShow(ShowInfoBean show) {
        if (show != null) {
            binding.showHeader.title.setText(show.getName());
            binding.titleText.setText(show.getName());
            CommonUtilsKt.loadImageWithPlaceholder(this, show.getCover(), binding.showHeader.cover, R.drawable.ic_default, R.drawable.ic_default);
            CommonUtilsKt.loadImageWithPlaceholder(this, show.getCover(), binding.coverImage, R.drawable.ic_default, R.drawable.ic_default);
        }
    }

    @Override
    public View getRootView() {
        return binding.coordinatorLayout;
    }

    @Override
    public BaseLoadStateViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onRetry() {
        viewModel.loadDetail();
    }

    public static final class Companion {
        public final void launch(Context context, String id) {
            ShowDetailsActivity.start(context, id);
        }
    }
}
