/*
 * Shows the current city name and opens city selection, tagged home, on any tap. The tap needs no
 * bound data, so it is wired once in initViews.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.location.CitySelectActivity;
import com.transsnet.more.radio.R;

public class LocationViewHolder extends BaseViewHolder<CityModel> {

    public TextView addressText;

    public LocationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {
        addressText = itemView.findViewById(R.id.tv_address);
        itemView.setOnClickListener(v -> CitySelectActivity.start(itemView.getContext(), "home"));
    }

    @Override
    public void bindContent(int position, CityModel data) {
        bindCity(data);
    }

    public void bindCity(CityModel city) {
        // city must be non-null; its getName result goes straight into the text view.
        addressText.setText(city.getName());
    }
}
