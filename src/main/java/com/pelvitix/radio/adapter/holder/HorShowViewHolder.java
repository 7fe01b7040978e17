/*
 * Shows a content group as a titled horizontal strip built by HorizontalShowAdapter, passing down
 * the click listener this holder got at construction. Each bind makes a new adapter, gives it the
 * whole group and submits the group's contents with a ShowScrollRunnable as commit callback. The
 * header routes to the group's short URL and reports the tap only when the URL is non-empty, the
 * same rule that governs the view-more label. ReportingView rows register the inner list as a
 * child and get a group exposure report titled with the channel name.
 */
package com.pelvitix.radio.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.adapter.HomeListAdapter;
import com.pelvitix.radio.adapter.HorizontalShowAdapter;
import com.pelvitix.radio.data.ContentGroup;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.ui.scroll.ShowScrollRunnable;
import app.report.ReportItem;
import app.common.UriRouter;
import app.widget.ItemAnimatorHelper;
import base.app.core.report.view.exposure.ReportingView;

public class HorShowViewHolder extends BaseViewHolder<ContentGroup> {

    public View headerContainer;
    public TextView titleText;
    public TextView viewMoreText;
    public RecyclerView recyclerView;

    public HorShowViewHolder(HomeListAdapter.OnAudioClickListener listener, @NonNull View itemView) {
        // The base constructor stores the listener before initViews runs, so bindGroup can hand it
        // to each new adapter.
        super(listener,itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        headerContainer = itemView.findViewById(R.id.header_container);
        titleText = itemView.findViewById(R.id.tv_name);
        viewMoreText = itemView.findViewById(R.id.tv_view_more);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView,true);

        // The whole header is the tap target; onViewMoreClick checks the URL itself.
        headerContainer.setOnClickListener(this::onViewMoreClick);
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

    @Override
    public void bindContent(int position, ContentGroup data) {
        bindGroup(data);
    }

    public void onViewMoreClick(View v) {
        // Reads the group last stored by bindWithPayloads.
        if(!TextUtils.isEmpty(data.shortURL)){
            UriRouter.openUri(data.shortURL, null);
            ReportItem.Builder report = new ReportItem.Builder();
            report.channelId = data.channelId;
            report.action = "btn_clk";
            report.refer = "view_more";
            RadioUtils.reportNewsEvent(report.build());
        }
    }

    public void bindGroup(ContentGroup data) {
        titleText.setText(data.channelName);

        // A fresh adapter per bind keeps a recycled row from showing the previous group's items.
        HorizontalShowAdapter showAdapter = new HorizontalShowAdapter(listener);
        recyclerView.setAdapter(showAdapter);
        // The whole group is set before submitList so that items bound afterwards can read it.
        showAdapter.contentGroup = data;
        // ShowScrollRunnable gets this holder and runs once the submitted list is committed.
        showAdapter.submitList(data.contents,new ShowScrollRunnable(this));

        if(itemView instanceof ReportingView){
            ReportingView reportingView = (ReportingView) itemView;
            reportingView.setChildRv(recyclerView);

            ReportItem.Builder report = new ReportItem.Builder();
            report.refer = "home_group";
            report.title = data.channelName;
            reportingView.setViewReportBuilder(report);
        }
        // A null or empty shortURL hides the label; for example, a group whose shortURL is ""
        // shows only its title.
        viewMoreText.setVisibility(TextUtils.isEmpty(data.shortURL) ? View.GONE:View.VISIBLE);
    }
}
