/*
 * Shows a paged list of audio items for one channel and maps paging network states onto the view
 * model's shared load state. The view model is created lazily from the channel id and content type
 * in the fragment arguments. onActivityCreated wires an adapter whose item click opens the player
 * and whose retry action calls the view model's retry. It then observes the paged list and the
 * network state for as long as the view lives. loadData triggers a refresh, and getViewModel hands
 * the same view model to the base class.
 */
package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.databinding.AllRadioExploreFragmentBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

import app.common.NetworkUtils;
import app.player.ui.InternationalFirstVisibleScroller;
import app.paging.model.NetworkState;
import app.paging.model.Status;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InternationalRadioFragment extends BaseLoadStateFragment {
    public AllRadioExploreFragmentBinding binding;

    /**
     * The view model is scoped to this fragment, and the factory runs only on first access and
     * reads the arguments at that point, so arguments must be set before getInternationalViewModel
     * is first called.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InternationalViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)),
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    Bundle arguments = InternationalRadioFragment.this.getArguments();
                    String channelId = arguments != null ? arguments.getString("extra_chanel_id") : null;
                    Bundle contentArguments = InternationalRadioFragment.this.getArguments();
                    // contentType is null when the fragment has no arguments at all, and 3 when
                    // arguments exist without that key.
                    Integer contentType = contentArguments != null
                            ? Integer.valueOf(contentArguments.getInt("extra_content_type", 3)) : null;
                    return new InternationalViewModel.Factory(channelId, contentType);
                }
            });

    public final InternationalViewModel getInternationalViewModel() {
        Object viewModel = this.viewModel$delegate.getValue();
        return (InternationalViewModel)viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NotNull
    public View createContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, and the binding is kept so
        // onActivityCreated can reach its list.
        AllRadioExploreFragmentBinding binding = AllRadioExploreFragmentBinding.inflate(inflater, container, false);
        this.binding = binding;
        FrameLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping an item finishes the host activity, then starts the player with that audio's id
        // and the audio itself.
        final AllRadioAdapter adapter = new AllRadioAdapter((Function1) (new Function1<Audio, Unit>() {
            @Override
            public Unit invoke(@NotNull Audio it) {
                Activity activity = InternationalRadioFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                RadioPlayingActivity.Companion.start(InternationalRadioFragment.this.getActivity(), it.id, it, true);
                return Unit.INSTANCE;
            }
        }), (Function0) (new Function0<Unit>() {
            @Override
            public Unit invoke() {
                InternationalRadioFragment.this.getInternationalViewModel().getRetry().invoke();
                return Unit.INSTANCE;
            }
        }));

        RecyclerView list = this.binding.list;
        list.setAdapter(adapter);
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again on the next onActivityCreated.
        this.getInternationalViewModel().getPagedAudios().observe(this.getViewLifecycleOwner(), new ListScrollCallback() {
            @Override
            public void onChanged(Object value) {
                final PagedList<Audio> dataPaged = (PagedList) value;
                // Each new paged list is handed to the adapter together with a scroller built from
                // this fragment.
                adapter.submitList(dataPaged, new InternationalFirstVisibleScroller(InternationalRadioFragment.this));
            }
        });
        this.getInternationalViewModel().getNetworkState().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                NetworkState networkState = (NetworkState) value;
                // The adapter receives every state, even when items are already shown.
                adapter.setNetworkState(networkState);

                if (networkState.status == Status.SUCCESS) {
                    // postValue delivers later on the main thread, so the value may arrive after
                    // this callback has returned.
                    InternationalRadioFragment.this.getInternationalViewModel().loadState.postValue(0);
                }

                // Emptiness is read from the view model's current paged list, not from the
                // adapter's contents.
                PagedList<Audio> list = InternationalRadioFragment.this.getInternationalViewModel().getPagedAudios().getValue();
                boolean isEmptyUI = list == null || list.isEmpty();

                // Full-page error and end states are only shown while nothing is loaded
                if (isEmptyUI) {
                    if (networkState.status == Status.FAILED) {
                        // A failure with nothing loaded posts 4 when the throwable is a network
                        // exception and 2 for any other failure; the same failure with items
                        // present posts nothing.
                        if (NetworkUtils.isNetworkException(networkState.throwable)) {
                            InternationalRadioFragment.this.getInternationalViewModel().loadState.postValue(4);
                        } else {
                            InternationalRadioFragment.this.getInternationalViewModel().loadState.postValue(2);
                        }
                    }
                    if (networkState.status == Status.NO_MORE_DATA) {
                        // Reaching the end with nothing loaded posts 3, while the same state with
                        // items present changes nothing here.
                        InternationalRadioFragment.this.getInternationalViewModel().loadState.postValue(3);
                    }
                }

            }
        });
    }

    public void onViewDestroyed() {
    }

    @NotNull
    public BaseLoadStateViewModel getViewModel() {
        // Returns the same lazily created instance as getInternationalViewModel.
        return this.getInternationalViewModel();
    }

    public void loadData() {
        // Delegates to the view model's refresh action.
        this.getInternationalViewModel().getRefresh().invoke();
    }

    /**
     * The paged-list observer; the scroller it hands to submitList reaches the list through
     * fragment.
     */
    public abstract class ListScrollCallback implements Observer {
        /**
         * Holds the enclosing fragment as a field, so subclasses of this observer can pass it on.
         */
        public final InternationalRadioFragment fragment = InternationalRadioFragment.this;
    }
}
