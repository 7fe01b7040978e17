/*
 * Bottom sheet listing the rate options passed in the "arg_rates" argument. onCreateView binds the
 * layout, and onViewCreated reads the list, asks the PlayingStateViewModel which entry is
 * selected, and keeps the answer in selectedRate. It then hands the list to RateListAdapter. Each
 * row ticks the entry equal to selectedRate, shows its description and an estimated size in MB per
 * hour, and gets a TrackRateClickListener carrying its position. Without the argument list the
 * RecyclerView gets no adapter and stays empty.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.databinding.FragmentItemListDialogListDialogBinding;
import com.pelvitix.radio.databinding.FragmentItemListDialogListDialogItemBinding;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.transsnet.more.radio.R;

import app.player.ui.TrackRateClickListener;
import app.common.CommonUtilsKt;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class TrackListDialogFragment extends BottomSheetDialogFragment {
    public FragmentItemListDialogListDialogBinding binding;
    public final Lazy playingStateViewModel = CommonUtilsKt.fragmentPlayingStateViewModel(this);
    /**
     * Set in onViewCreated before the adapter exists, so the first bind already sees it. When it
     * is null, areEqual against a non-null rate is false and no row is ticked.
     */
    public Audio.RadioCodeRatesBean selectedRate;

    public final class RateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference: this is the ArrayList taken from the fragment arguments.
         */
        public final ArrayList<Audio.RadioCodeRatesBean> rates;
        public final TrackListDialogFragment dialogFragment = TrackListDialogFragment.this;

        public RateListAdapter(ArrayList<Audio.RadioCodeRatesBean> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "rates");
            this.rates = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.rates.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            String str;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            RateViewHolder rateViewHolder = (RateViewHolder) viewHolder;
            CheckBox checkBox = rateViewHolder.binding.checkBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.checkBox");
            // areEqual compares with equals and accepts nulls, so the rate entries' equals decides
            // which row is ticked.
            checkBox.setChecked(Intrinsics.areEqual(TrackListDialogFragment.this.selectedRate, this.rates.get(position)));
            TextView textView = rateViewHolder.binding.textView;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.textView");
            textView.setText(this.rates.get(position).description);
            TextView textView2 = rateViewHolder.binding.textView2;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.textView2");
            // A codeRate of 0 leaves the size label blank.
            if (this.rates.get(position).codeRate != 0) {
                StringBuilder sb = new StringBuilder();
                // codeRate is treated as bits per second: divide by 8 for bytes, by 1000 twice for
                // MB, and multiply by 3600 for an hour. For example, 128000 gives 16000, then
                // 0.016, then 57.6, shown as "57.60MB/h".
                float codeRate = ((float) this.rates.get(position).codeRate) / 8.0f;
                float f = 1000;
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP to two places. Together with
                // toPlainString this turns a float value such as 57.599998 into "57.60" without
                // exponent notation.
                sb.append(new BigDecimal(((codeRate / f) / f) * ((float) 60) * ((float) 60)).setScale(2, 4).toPlainString());
                sb.append("MB/h");
                str = sb.toString();
            } else {
                str = "";
            }
            textView2.setText(str);
            RateViewHolder rateViewHolder2 = rateViewHolder;
            // The position is captured at bind time and passed to the listener along with this
            // adapter.
            rateViewHolder2.itemView.setOnClickListener(new TrackRateClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_item_list_dialog_list_dialog_item, viewGroup, false);
            // As in the fragment views, missingId follows each lookup so the exception names the
            // first view that is absent; the item root must be a ConstraintLayout.
            int missingId = R.id.checkBox;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            if (checkBox != null) {
                missingId = R.id.textView;
                TextView textView = (TextView) view.findViewById(R.id.textView);
                if (textView != null) {
                    missingId = R.id.textView2;
                    TextView textView2 = (TextView) view.findViewById(R.id.textView2);
                    if (textView2 != null) {
                        FragmentItemListDialogListDialogItemBinding inflate = new FragmentItemListDialogListDialogItemBinding((ConstraintLayout) view, checkBox, textView, textView2);
                        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentItemListDialogLi….context), parent, false)");
                        return new RateViewHolder(inflate);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final class RateViewHolder extends RecyclerView.ViewHolder {
        public final FragmentItemListDialogListDialogItemBinding binding;

        public RateViewHolder(FragmentItemListDialogListDialogItemBinding fragmentItemListDialogListDialogItemBinding) {
            super(fragmentItemListDialogListDialogItemBinding.root);
            Intrinsics.checkNotNullParameter(fragmentItemListDialogListDialogItemBinding, "binding");
            this.binding = fragmentItemListDialogListDialogItemBinding;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, viewGroup, false);
        // Same missing-view tracking for the list and the title; the root must be a LinearLayout.
        int missingId = R.id.list;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.list);
        if (recyclerView != null) {
            missingId = R.id.title;
            TextView textView = (TextView) inflate.findViewById(R.id.title);
            if (textView != null) {
                FragmentItemListDialogListDialogBinding fragmentItemListDialogListDialogBinding = new FragmentItemListDialogListDialogBinding((LinearLayout) inflate, recyclerView, textView);
                Intrinsics.checkNotNullExpressionValue(fragmentItemListDialogListDialogBinding, "FragmentItemListDialogLi…flater, container, false)");
                this.binding = fragmentItemListDialogListDialogBinding;
                return fragmentItemListDialogListDialogBinding.root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentItemListDialogListDialogBinding fragmentItemListDialogListDialogBinding = this.binding;
        // Stays null unless the arguments contain "arg_rates", and setAdapter(null) then leaves
        // the list empty.
        RateListAdapter rateListAdapter = null;
        if (fragmentItemListDialogListDialogBinding != null) {
            RecyclerView recyclerView = fragmentItemListDialogListDialogBinding.list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            FragmentItemListDialogListDialogBinding fragmentItemListDialogListDialogBinding2 = this.binding;
            if (fragmentItemListDialogListDialogBinding2 != null) {
                RecyclerView recyclerView2 = fragmentItemListDialogListDialogBinding2.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.list");
                Bundle arguments = getArguments();
                if (arguments != null) {
                    ArrayList parcelableArrayList = arguments.getParcelableArrayList("arg_rates");
                    if (parcelableArrayList != null) {
                        // Whatever selectRadioCodeRate returns for this list becomes selectedRate,
                        // ahead of adapter creation.
                        this.selectedRate = ((PlayingStateViewModel) this.playingStateViewModel.getValue()).selectRadioCodeRate(parcelableArrayList);
                        Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "it");
                        rateListAdapter = new RateListAdapter(parcelableArrayList);
                    }
                }
                recyclerView2.setAdapter(rateListAdapter);
                return;
            }
            // Reached only when binding was never set by onCreateView.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
