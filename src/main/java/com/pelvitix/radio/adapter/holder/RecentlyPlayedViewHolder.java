/*
 * Shows the recently played group as a horizontal strip backed by RecentlyPlayedAdapter, with a
 * header that opens the history screen. Each bind builds a new adapter, sets its sourceName to the
 * group's channelId, and submits the contents with a scroll runnable as commit callback. The
 * header tap also sends a view_more report with the bound group's channel id. ReportingView rows
 * register the strip as a child list and attach a group exposure report.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.adapter.RecentlyPlayedAdapter;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.fragments.HistoryActivity;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.ui.scroll.RecentlyPlayedScrollRunnable;
import app.report.ReportItem;
import app.widget.ItemAnimatorHelper;
import base.app.core.report.view.exposure.ReportingView;

public class RecentlyPlayedViewHolder extends BaseViewHolder<ContentGroup> {

    public View headerContainer;
    public RecyclerView recyclerView;

    public RecentlyPlayedViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        headerContainer = itemView.findViewById(R.id.header_container);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView,true);

        // The history screen opens on tap whatever the group holds. openHistory reads data for the
        // report, so the row must be bound before it is tapped.
        headerContainer.setOnClickListener(v -> openHistory(itemView, v));
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // an inconsistent adapter state is logged instead of crashing
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void openHistory(View itemView, View v) {
        HistoryActivity.start(itemView.getContext());
        ReportItem.Builder report = new ReportItem.Builder();
        report.channelId = data.channelId;
        report.action = "btn_clk";
        report.refer = "view_more";
        RadioUtils.reportNewsEvent(report.build());
    }

    @Override
    public void bindContent(int position, ContentGroup data) {
        bindGroup(data);
    }

    public void bindGroup(ContentGroup data) {
        // A fresh adapter per bind keeps a recycled row from showing the previous group's items.
        RecentlyPlayedAdapter recentlyPlayedAdapter = new RecentlyPlayedAdapter();
        recyclerView.setAdapter(recentlyPlayedAdapter);
        // sourceName is set before submitList, so every row's reports carry this channel id.
        recentlyPlayedAdapter.sourceName = data.channelId;
        // The runnable receives this holder and runs once the list is committed.
        recentlyPlayedAdapter.submitList(data.contents, new RecentlyPlayedScrollRunnable(this));

        if(itemView instanceof ReportingView){
            ReportingView reportingView = (ReportingView) itemView;
            reportingView.setChildRv(recyclerView);

            ReportItem.Builder report = new ReportItem.Builder();
            report.refer = "home_group";
            report.title = data.channelName;
            reportingView.setViewReportBuilder(report);
        }
    }
}
