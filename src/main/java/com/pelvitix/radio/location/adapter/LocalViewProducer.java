/*
 * Produces the header row of the city list: one given city with a radio button and a click target.
 * The constructor marks that city selected when its id matches CityManager's current city.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it and sends taps to the
 * listener as a child click with a null group. The activity therefore handles header and list
 * choices through the same path.
 */
package com.pelvitix.radio.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.pelvitix.radio.expandablerecycleradapter.ViewProducer;
import com.transsnet.more.radio.R;

import app.city.CityManager;

public class LocalViewProducer implements ViewProducer {
    public Context context;
    public CityModel currentCity;
    public BaseExpandableRecyclerViewAdapter.OnItemClickListener<RegionModel, CityModel> listener;

    public LocalViewProducer(Context context, CityModel currentCity, BaseExpandableRecyclerViewAdapter.OnItemClickListener<RegionModel, CityModel> listener) {
        this.context = context;
        this.currentCity = currentCity;
        this.listener = listener;
        CityModel cityModel = CityManager.getInstance().currentCity;
        if (cityModel != null) {
            // currentCity must be non-null whenever CityManager has a current city, because its id
            // is read here.
            if (TextUtils.equals(cityModel.getId(), this.currentCity.getId())) {
                // Only ever sets the flag to true. A non-matching city keeps whatever selected
                // state it already had.
                this.currentCity.setSelected(true);
            }
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh) {
        // Holders of any other type are ignored, and nothing is bound when currentCity is null.
        if (vh instanceof TopViewHolder) {
            TopViewHolder holder = (TopViewHolder) vh;
            if (currentCity != null) {
                holder.nameView.setText(currentCity.getName());
                holder.radioButton.setChecked(currentCity.isSelected());
                holder.container.setOnClickListener(v -> {
                    if (listener != null) {
                        // The group is null for header taps, so a listener must not depend on it.
                        listener.onChildClick(null, currentCity);
                    }
                });
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the producer's own context. parent supplies layout params, and the view is
        // not attached to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_current_location, parent, false);
        return new TopViewHolder(view);
    }

    public static class TopViewHolder extends DefaultEmptyViewHolder {
        public TextView nameView;
        public RadioButton radioButton;
        public ViewGroup container;

        public TopViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_location);
            nameView = itemView.findViewById(R.id.tv_name);
            radioButton = itemView.findViewById(R.id.radio_button);
        }
    }
}
