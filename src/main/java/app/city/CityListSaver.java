/*
 * Observes a location-state list response for one city id. On business code 10000 it stores the
 * response's state-check string in the radio preferences under a per-city key. It then writes a
 * non-empty state list as JSON to a per-city file in the city config directory. The subscribe,
 * error and completion callbacks do nothing, so a failed request leaves both the preference and
 * the file as they were.
 */
package app.city;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.LocationStateListVO;
import com.pelvitix.radio.data.RegionModel;

import app.common.CommonUtilsKt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class CityListSaver implements Observer<BaseResponse<LocationStateListVO>> {
    public final String cityId;

    public CityListSaver (String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void onSubscribe (Disposable d) {

    }

    @Override
    public void onNext (BaseResponse<LocationStateListVO> response) {
        if (response.bizCode == 10000) {
            LocationStateListVO data = response.data;
            if (data != null) {
                List<RegionModel> states = data.states;
                String stateCheck = data.stateCheck;
                // The state check is stored even when the list is null or empty, so it can change
                // while the cached file keeps the previous list.
                CommonUtilsKt.getRadioPrefs().edit().putString("key_city_list_state_check_" + cityId, stateCheck).apply();
                //数据为空时不覆盖缓存文件
                if (states != null && states.size() > 0) {
                    saveCityList(cityId, states);
                }
            }
        }
    }

    private void saveCityList (String cityId, List<RegionModel> states) {
        // Also guards direct calls: with an empty id the file name would collapse to
        // "city_list_.json".
        if (TextUtils.isEmpty(cityId) || states.isEmpty()) return;
        File config = new File(AppUtils.getCityConfigDir(), "city_list_" + cityId + ".json");
        String json = new Gson().toJson(states);
        if (json == null) return;
        try {
            if (config.exists() || config.createNewFile()) {
                // The false append flag truncates the file, so each save replaces the whole list;
                // an IOException is only printed and the method returns normally.
                FileWriter fileWriter = new FileWriter(config, false);
                try {
                    fileWriter.write(json);
                } finally {
                    fileWriter.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError (Throwable e) {
    }

    @Override
    public void onComplete () {
    }
}
