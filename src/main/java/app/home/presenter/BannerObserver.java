/*
 * Handles the home banner config response. On success code 10000 with an attached view, it resets
 * the presenter's banner list. It then parses the first config entry's value as a JSON array of
 * banner objects, keeps entries of version 1 or lower, and re-renders. Errors, completion and
 * subscription are ignored, so a failed request leaves earlier banners in place.
 */
package app.home.presenter;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.BannerData;
import com.pelvitix.radio.data.CommonConfigResponse;

import app.home.view.DetachableView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerObserver implements Observer {
    public final HomePresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Object value) {
        JSONArray jsonArray;
        JSONObject json;
        BaseResponse response = (BaseResponse) value;

        DetachableView vm = presenter.view;
        if (vm != null && !vm.isDetached() && response.bizCode == 10000) {
            // True only on the first successful response, while the list is still null; render
            // uses it to scroll to the top.
            boolean isFirst = presenter.banners == null;
               if (presenter.banners == null) {
                presenter.banners = new ArrayList<>();
            }
            // Clearing before parsing means an empty or malformed config empties the banners
            // instead of keeping stale ones.
            presenter.banners.clear();

            List configResp = (List) response.data;
            if (configResp != null && configResp.size() > 0) {
                // Only the first config entry is read; loadData requests a single config key.
                CommonConfigResponse configResponse = (CommonConfigResponse) configResp.get(0);
                if (configResponse != null) {
                    String configValue = configResponse.getConfigValue();
                    // A value that is not a JSON array is logged and treated as no banners.
                    try {
                        jsonArray = new JSONArray(configValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonArray = null;
                    }

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // A non-object element is skipped on its own, and the remaining
                                // elements still load.
                                json = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                json = null;
                            }

                            if (json != null) {
                                int version = json.optInt("version", 0);
                                // A missing version counts as 0 and is kept; versions above 1 are
                                // dropped.
                                if (version <= 1) {
                                    // Defaults are height 78 and position -1, which render places
                                    // at the list end, plus empty id, background and link.
                                    BannerData bannerData = new BannerData(
                                            json.optString("id", ""),
                                            json.optInt("height", 78),
                                            json.optInt("position", -1),
                                            json.optString("background", ""),
                                            json.optString("linkUrl", ""));
                                    presenter.banners.add(bannerData);
                                }
                            }
                        }
                    }
                }

            }

            // 渲染
            presenter.render(isFirst);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public BannerObserver(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
