/*
 * Lists share targets in a RecyclerView, one row per ResolveEntry, showing its label and icon.
 * Rows are created in onCreateViewHolder with a hand-built ItemShareBinding and filled in
 * onBindViewHolder. Each ItemViewHolder keeps the entry it last bound, so a tap passes that entry
 * to the onClick function given to the constructor.
 */
package com.pelvitix.radio.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resolve.ResolveEntry;

import com.pelvitix.radio.databinding.ItemShareBinding;
import com.transsnet.more.radio.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareAdapter extends RecyclerView.Adapter {

    public final Function1<ResolveEntry, Unit> onClick;
    public final List<ResolveEntry> items;

    /**
     * The list is stored as given, not copied, so the row count follows whatever the caller's list
     * holds when the RecyclerView asks.
     */
    public ShareAdapter(Function1<? super ResolveEntry, Unit> onClick, List<? extends ResolveEntry> list) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(list, "list");
        this.onClick = (Function1<ResolveEntry, Unit>) onClick;
        this.items = (List<ResolveEntry>) list;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "viewHolder");
        ResolveEntry shareBean = this.items.get(position);
        Intrinsics.checkNotNullParameter(shareBean, "shareBean");
        // The click listener is set up once per holder, but holders are recycled. Keeping the
        // bound entry here makes a tap report the row now on screen.
        itemViewHolder.shareBean = shareBean;
        TextView textView = itemViewHolder.binding.shareAppName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.shareAppName");
        textView.setText(shareBean.label);
        itemViewHolder.binding.shareImage.setImageDrawable(shareBean.icon);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception names the first view
        // that was not found.
        int missingId = R.id.share_app_name;
        TextView textView = inflate.findViewById(R.id.share_app_name);
        if (textView != null) {
            missingId = R.id.shareImage;
            ImageView imageView = inflate.findViewById(R.id.shareImage);
            if (imageView != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                ItemShareBinding binding = new ItemShareBinding((LinearLayout) inflate, textView, imageView);
                Intrinsics.checkNotNullExpressionValue(binding, "ItemShareBinding.inflate…ntext), viewGroup, false)");
                return new ItemViewHolder(binding, this.onClick);
            }
        }
        // Reached only when either child view is absent from R.layout.item_share.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemShareBinding binding;
        /**
         * Stays null until the first bind; a tap before then is ignored.
         */
        public ResolveEntry shareBean;

        public ItemViewHolder(ItemShareBinding binding, final Function1<? super ResolveEntry, Unit> onClick) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ResolveEntry shareBean = ItemViewHolder.this.shareBean;
                    if (shareBean != null) {
                        onClick.invoke(shareBean);
                    }
                }
            });
        }
    }
}
