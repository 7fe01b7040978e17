/*
 * Holds the process-wide current city, chosen at construction from the saved selected city, then
 * the saved IP location, then the default city. fetchLocalInfo sends an optional request as JSON
 * to the local-info endpoint on IO schedulers. It saves every valid result as the IP location. It
 * replaces currentCity only when no selected city is saved and the id differs, then sets
 * cityChanged and publishes a ConnectionEvent. reset clears both saved locations, reruns the same
 * fallback chain and always publishes a ConnectionEvent.
 */
package app.city;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.network.ApiService;

import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.event.ConnectionEvent;
import app.core.common.network.ServiceFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class CityManager {
    public volatile static CityManager instance;
    public CityModel currentCity;
    // 是否已切换city
    public boolean cityChanged;
    public long timestamp;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock on the fast path.
     */
    public static CityManager getInstance () {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }
        return instance;
    }

    public CityManager () {
        CityModel city = AppUtils.getSelectedCity();
        if (city == null) {
            city = AppUtils.getIpLocation();
        }
        // 如果没有本地缓存，则使用默认的数据
        if (city == null) {
            city = AppUtils.getDefaultCity();
        }
        currentCity = city;
    }

    public void fetchLocalInfo (@Nullable LocalInfoRequest data) {
        // Without a request the body is an empty JSON object rather than a serialized null.
        String requestData = "{}";
        if (data != null) {
            requestData = new Gson().toJson(data);
        }
        ServiceFactory.create(ApiService.class).getLocalInfo(requestData)
                .compose(CommonUtilsKt::ioSchedulers)
                .subscribe(new Observer<BaseResponse<CityModel>>() {

                    @Override
                    public void onSubscribe (Disposable d) {

                    }

                    @Override
                    public void onNext (BaseResponse<CityModel> baseResponse) {
                        // Responses with any other business code, or whose city lacks an id or a
                        // name, are dropped silently, as are network errors.
                        if (baseResponse.bizCode == 10000) {
                            CityModel data = baseResponse.data;
                            if (data != null && !TextUtils.isEmpty(data.getId()) && !TextUtils.isEmpty(data.getName())) {
                                CityManager cityManager = CityManager.this;
                                // Saved before the selected-city check, so the IP location is
                                // refreshed even when the current city stays the same.
                                AppUtils.saveIpLocation(data);
                                // A saved selected city takes priority, so the fetched city then
                                // only updates storage and never currentCity.
                                if (AppUtils.getSelectedCity() == null) {
                                    // 切换不同的city,进行回调
                                    if (cityManager.currentCity == null || !TextUtils.equals(data.getId(), cityManager.currentCity.getId())) {
                                        cityManager.currentCity = data;
                                        cityManager.cityChanged = true;
                                        EventBus.InstanceHolder.instance.bus.onNext(new ConnectionEvent());
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError (Throwable e) {

                    }

                    @Override
                    public void onComplete () {

                    }
                });
    }

    public void reset() {
        // 重置已经选择的city/地区
        AppUtils.saveSelectedLocation(null);
        // Both saved locations are cleared before the constructor's fallback chain runs again, and
        // the event is published whether or not the city changed.
        AppUtils.saveIpLocation(null);
        CityModel city = AppUtils.getSelectedCity();
        if (city == null) {
            city = AppUtils.getIpLocation();
        }
        // 如果没有本地缓存，则使用默认的数据
        if (city == null) {
            city = AppUtils.getDefaultCity();
        }
        currentCity =city;
        EventBus.InstanceHolder.instance.bus.onNext(new ConnectionEvent());
    }

}
