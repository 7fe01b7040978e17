/*
 * Lists countries, each row showing a CityListData name above a nested AreaSelectAdapter that
 * holds the country's regions. The outer list is diffed by name, and content changes are found
 * through CityListData.equals. The nested list is not diffed but is refilled and fully redrawn on
 * every bind. The public listener is copied into each nested adapter when its row is created, so
 * region and city clicks from every row reach that listener.
 */
package com.pelvitix.radio.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.pelvitix.radio.location.adapter.AreaSelectAdapter;
import com.pelvitix.radio.search.data.CityListData;
import com.transsnet.more.radio.R;

import app.util.DialogHelper;

import java.util.List;

public class CountrySelectAdapter extends ListAdapter<CityListData, CountrySelectAdapter.ViewHolder> {

    /**
     * Read only when a row is created, so it must be set before rows are first built. Rows built
     * earlier keep the listener they were given, and a null value is passed on as it is.
     */
    public BaseExpandableRecyclerViewAdapter.OnItemClickListener<RegionModel, CityModel> listener = null;

    public CountrySelectAdapter() {
        super(new DiffUtil.ItemCallback<CityListData>() {
            @Override
            public boolean areItemsTheSame(@NonNull CityListData oldItem, @NonNull CityListData newItem) {
                // Only the name decides row identity, so a change in type or location under the
                // same name is treated as a content change of the same row.
                return TextUtils.equals(oldItem.name, newItem.name);
            }

            @Override
            public boolean areContentsTheSame(@NonNull CityListData oldItem, @NonNull CityListData newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    public CountrySelectAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new CountrySelectAdapter.ViewHolder(
                DialogHelper.inflate(parent, R.layout.item_country_select, parent, false), listener
        );
    }

    @NonNull
    @Override
    public CountrySelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CountrySelectAdapter.ViewHolder holder, int position) {
        CityListData data = getItem(position);
        holder.nameView.setText(data.name);
        AreaSelectAdapter areaAdapter = holder.areaAdapter;
        List<RegionModel> location = data.location;
        // regionList is refilled in place, and the full refresh below redraws the nested rows. When
        // location is null, the list stays empty.
        areaAdapter.regionList.clear();
        if (location != null) {
            areaAdapter.regionList.addAll(location);
        }
        holder.areaAdapter.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public AreaSelectAdapter areaAdapter;

        public ViewHolder(@NonNull View itemView, BaseExpandableRecyclerViewAdapter.OnItemClickListener<RegionModel, CityModel> listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            // Each row owns its nested adapter, whose regionList is refilled in onBindViewHolder,
            // so rows never share one region list.
            areaAdapter = new AreaSelectAdapter(false);
            areaAdapter.listener = listener;
            recyclerView.setAdapter(areaAdapter);
        }
    }
}
