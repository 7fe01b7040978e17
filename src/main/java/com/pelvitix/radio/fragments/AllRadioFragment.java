/*
 * Shows the radio content groups for the current city in a list and turns a tap on one audio into
 * a playback choice. The base class calls createContentView to inflate the view and wrap it in the
 * load-state layout. onActivityCreated then observes the view model's groups, builds the adapter
 * and starts the first load. A tap reports a click event, queues the tapped group's contents in
 * the playing-state view model starting at the tapped audio, returns the channel name to the
 * calling activity and finishes it.
 */
package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.EmptyState;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;
import com.pelvitix.radio.adapter.HomeListAdapter;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.databinding.AllRadioFragmentBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class AllRadioFragment extends BaseLoadStateFragment {
    public AllRadioFragmentBinding binding;

    public HomeListAdapter adapter;
    /**
     * Resolved only on first getValue, so the view model is not looked up while the fragment is
     * being constructed.
     */
    public final Lazy playingStateViewModel$delegate = CommonUtilsKt.fragmentPlayingStateViewModel(this);
    /**
     * The store producer is built with one argument, so it uses kind 1. FragmentProvider returns
     * this fragment, so the view model lives in this fragment's own ViewModelStore and is created
     * on first access.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllRadioViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    /**
     * Static accessor so the anonymous click listener below can reach the lazily resolved playing
     * state.
     */
    public static final PlayingStateViewModel getPlayingState(AllRadioFragment fragment) {
        return (PlayingStateViewModel) fragment.playingStateViewModel$delegate.getValue();
    }

    @Override
    public BaseLoadStateViewModel getViewModel() {
        // The base fragment observes loadState on the returned view model to switch between
        // loading, empty, error and content screens.
        return getAllRadioViewModel();
    }

    @Override
    public void loadData() {
        // The base fragment's retry listener calls this after it has shown the loading screen.
        getAllRadioViewModel().loadData();
    }

    @Override
    public void onViewDestroyed() {
    }

    public final AllRadioViewModel getAllRadioViewModel() {
        return (AllRadioViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get duplicate callbacks.
        getAllRadioViewModel().contentGroups.observe(getViewLifecycleOwner(), new Observer<List<ContentGroup>>() {
            @Override
            public void onChanged(List<ContentGroup> it) {
                // A null or empty list shows the empty screen directly. This matches the loadState
                // 3 that the view model posts just before the same list.
                boolean isEmpty = it == null || it.isEmpty();
                if (isEmpty) {
                    AllRadioFragment.this.loadService.getLoadLayout().showCallback(EmptyState.class);
                } else {
                    // The adapter is assigned further down in this method. LiveData only
                    // dispatches once the owner is at least started, which comes after
                    // onActivityCreated, so the adapter is set by the time this runs.
                    ListAdapter homeListAdapter = AllRadioFragment.this.adapter;
                    homeListAdapter.submitList(it);
                }
            }
        });
        this.adapter = new HomeListAdapter(new HomeListAdapter.OnAudioClickListener() {
            @Override
            public final void onAudioClick(ContentGroup group, Audio audio) {
                List<Audio> contents;
                // A click with no group only reports the event: contents stay null, so nothing is
                // queued and the activity is not closed.
                if (group != null) {
                    contents = group.contents;
                } else {
                    contents = null;
                }
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.channelId = group != null ? group.channelId : null;
                builder.itemId = audio.id;
                builder.sourceType = audio.getSourceType();
                builder.action = "10";
                builder.refer = "int_radio_list";
                RadioUtils.reportNewsEvent(builder.build());
                // Playback, the activity result and finish all depend on the group having a
                // contents list.
                if (contents != null) {
                    PlayingStateViewModel.setQueueAndPlay(getPlayingState(AllRadioFragment.this), audio.id, contents, null, true,
                            31);
                    // The channel is recorded after the queue has been given the group's contents.
                    getPlayingState(AllRadioFragment.this).setListCategory(group.channelId);
                    // Hand the chosen channel's title back to the calling screen and close
                    Activity activity = AllRadioFragment.this.getActivity();
                    // getActivity returns null when the fragment is detached, so the result is set
                    // only while it is attached.
                    if (activity != null) {
                        Intent intent = new Intent();
                        intent.putExtra("title", group.channelName);
                        // The caller reads the channel name from the "title" extra of the
                        // RESULT_OK intent.
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    Activity activity1 = AllRadioFragment.this.getActivity();
                    if (activity1 != null) {
                        activity1.finish();
                    }
                }
            }
        });
        // binding was set in createContentView, which the base onCreateView runs before
        // onActivityCreated.
        AllRadioFragmentBinding allRadioFragmentBinding = this.binding;
        RecyclerView recyclerView = allRadioFragmentBinding.recyclerView;
        HomeListAdapter homeListAdapter = this.adapter;
        recyclerView.setAdapter(homeListAdapter);
        // First load. Later loads come only through the base retry path.
        getAllRadioViewModel().loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the base class wraps the returned view in the load-state
        // layout and returns that layout instead.
        View view = inflater.inflate(R.layout.all_radio_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Fails at once with the resource name rather than leaving a null RecyclerView in the
        // binding.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a FrameLayout.
        AllRadioFragmentBinding inflate = new AllRadioFragmentBinding((FrameLayout) view, recyclerView);
        this.binding = inflate;
        FrameLayout root = inflate.root;
        return root;
    }
}
