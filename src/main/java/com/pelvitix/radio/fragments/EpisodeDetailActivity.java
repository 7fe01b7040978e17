package com.pelvitix.radio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.databinding.ShowHeaderBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;
import com.pelvitix.radio.viewmodels.EpisodeDetailViewModel;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.favorites.FavoritesRepository;

/**
 * One episode: cover, name, its show (tap opens the show), description and a save button. Extra
 * "id" names the episode.
 */
public final class EpisodeDetailActivity extends BaseLoadStateActivity {
    public static final Companion Companion = new Companion();

    public ShowHeaderBinding binding;
    public TextView showName;
    public TextView description;
    public EpisodeDetailViewModel viewModel;

    public static final void start(Context context, String id) {
        if (context != null) {
            Intent intent = new Intent(context, EpisodeDetailActivity.class);
            intent.putExtra("id", id);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShowHeaderBinding.inflate(getLayoutInflater());
        showName = new TextView(this);
        description = new TextView(this);
        binding.getRoot().addView(showName);
        binding.getRoot().addView(description);
        setContentView(binding.getRoot());
        String id = getIntent().getStringExtra("id");
        viewModel = new ViewModelProvider(this, new EpisodeDetailViewModel.Factory()).get(EpisodeDetailViewModel.class);

        viewModel.episodeData.observe(this, episode -> bindEpisode(episode));
        // subscribed holds the episode's saved state.
        viewModel.subscribed.observe(this, saved -> {
            boolean on = saved != null && saved;
            binding.subscribe.setText(on ? R.string.saved : R.string.save);
        });
        binding.subscribe.setOnClickListener(v -> {
            Boolean saved = viewModel.subscribed.getValue();
            if (saved != null && saved) {
                FavoritesRepository.getInstance().unsaveFavorite(id, "Episode");
            } else {
                FavoritesRepository.getInstance().saveFavorite(id, "Episode", "episode_details", null);
            }
        });

        initLoadService();
        viewModel.loadState.setValue(1);
        viewModel.loadEpisode(id);
    }

    public final void bindEpisode(EpisodesBean episode) {
        if (episode != null) {
            binding.title.setText(episode.getName());
            description.setText(episode.getDescription());
            CommonUtilsKt.loadImageWithPlaceholder(this, episode.getCover(), binding.cover, R.drawable.ic_default, R.drawable.ic_default);
            if (episode.getShowInfo() != null) {
                showName.setText(episode.getShowInfo().getName());
                showName.setOnClickListener(v -> ShowDetailsActivity.start(this, episode.getShowInfo().getId()));
            }
        }
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public BaseLoadStateViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onRetry() {
        viewModel.loadEpisode(getIntent().getStringExtra("id"));
    }

    public static final class Companion {
        public final void start(Context context, String id) {
            EpisodeDetailActivity.start(context, id);
        }
    }
}
