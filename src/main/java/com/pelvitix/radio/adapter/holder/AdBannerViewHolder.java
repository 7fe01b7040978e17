/*
 * Renders one banner image for a BannerData item and opens the banner's link on tap. The image
 * height comes from the item's height or, failing that, from the layout's own height. The click
 * handler is set once in initViews and reads the holder's data field, which bindWithPayloads sets
 * before bindContent, so it acts on the last bound banner. ReportingView rows get an ad_show
 * exposure report and taps send ad_click, both with source type 6.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelvitix.radio.App;
import com.pelvitix.radio.data.BannerData;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.city.AppUtils;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.UriRouter;
import base.app.core.report.view.exposure.ReportingView;

public class AdBannerViewHolder extends BaseViewHolder<BannerData> {

    public AppCompatImageView backgroundImage;

    /**
     * Height from the inflated layout, saved once in initViews. Rows bound with a height of zero
     * or less restore it after a recycled view was resized.
     */
    private int layoutHeight;

    public AdBannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        backgroundImage = itemView.findViewById(R.id.iv_bg);
        layoutHeight = backgroundImage.getLayoutParams().height;

        itemView.setOnClickListener(v -> {
            UriRouter.openUri(data.linkUrl,null);
            ReportItem report = new ReportItem.Builder()
                    .setItemId(data.id)
                    .setSourceType("6")
                    .setAction("ad_click")
                    .setRefer("home")
                    .build();
            RadioUtils.reportNewsEvent(report);
        });
    }

    @Override
    public void bindContent(int position, BannerData data) {
        bindBanner(data);
    }

    public void bindBanner(BannerData newData) {
        // A positive height goes through dipToPx and is applied; zero or a negative value falls
        // back to the saved layout height. Both branches set the height, so a recycled row never
        // keeps another banner's size.
        if(newData.height > 0){
            ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
            lp.height = AppUtils.dipToPx(App.getAppContext(),newData.height);
            backgroundImage.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
            lp.height = layoutHeight;
            backgroundImage.setLayoutParams(lp);
        }
        CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(),newData.background,backgroundImage,R.drawable.ic_default,R.drawable.ic_default);
        if(itemView instanceof ReportingView){
            ReportingView reportingView = (ReportingView) itemView;
            reportingView.setIgnoreDetachEvent(false);

            ReportItem.Builder reportBuilder = new ReportItem.Builder();
            // Uses the field data, which bindWithPayloads has already set to the same object
            // passed here as newData.
            reportBuilder.itemId = data.id;
            reportBuilder.sourceType = "6";
            reportBuilder.action = "ad_show";
            reportBuilder.refer = "home";
            reportingView.setViewReportBuilder(reportBuilder);
        }
    }

}
