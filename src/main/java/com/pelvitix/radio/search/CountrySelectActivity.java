/*
 * Lists the regions of one country, grouped, in an expandable list and opens a location audio list
 * when a group or a city is tapped. start passes the country id and name as extras, and onCreate
 * reads them before loadCities sends them with the request. A successful response fills cityList,
 * stamps each region with its group's type and name, and hands a copy to the adapter. The submit
 * callback then picks the empty or the content state. The adapter calls back into this activity as
 * its OnItemClickListener, and LoadSir state views cover the RecyclerView while loading or on
 * error.
 */
package com.pelvitix.radio.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.App;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.search.adapter.CountrySelectAdapter;
import com.pelvitix.radio.search.data.CityListData;
import com.transsnet.more.radio.R;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

/**
 * Every click callback casts the group to RegionModel, so the adapter's group items must be the
 * RegionModel instances that loadCities placed there.
 */
public class CountrySelectActivity extends BaseActivity implements BaseExpandableRecyclerViewAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public CountrySelectAdapter adapter;
    public LoadService stateManager;

    /**
     * Holds the last successful response. onError checks it to decide whether the content already
     * shown can stay on screen.
     */
    public List<CityListData> cityList = new ArrayList<>();
    public String countryId;
    public String countryName;
    /**
     * Fixed to false. onGroupLongClick returns this value as it is.
     */
    public boolean canShowRegion() {
        return false;
    }
    /**
     * Fixed to false, and it is the value onInterceptGroupExpand returns for every group.
     */
    public boolean canShowCity() {
        return false;
    }
     @Override
    public boolean onGroupLongClick(BaseExpandableRecyclerViewAdapter.GroupItem group) {
         RegionModel regionModel = (RegionModel) group;
         return canShowRegion();
     }

    @Override
    public boolean onInterceptGroupExpand(BaseExpandableRecyclerViewAdapter.GroupItem group, boolean expand) {
        RegionModel regionModel = (RegionModel) group;
        return canShowCity();

    }

    @Override
    public void onGroupClick(BaseExpandableRecyclerViewAdapter.GroupItem group) {
        RegionModel regionModel = (RegionModel) group;
        if (null != regionModel) {
            // The title joins the region name and its group name with a space. For a region named
            // Ikeja in group Lagos it reads "Ikeja Lagos", and with a null group name it reads
            // "Ikeja " with a trailing space. The group name and type come from the values
            // loadCities stamped on the region.
            AudioListActivity.start(this,
                    AudioListActivity.ListType.Location,
                    regionModel.getId(),
                    regionModel.getName() + " " + (regionModel.getGroupName() == null ? "" : regionModel.getGroupName()),
                    regionModel.getGroupType());
        }

    }

    public static void start(Context context, String countryId, String countryName) {
        if (null == context) {
            context = App.getContext();
        }
        Intent intent = new Intent(context, CountrySelectActivity.class);
        // The extra keys must match the ones onCreate reads back, or countryId and countryName
        // arrive as null.
        intent.putExtra("extra_country_id", countryId);
        intent.putExtra("extra_country_name", countryName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onChildClick(BaseExpandableRecyclerViewAdapter.GroupItem group, Object child) {
        RegionModel regionModel = (RegionModel) group;
        CityModel generalMoel = (CityModel) child;
        if (null != regionModel && null != generalMoel) {
            // Uses the city's own id and name but the enclosing region's group name and type, so a
            // city row and its region share the same group type.
            AudioListActivity.start(this,
                    AudioListActivity.ListType.Location,
                    generalMoel.getId(),
                    generalMoel.getName() + " " + (regionModel.getGroupName() == null ? "" : regionModel.getGroupName()),
                    regionModel.getGroupType());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before loadCities runs below, because the request is built from
        // countryId and countryName.
        countryId = getIntent().getStringExtra("extra_country_id");
        countryName = getIntent().getStringExtra("extra_country_name");
        setContentView(R.layout.acitivity_country_select);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new CountrySelectAdapter();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // The request starts before stateManager is registered. Until registration, showState and
        // the null-checked calls in the observer do nothing.
        loadCities();
        stateManager = LoadSir.getDefault().register(recyclerView);
        // The retry handler shows the loading state first, so the error view is replaced while the
        // new request runs.
        CommonUtilsKt.bindErrorStateRetry(stateManager, v -> {
            showState(LoadingState.class);
            loadCities();
        });
    }

    public final void showState(Class<? extends Callback> stateType) {
        if (stateManager != null) {
            stateManager.showCallback(stateType);
        }
    }

    public final void loadCities() {
        // Sends the country id and name to ApiService.getLocationCityList and passes the stream
        // through CommonUtilsKt.ioToMainThread before subscribing.
        ServiceFactory.create(ApiService.class)
                .getLocationCityList(countryId,countryName)
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<BaseResponse<List<CityListData>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Each subscription is added to the activity's disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<CityListData>> resp) {
                        // A response that arrives after the activity has started finishing is
                        // dropped, so no views are touched.
                        if (isFinishing()) {
                            return;
                        }
                        // Only bizCode 10000 counts as success. Any other code goes through
                        // onError(null), so it follows the same error-or-keep-content rule as a
                        // network failure.
                        if (resp.bizCode == 10000) {
                            // cityList is cleared before it is refilled, so it always mirrors the
                            // latest successful response and never accumulates old groups.
                            cityList.clear();
                            cityList.addAll(resp.data);
                            // each region carries the type and name of its group
                            for(CityListData data: cityList) {
                                List<RegionModel> location = data.location;
                                // Groups whose location list is null are kept but have no regions
                                // to stamp.
                                if(location != null) {
                                    for(RegionModel regionModel: location) {
                                        regionModel.setGroupType(data.type);
                                        regionModel.setGroupName(data.name);
                                    }
                                }
                            }
                            if(null != adapter) {
                                // A fresh ArrayList is submitted instead of cityList itself. The
                                // callback picks the empty or content state from cityList once the
                                // adapter has taken the list.
                                adapter.submitList(new ArrayList(cityList), () -> showEmptyOrContent());
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        // The error view appears only when nothing has loaded yet. After an
                        // earlier success, a failed reload switches back to the existing content
                        // instead.
                        if(cityList.isEmpty()) {
                            if (stateManager != null) {
                                stateManager.showCallback(ErrorState.class);
                            }
                        } else {
                            if (stateManager != null) {
                                stateManager.showCallback(SuccessCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * SuccessCallback is LoadSir's state that reveals the wrapped RecyclerView, so a non-empty
     * list shows the groups and an empty one shows EmptyState.
     */
    public void showEmptyOrContent() {
        if (cityList.isEmpty()) {
            showState(EmptyState.class);
        } else {
            showState(SuccessCallback.class);
        }
    }



}
