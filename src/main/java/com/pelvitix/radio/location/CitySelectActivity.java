/*
 * Shows a city picker: regions and their cities in an expandable list, with a header row for the
 * detected or default city. onCreate loads the regions on a background thread, from the cache
 * first and from bundled assets when the cache gives nothing. It marks the selected city, then
 * posts updateRegions to the main thread to fill the adapter. A tap on a list city or on the
 * header goes through selectCity, which reports and saves the choice, updates CityManager and
 * broadcasts a ConnectionEvent when the city differs, then closes the screen.
 */
package com.pelvitix.radio.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.pelvitix.radio.location.adapter.AreaSelectAdapter;
import com.pelvitix.radio.location.adapter.LocalViewProducer;
import com.transsnet.more.radio.R;

import app.city.AppUtils;
import app.city.CityManager;
import app.common.EventBus;
import app.common.ThreadPools;
import app.event.ConnectionEvent;
import app.report.ReportItem;
import download.util.RadioUtils;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity implements BaseExpandableRecyclerViewAdapter.OnItemClickListener<RegionModel, CityModel> {

    public RecyclerView recyclerView;
    public AreaSelectAdapter adapter;
    public List<RegionModel> regions = new ArrayList<>();
    public LoadService<?> stateLayout;

    /**
     * Falls back to the application context when none is given, and a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. Each call also reports an open_loc_choice event
     * with the caller's tag as refer.
     */
    public static void start(Context context, String from) {
        if (context == null) {
            context = App.getAppContext();
        }
        Intent intent = new Intent(context, CitySelectActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.action = "open_loc_choice";
        builder.refer = from;
        RadioUtils.reportNewsEvent(builder.build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new AreaSelectAdapter(true);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // The list stays in the wrapper's loading state until updateRegions calls showSuccess.
        stateLayout = com.kingja.loadsir.core.LoadSir.getDefault().register(recyclerView);

        // load cities
        ThreadPools.getInstance().threadPool.execute(() -> {
            List<RegionModel> cachedList = AppUtils.loadCitiesFromCache();
            // regions is replaced on the pool thread here and read by updateRegions only after the
            // post below.
            regions = cachedList;
            // Assets are the fallback when the cache returns null or an empty list. The assets
            // result itself may still be null, and updateRegions copies nothing in that case.
            if (regions == null || regions.isEmpty()) {
                List<RegionModel> assetsList = AppUtils.loadCitiesFromAssets();
                regions = assetsList;
            }
            // mark selected city
            AppUtils.markSelectedCity(regions);
            RadioUtils.postToMainThread(this::updateRegions);
        });

        // location header view
        CityModel currentLocation = AppUtils.getIpLocation();
        if (currentLocation == null) {
            currentLocation = AppUtils.getDefaultCity();
        }
        if (currentLocation != null) {
            LocalViewProducer producer = new LocalViewProducer(this, currentLocation, this);
            adapter.showHeaderWhenEmpty = false;
            // A newly created producer never equals the stored one, so this branch always installs
            // it and refreshes the adapter.
            if (adapter.headerViewProducer != producer) {
                adapter.headerViewProducer = producer;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty hook reached from onGroupClick, so a group tap triggers nothing here.
     */
    public void onGroupClicked() {

    }

    @Override
    public boolean onGroupLongClick(RegionModel group) {
        return isExpandAllowed();
    }

    public boolean isExpandAllowed() {
        return false;
    }

    @Override
    public boolean onInterceptGroupExpand(RegionModel group, boolean shouldExpand) {
        boolean isCollapseAllowed = isCollapseAllowed();
        return isCollapseAllowed;
    }

    public boolean isCollapseAllowed() {
        return false;
    }

    @Override
    public void onChildClick(RegionModel group, CityModel child) {
        selectCity(child);
    }

    /**
     * Must run on the main thread. It copies regions into the adapter's own list, or keeps the old
     * contents when regions is null. It then refreshes every row and shows success even when the
     * list is empty.
     */
    public void updateRegions() {
        if (regions != null) {
            adapter.regionList.clear();
            adapter.regionList.addAll(regions);
        }
        adapter.notifyDataSetChanged();
        stateLayout.showSuccess();
    }

    /**
     * Expects a non-null cityModel. The choice is reported and saved before the comparison, so the
     * saved location is rewritten even when the same city is picked again.
     */
    public void selectCity(CityModel cityModel) {
        // report
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.itemId = cityModel.getId();
        builder.action = "loc_choose";
        builder.refer = "loc_choice";
        RadioUtils.reportNewsEvent(builder.build());
        CityManager cityManager = CityManager.getInstance();
        AppUtils.saveSelectedLocation(cityModel);
        // notify listeners only when the city actually changes
        if (cityManager.currentCity == null || !TextUtils.equals(cityModel.getId(), cityManager.currentCity.getId())) {
            cityManager.currentCity = cityModel;
            cityManager.cityChanged = true;
            // The event is emitted only after currentCity and cityChanged are set, so subscribers
            // see the new city.
            EventBus.InstanceHolder.instance.bus.onNext(new ConnectionEvent());
        }
        finish();
    }

    @Override
    public void onGroupClick(RegionModel group) {
        onGroupClicked();
    }
}
