/*
 * Fetches a remote config value, turns it into SearchData entries and shows them through a
 * SearchAdapter and a ResultView. load() requests "radio_search_" plus
 * CountryManager.getLanguage2() from ConfigRepository. It reads the first config value as a JSON
 * array, rebuilds items and submits a copy to the adapter, with showResult as the callback. Each
 * callback returns early when the view is missing or finished. Responses that cannot be used are
 * sent to onError.
 */
package app.search.presenter;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.CommonConfigResponse;
import com.pelvitix.radio.search.adapter.SearchAdapter;
import com.pelvitix.radio.search.data.SearchData;

import app.search.contract.Loader;
import app.search.contract.ResultView;
import app.search.remote.ConfigRepository;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.country.CountryManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter implements Loader {

    public ResultView view;
    public SearchAdapter adapter;
    public ConfigRepository repository;

    /**
     * Holds the last parsed entries. It is cleared only once a new response parses into a JSON
     * array, so a failed reload keeps the earlier entries. onError and showResult pick the state
     * by whether this list is empty.
     */
    public List<SearchData> items = new ArrayList<>();

    public SearchPresenter(ResultView view, SearchAdapter searchAdapter) {
        this.view = view;
        this.adapter = searchAdapter;
        repository = new ConfigRepository();
    }

    @Override
    public void load() {
        Observable<BaseResponse<List<CommonConfigResponse>>> observable = repository
                .fetchConfig("radio_search_" + CountryManager.getLanguage2());
        observable.subscribe(new Observer<BaseResponse<List<CommonConfigResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<List<CommonConfigResponse>> listBaseResponse) {
                // A late response after the screen is gone or finished is ignored, so the closed
                // view is never touched.
                if (view == null || view.isFinished()) {
                    return;
                }
                // Parsing goes ahead only for bizCode 10000 with a non-empty data list and a
                // non-null first element; anything else reaches onError(null). Only the first
                // config entry is read.
                if (listBaseResponse.bizCode == 10000) {
                    List<CommonConfigResponse> configResponse = listBaseResponse.data;
                    if (configResponse != null && configResponse.size() > 0) {
                        CommonConfigResponse response = configResponse.get(0);
                        if (response != null) {
                            String configValue = response.getConfigValue();
                            JSONArray jsonArray = null;
                            try {
                                // If the value is not a JSON array, jsonArray stays null and
                                // control reaches onError(null).
                                jsonArray = new JSONArray(configValue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonArray != null) {
                                // Clearing only after a successful array parse keeps old entries
                                // when the response cannot be used.
                                items.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = null;
                                    try {
                                        // A non-object element is logged and skipped, and the loop
                                        // continues.
                                        jsonObject = jsonArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (jsonObject != null) {
                                        // Entries with a version above 1 are skipped; a missing or
                                        // non-numeric version reads as 0 and is kept. For versions
                                        // 1, 2 and 3, only the first entry survives.
                                        if (jsonObject.optInt("version", 0) > 1) {
                                            continue;
                                        }
                                        // Missing id, linkUrl or displayName fields become empty
                                        // strings instead of rejecting the entry.
                                        items.add(new SearchData(
                                                jsonObject.optString("id", ""),
                                                jsonObject.optString("linkUrl", ""),
                                                jsonObject.optString("displayName", "")));
                                    }
                                }
                                if (view != null && !view.isFinished() && adapter != null) {
                                    // The adapter is given a copy, so a later clear of items
                                    // cannot change its list. If the view has finished or the
                                    // adapter is null, items changes but no state is shown.
                                    adapter.submitList(new ArrayList<>(items), () -> showResult());
                                }
                                return;
                            }
                        }
                    }
                }
                // Calls this observer's own onError; the null argument is not used there.
                onError(null);
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null && !view.isFinished()) {
                    view.hideLoading();
                    // No entries means the error state; otherwise the previous results remain
                    // visible as success.
                    if (items.isEmpty()) {
                        view.showState(ErrorState.class);
                    } else {
                        view.showState(com.kingja.loadsir.callback.SuccessCallback.class);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs as the adapter's submit callback. An empty array, or one whose entries were all skipped
     * by version, shows EmptyState rather than ErrorState.
     */
    public void showResult() {
        if (view == null || view.isFinished()) {
            return;
        }
        view.hideLoading();
        if (items.isEmpty()) {
            view.showState(EmptyState.class);
        } else {
            view.showState(com.kingja.loadsir.callback.SuccessCallback.class);
        }
    }
}
