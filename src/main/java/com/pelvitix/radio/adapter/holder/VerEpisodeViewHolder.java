/*
 * Shows one content group as a header row (title plus an optional "view more" link) above a nested
 * list of the group's contents. bindContent casts the item to ContentGroup and hands it to
 * bindGroup. bindGroup gives the nested list a fresh VerticalEpisodeAdapter and, when the row is a
 * ReportingView, sets up exposure reporting. A header click reads the inherited data field again,
 * opens the group's shortURL and reports a click event.
 */
package com.pelvitix.radio.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.adapter.VerticalEpisodeAdapter;
import com.pelvitix.radio.data.BaseData;
import com.pelvitix.radio.data.ContentGroup;
import com.transsnet.more.radio.R;

import base.app.core.report.view.exposure.ReportingView;
import app.report.ReportItem;
import app.common.UriRouter;
import download.util.RadioUtils;

public class VerEpisodeViewHolder extends BaseViewHolder {
    public View headerContainer;
    public TextView title;
    public TextView viewMore;
    public RecyclerView childRecycler;

    public VerEpisodeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(int position, BaseData data) {
        // The item must be a ContentGroup; any other BaseData subtype fails this cast with a
        // ClassCastException.
        bindGroup((ContentGroup) data);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        headerContainer = itemView.findViewById(R.id.header_container);
        title = itemView.findViewById(R.id.tv_name);
        viewMore = itemView.findViewById(R.id.tv_view_more);
        childRecycler = itemView.findViewById(R.id.recycler_view);

        // The listener sits on the whole header container, not only the viewMore text.
        // onViewMoreClick does nothing when shortURL is empty, which matches the link being hidden
        // in that case.
        headerContainer.setOnClickListener(this::onViewMoreClick);
        childRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An IndexOutOfBoundsException thrown during a layout pass is caught and printed
                // rather than crashing the app. That pass may then leave children unplaced.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void onViewMoreClick(View view) {
        // Casts the inherited data field to ContentGroup, so that field must hold one when the
        // header is clicked.
        if (!TextUtils.isEmpty(((ContentGroup) data).shortURL)) {
            UriRouter.openUri(((ContentGroup) data).shortURL, null);

            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = ((ContentGroup) data).channelId;
            builder.action = "btn_clk";
            builder.refer = "view_more";
            RadioUtils.reportNewsEvent(builder.build());
        }
    }

    public void bindGroup(ContentGroup group) {
        title.setText(group.channelName);
        // A new adapter on every bind means a recycled holder never diffs the new group against
        // the previous group's list. sourceName is set before submitList so the adapter has it
        // when the items arrive.
        VerticalEpisodeAdapter adapter = new VerticalEpisodeAdapter();
        childRecycler.setAdapter(adapter);
        adapter.sourceName = group.channelId;
        adapter.submitList(group.contents);

        viewMore.setVisibility(TextUtils.isEmpty(group.shortURL) ? View.GONE : View.VISIBLE);
        // Exposure reporting is wired only when the row view is a ReportingView. It gets the child
        // list and a builder tagged "home_group" with the group name as title.
        if (itemView instanceof ReportingView) {
            ReportingView view = (ReportingView) itemView;
            view.setChildRv(childRecycler);
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.refer = "home_group";
            builder.title = group.channelName;
            view.setViewReportBuilder(builder);
        }
    }
}
