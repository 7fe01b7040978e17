/*
 * Paged RecyclerView adapter that appends one extra row after the data items to show the current
 * NetworkState: a progress bar while running, a retry button on failure and any error message. The
 * row is present whenever networkState is set and is not SUCCESS. getItemCount, getItemViewType
 * and both bind paths depend on hasExtraRow, and setNetworkState sends the matching insert, remove
 * or change notification. Subclasses supply only the holders for data items, and the state row's
 * holder calls retryCallback when its button is pressed.
 */
package com.pelvitix.radio.repository.reddit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.databinding.NetworkStateItemBinding;
import com.transsnet.more.radio.R;

import app.paging.model.NetworkState;
import app.paging.model.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AbstractLoadingAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    public final Function0<Unit> retryCallback;
    public NetworkState networkState;

    public AbstractLoadingAdapter(DiffUtil.ItemCallback<T> mDiffer, Function0<Unit> retryCallback) {
        super(mDiffer);
        this.retryCallback = retryCallback;
    }

    /**
     * Called for view type 2; the holder it returns receives data items through bind.
     */
    public abstract BaseViewHolder<T> createDataViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) holder;
        // Partial updates go straight to bind with their payloads; an empty payload list means a
        // full rebind through the two-argument overload.
        if (!payloads.isEmpty()) {
            baseViewHolder.bind(getItem(position), payloads);
        } else {
            onBindViewHolder(baseViewHolder, position);
        }
    }

    public final boolean hasExtraRow() {
        NetworkState networkState2 = this.networkState;
        if (networkState2 == null) {
            return false;
        }
        // Any non-null state other than SUCCESS keeps the row, while null or SUCCESS hides it.
        return !Objects.equals(networkState2, NetworkState.SUCCESS);
    }

    public final void setNetworkState(NetworkState networkState2) {
        NetworkState previousState = this.networkState;
        // Row presence has to be read before the field changes, because hasExtraRow reads that
        // field.
        boolean previousExtraRow = hasExtraRow();
        this.networkState = networkState2;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // super.getItemCount() counts data items only, so it equals the row's index: with
                // 20 items the row sits at position 20.
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && !Objects.equals(previousState, networkState2)) {
            // The row stays but shows a new state; for example, going from RUNNING to FAILED with
            // 20 items updates position 20.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getItemCount() {
        // Example: 20 data items and a FAILED state give 21 rows.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    // View type 1 is the network state row at the end, 2 is a data item.
    public int getItemViewType(int position) {
        return (!hasExtraRow() || position != getItemCount() - 1) ? 2 : 1;
    }

    public void onBindViewHolder(@NonNull BaseViewHolder<T> baseViewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                baseViewHolder.bind(getItem(position), new ArrayList());
            }
        } else {
            NetworkStateItemViewHolder<T> networkStateItemViewHolder = (NetworkStateItemViewHolder) baseViewHolder;
            NetworkState networkState2 = this.networkState;
            ProgressBar progressBar = networkStateItemViewHolder.binding.progressBar;
            // 0 is View.VISIBLE and 8 is View.GONE, so the progress bar shows only while the state
            // is RUNNING.
            progressBar.setVisibility(((networkState2 != null ? networkState2.status : null) == Status.RUNNING ? 1 : 0) != 0 ? 0 : 8);
            Button button = networkStateItemViewHolder.binding.retryButton;
            // The retry button shows only for FAILED.
            button.setVisibility(((networkState2 != null ? networkState2.status : null) == Status.FAILED ? 1 : 0) != 0 ? 0 : 8);
            TextView textView = networkStateItemViewHolder.binding.errorMsg;
            textView.setText(networkState2 != null ? networkState2.msg : null);
            // The message view is shown only when the state carries a non-null message.
            textView.setVisibility(((networkState2 != null ? networkState2.msg : null) == null ? 0 : 1) != 0 ? 0 : 8);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder<T>) holder, position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            Function0<Unit> callback = this.retryCallback;
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.network_state_item, viewGroup, false);
            // id follows each lookup in turn, so the exception names the first view missing from
            // the inflated layout.
            int id = R.id.error_msg;
            TextView textView = (TextView) inflate.findViewById(R.id.error_msg);
            if (textView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    id = R.id.retry_button;
                    Button button = (Button) inflate.findViewById(R.id.retry_button);
                    if (button != null) {
                        NetworkStateItemBinding networkStateItemBinding = new NetworkStateItemBinding((LinearLayout) inflate, textView, progressBar, button);
                        return new NetworkStateItemViewHolder(networkStateItemBinding, callback);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        } else if (viewType == 2) {
            // Data rows come from the subclass.
            return createDataViewHolder(viewGroup);
        } else {
            throw new IllegalArgumentException("unknown view type " + viewType);
        }
    }
}
