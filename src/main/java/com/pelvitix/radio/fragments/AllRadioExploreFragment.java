/*
 * Shows a paged list of all radio audio in a fragment built on BaseLoadStateFragment. The view
 * model is created lazily in this fragment's own ViewModelStore. loadData asks the view model to
 * refresh, and onActivityCreated connects the adapter to its paged list and its network state.
 * Network states are turned into codes posted to the view model's loadState, and a tap on an item
 * opens RadioPlayingActivity.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.databinding.AllRadioExploreFragmentBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

import app.common.NetworkUtils;
import app.player.ui.ExploreFirstVisibleScroller;
import app.paging.model.NetworkState;
import app.paging.model.Status;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AllRadioExploreFragment extends BaseLoadStateFragment {
    /**
     * Set in createContentView; onActivityCreated throws if it is still unset.
     */
    public AllRadioExploreFragmentBinding binding;
    /**
     * Resolved on first use through createViewModelLazy. The store comes from this fragment, so
     * the view model is scoped to the fragment.
     */
    public final Lazy viewModel$delegate;

    public final AllRadioExploreViewModel getExploreViewModel() {
        return (AllRadioExploreViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View createContentView(LayoutInflater flater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(flater, "inflater");
        // inflate does not attach the view to container; the caller places the returned root.
        AllRadioExploreFragmentBinding inflated = AllRadioExploreFragmentBinding.inflate(flater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "AllRadioExploreFragmentB\u2026flater, container, false)");
        this.binding = inflated;

        FrameLayout root = inflated.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void loadData() {
        // getRefresh returns a function, which is run at once.
        this.getExploreViewModel().getRefresh().invoke();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public BaseLoadStateViewModel getViewModel() {
        // Gives the base class the same view model instance that the lazy delegate holds.
        return this.getExploreViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final class ItemClickHandler extends Lambda<kotlin.Unit> implements Function1<Audio, kotlin.Unit> {
            @Override
            public kotlin.Unit invoke(Audio it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Opens the player with the tapped item's id, the item itself and TRUE.
                RadioPlayingActivity.Companion.start(getActivity(), it.id, it, Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }

            public ItemClickHandler() {
                super(1);
            }
        }

        final class RetryHandler extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
            @Override
            public kotlin.Unit invoke() {
                // Retry is passed on to the view model's retry function.
                getExploreViewModel().getRetry().invoke();
                return kotlin.Unit.INSTANCE;
            }

            public RetryHandler() {
                super(0);
            }
        }

        final ItemClickHandler clickHandler = new ItemClickHandler();
        final RetryHandler retryHandler = new RetryHandler();
        final AllRadioAdapter adapter = new AllRadioAdapter(clickHandler, retryHandler);
        AllRadioExploreFragmentBinding currentBinding = this.binding;
        // binding is null only if createContentView has not run, which raises
        // UninitializedPropertyAccessException, so the throw null is never reached.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView list = currentBinding.list;
        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
        list.setAdapter(adapter);
        // Both observers use the view lifecycle owner, so they stop receiving updates when the
        // view is destroyed.
        this.getExploreViewModel().getPagedList().observe(this.getViewLifecycleOwner(), (Observer) (new ListScrollCallback() {

            @Override
            public final void onChanged(Object value) {
                PagedList it = (PagedList) value;
                // Each new PagedList is submitted along with a new ExploreFirstVisibleScroller
                // built from this fragment.
                adapter.submitList(it, new ExploreFirstVisibleScroller(AllRadioExploreFragment.this));
            }
        }));
        this.getExploreViewModel().getNetworkState().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {

            @Override
            public final void onChanged(Object t) {
                NetworkState it = (NetworkState) t;
                adapter.setNetworkState(it);
                if (it.status == Status.SUCCESS) {
                    // SUCCESS posts 0 whether or not the list has items. postValue delivers the
                    // value later on the main thread.
                    AllRadioExploreFragment.this.getExploreViewModel().loadState.postValue(0);
                }

                // A null or empty list counts as empty, and only then can a failure or the end of
                // data change loadState.
                Collection value = AllRadioExploreFragment.this.getExploreViewModel().getPagedList().getValue();
                boolean isEmpty;
                if (value != null && !value.isEmpty()) {

                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    if (it.status == Status.FAILED) {
                        // A network exception posts 4 and any other failure posts 2. For example,
                        // a FAILED state while rows are already shown posts nothing and only
                        // reaches the adapter.
                        if (NetworkUtils.isNetworkException(it.throwable)) {
                            AllRadioExploreFragment.this.getExploreViewModel().loadState.postValue(4);
                        } else {
                            AllRadioExploreFragment.this.getExploreViewModel().loadState.postValue(2);
                        }
                    }

                    if (it.status == Status.NO_MORE_DATA) {
                        // NO_MORE_DATA with nothing loaded posts 3.
                        AllRadioExploreFragment.this.getExploreViewModel().loadState.postValue(3);
                    }
                }

            }
        }));
    }

    public AllRadioExploreFragment() {
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllRadioExploreViewModel.class), new ViewModelStoreProducer(ownerProducer), null);
    }

    /**
     * Static accessor that returns the lazily created view model.
     */
    public static final AllRadioExploreViewModel access$getExploreViewModel$p(AllRadioExploreFragment fragment) {
        return fragment.getExploreViewModel();
    }

    /**
     * The paged-list observer; the scroller it hands to submitList reaches the list through
     * fragment.
     */
    public abstract class ListScrollCallback implements Observer {
        public final AllRadioExploreFragment fragment = AllRadioExploreFragment.this;
    }
}
