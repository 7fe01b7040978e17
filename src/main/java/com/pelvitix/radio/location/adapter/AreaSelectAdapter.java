/*
 * Adapts RegionModel groups and their CityModel children to an expandable RecyclerView for
 * choosing a city. Group rows show the region name and an up or down arrow for expandable regions.
 * When showRadio is on, regions that cannot expand show a radio button instead. Child rows show
 * the city name and a radio button checked from the city's selected flag. The owner fills
 * regionList and calls notifyDataSetChanged, and onCityClicked forwards a city to the listener's
 * onChildClick.
 */
package com.pelvitix.radio.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.transsnet.more.radio.R;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectAdapter extends BaseExpandableRecyclerViewAdapter {
    /**
     * The activity clears and refills this list. Group count and positions read it directly, so
     * any change needs a notifyDataSetChanged.
     */
    public List<RegionModel> regionList = new ArrayList<>();
    /**
     * Read when each view holder is created and on every group bind. It is set only by the
     * constructor.
     */
    public boolean showRadio;

    public AreaSelectAdapter(boolean showRadio) {
        this.showRadio = showRadio;
    }

    @Override
    public int getGroupCount() {
        return regionList.size();
    }

    @Override
    public GroupItem getGroupItem(int groupIndex) {
        return regionList.get(groupIndex);
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder h, GroupItem g, boolean isExpanded) {
        StateViewHolder holder = (StateViewHolder) h;
        RegionModel model = (RegionModel) g;
        holder.nameView.setText(model.getName());
        // radio button
        boolean visible = showRadio && !model.isExpandable();
        holder.radioButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (model.isExpandable()) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(isExpanded ? R.drawable.svg_drop_up : R.drawable.svg_drop_down);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when no listener is set. childView is not used.
     */
    public void onCityClicked(RegionModel group, CityModel child, View childView) {
        if (listener != null) {
            listener.onChildClick(group, child);
        }
    }

    /**
     * Assumes children are CityModel and holders come from onCreateChildViewHolder. Any other type
     * fails the casts.
     */
    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, GroupItem group, Object child) {
        ((CityViewHolder) holder).bind((CityModel) child);
    }

    @Override
    public CityViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_area_city, parent, false));
    }

    @Override
    public StateViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new StateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_area_state, parent, false));
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RadioButton radioButton;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_area_city_name);
            radioButton = itemView.findViewById(R.id.radio_button);
            // With GONE the hidden button takes no space in the row.
            radioButton.setVisibility(showRadio ? View.VISIBLE : View.GONE);
        }

        public void bind(CityModel model) {
            nameView.setText(model.getName());
            // The checked state comes only from the model, so a recycled row never keeps the
            // previous city's check.
            radioButton.setChecked(model.isSelected());
        }
    }

    public class StateViewHolder extends BaseGroupViewHolder {
        public TextView nameView;
        public AppCompatImageView arrowView;
        public RadioButton radioButton;

        public StateViewHolder(View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            nameView = itemView.findViewById(R.id.tv_area_state_name);
            radioButton = itemView.findViewById(R.id.radio_button);
            radioButton.setVisibility(showRadio ? View.VISIBLE : View.GONE);
        }
    }
}
