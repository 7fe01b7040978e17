/*
 * Builds a config request for one key and returns it as an RxJava Observable. fetchConfig puts
 * appId, namespace, operId from CountryManager.getDialCodeId() and the given configKey into one
 * JSON object and wraps it in an array. It sends the array's string form to
 * ApiService.getCommonConfig and composes the result with CommonUtilsKt.ioToMainThread.
 */
package app.search.remote;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.CommonConfigResponse;
import com.pelvitix.radio.network.ApiService;

import app.country.CountryManager;
import app.common.CommonUtilsKt;
import app.core.common.network.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRepository {

    public final Observable<BaseResponse<List<CommonConfigResponse>>> fetchConfig(String configKey) {

        JSONArray property = new JSONArray();
        JSONObject value0 = new JSONObject();
        try {
            value0.put("appId", "common");
            value0.put("namespace", "application");
            value0.put("operId", CountryManager.getDialCodeId());
            value0.put("configKey", configKey);
            property.put(value0);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each call asks ServiceFactory for an ApiService instance before making the request.
        return ServiceFactory.create(ApiService.class)
                .getCommonConfig(property.toString())
                .compose(CommonUtilsKt::ioToMainThread);
    }
}
