/*
 * Shows an entry tile for internet radio with up to three cover images, or an empty icon when
 * there are no covers. A tap anywhere opens InternetRadioActivity and sends a btn_clk report.
 * initViews collects the three cover views into covers so binding can load them by index.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelvitix.radio.data.InternetRadio;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.report.ReportItem;
import app.common.CommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class InternetRadioViewHolder extends BaseViewHolder<InternetRadio> {

    public AppCompatImageView emptyIcon;
    public AppCompatImageView coverOne;
    public AppCompatImageView coverTwo;
    public AppCompatImageView coverThree;
    /**
     * Fixed order one, two, three; its size caps how many covers are loaded.
     */
    public List<AppCompatImageView> covers;

    public InternetRadioViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        emptyIcon = itemView.findViewById(R.id.iv_empty);
        coverOne = itemView.findViewById(R.id.iv_cover1);
        coverTwo = itemView.findViewById(R.id.iv_cover2);
        coverThree = itemView.findViewById(R.id.iv_cover3);
        covers = new ArrayList<>();
        covers.add(coverOne);
        covers.add(coverTwo);
        covers.add(coverThree);

        itemView.setOnClickListener(v -> openInternetRadio(itemView, v));
    }

    /**
     * Static and uses only the passed view, so it needs no bound item.
     */
    public static void openInternetRadio(View itemView, View v) {
        InternetRadioActivity.Companion.start(itemView.getContext());
        ReportItem.Builder report = new ReportItem.Builder();
        report.action = "btn_clk";
        report.refer = "int_radio";
        RadioUtils.reportNewsEvent(report.build());
    }

    @Override
    public void bindContent(int position, InternetRadio data) {
        bindRadio(data);
    }

    public void bindRadio(InternetRadio internetRadio) {
        // Every bind first resets all three slots to the default, so slots beyond the new item's
        // cover count show the default instead of an earlier image.
        coverOne.setImageResource(R.drawable.ic_internet_radio_default);
        coverTwo.setImageResource(R.drawable.ic_internet_radio_default);
        coverThree.setImageResource(R.drawable.ic_internet_radio_default);
        // A null item, a null list and an empty list all take the else branch.
        if(internetRadio != null && internetRadio.getCovers() != null && internetRadio.getCovers().size() > 0){
            emptyIcon.setVisibility(View.INVISIBLE);
            for (AppCompatImageView imageView : covers){
                imageView.setVisibility(View.VISIBLE);
            }

            // Loads as many images as the smaller of the cover count and three. With 5 covers only
            // the first 3 load; with 2, the third slot keeps the default set above.
            for (int i = 0; i < internetRadio.getCovers().size() && i < covers.size(); i++) {
                CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(),internetRadio.getCovers().get(i),covers.get(i),R.drawable.ic_internet_radio_default,R.drawable.ic_internet_radio_default);
            }
        }else{
            // INVISIBLE, unlike GONE, keeps the covers' layout space while the empty icon shows.
            emptyIcon.setVisibility(View.VISIBLE);
            for (AppCompatImageView imageView : covers){
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
