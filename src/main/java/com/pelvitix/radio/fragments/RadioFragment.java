/*
 * Shows a list of audio items in one of two modes, chosen by the "type" argument. Type 1 lists
 * saved radio fetched by the view model and reloads it whenever favorites change. Any other value
 * lists play history in a two-column grid with sticky date headers. onCreate reads type first, and
 * the lazy adapter, loadData and onActivityCreated all branch on it. Both modes feed their
 * LiveData lists into the same AudioAdapter through ListObserver.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.widget.decoration.PowerfulStickyDecoration;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.databinding.FragmentRadioBinding;
import com.pelvitix.radio.databinding.LayoutHistoryRadioGroupBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;
import com.transsnet.more.radio.R;

import app.toast.grid.GroupSpanSizeLookup;
import app.main.common.widget.grid.sticky.StickyHeaderCallback;
import app.favorites.FavoritesRepository;
import app.player.ui.AudioClickHandler;
import app.city.AppUtils;

import java.util.List;
import java.util.Map;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RadioFragment extends BaseLoadStateFragment {

    public FragmentRadioBinding binding;
    /**
     * Built with createViewModelLazy using an owner producer made from this fragment; the view
     * model is only obtained on the first getValue.
     */
    public final Lazy viewModel$delegate;
    /**
     * 1 selects saved mode; onCreate sets it from the arguments and it defaults to 0.
     */
    public int type;

    public RadioFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RadioFragmentViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
    }

    /**
     * Static accessor that the anonymous callbacks below use to reach the view model.
     */
    public static final RadioFragmentViewModel access$getRadioViewModel(RadioFragment fragment) {
        return fragment.getRadioViewModel();
    }

    @NotNull
    public final RadioFragmentViewModel getRadioViewModel() {
        return (RadioFragmentViewModel) this.viewModel$delegate.getValue();
    }

    @NotNull
    public final Lazy adapter = LazyKt.lazy(new AudioAdapterFactory());

    private final class AudioAdapterFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new AudioAdapter(type == 1 ? "saved" : "history", new AudioClickHandler(RadioFragment.this));
        }

        public AudioAdapterFactory() {
            super(0);
        }
    }


    @Override
    public BaseLoadStateViewModel getViewModel() {
        // Returns the same lazily created instance as getRadioViewModel, so the base class and
        // this fragment share one view model.
        return getRadioViewModel();
    }


    @NotNull
    @Override
    public View createContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The binding is built by hand, so a missing recycler_view fails at once with the resource
        // name in the message.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            binding = new FragmentRadioBinding((LinearLayout) view, recyclerView);
            Intrinsics.checkNotNullExpressionValue(binding, "FragmentRadioBinding.inf\u2026flater, container, false)");
            LinearLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
    }

    @Override
    public void loadData() {
        // Only saved mode fetches here; in history mode the database-backed LiveData delivers its
        // data once it is observed.
        if (this.type == 1) {
            getRadioViewModel().loadSave();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ((RecyclerView) recyclerView).setAdapter((AudioAdapter) adapter.getValue());
        if (this.type == 1) {
            // Every change to the favorites map fetches the saved list again. Both observers are
            // tied to the view lifecycle, so they stop when the view is destroyed.
            FavoritesRepository.Companion.getInstance().favoritesLive.observe(getViewLifecycleOwner(), new Observer<Map>() {
                @Override
                public void onChanged(Map favorites) {
                    RadioFragment.access$getRadioViewModel(RadioFragment.this).loadSave();
                }
            });
            getRadioViewModel().audios.observe(getViewLifecycleOwner(), new ListObserver<>(0, this));
        } else {
            StickyHeaderCallback headerCallback = new StickyHeaderCallback() {
                @Nullable
                @Override
                public String getHeaderTag(int position) {
                    // Uses the item's history date string as its header tag. Returns null when no
                    // list is loaded yet or the position is past the end.
                    List<Audio> list = RadioFragment.access$getRadioViewModel(RadioFragment.this).historyAudios.getValue();
                    if (list == null) {
                        return null;
                    } else {
                        return list.size() > position ? list.get(position).historyDateString : null;
                    }
                }

                @Nullable
                @Override
                public View getHeaderView(int position) {
                    List<Audio> list = RadioFragment.access$getRadioViewModel(RadioFragment.this).historyAudios.getValue();
                    if (list == null) {
                        return null;
                    } else if (list.size() <= position) {
                        return null;
                    } else {
                        // A new header view with no parent is inflated on each call; the
                        // decoration's view cache is turned on below.
                        View view = RadioFragment.this.getLayoutInflater().inflate(R.layout.layout_history_radio_group, null, false);
                        TextView textView = view.findViewById(R.id.group_title);
                        if (textView == null) {
                            String resourceName = view.getResources().getResourceName(R.id.group_title);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            LayoutHistoryRadioGroupBinding inflate = new LayoutHistoryRadioGroupBinding((FrameLayout) view, textView);
                            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutHistoryRadioGroupB\u2026outInflater, null, false)");
                            inflate.groupTitle.setText(list.get(position).historyDateString);
                            FrameLayout binding = inflate.getRoot();
                            return binding;
                        }
                    }
                }
            };
            PowerfulStickyDecoration decoration = new PowerfulStickyDecoration(headerCallback, null);
            // Sets the header height to 44dp, converted to pixels for the current screen.
            decoration.groupHeight = AppUtils.dipToPx(getContext(), 44);
            decoration.viewCache.enabled = true;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            RecyclerView recyclerView1 = binding.recyclerView;
            if (recyclerView1 == null) {
                throw new NullPointerException("recyclerView not allow null");
            } else {
                int spanCount = layoutManager.getSpanCount();
                // The lookup receives the decoration and the span count of 2 taken from the layout
                // manager.
                layoutManager.setSpanSizeLookup(new GroupSpanSizeLookup(decoration, spanCount));

                recyclerView1.addItemDecoration(decoration);
                RecyclerView recyclerView2 = binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
                ((RecyclerView) recyclerView2).setLayoutManager(layoutManager);
                getRadioViewModel().historyAudios.observe(getViewLifecycleOwner(), new ListObserver(1, this));

            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments give type 0, which means history mode; SavedActivity passes 1.
        this.type = bundle != null ? bundle.getInt("type") : 0;
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
