/*
 * Retrofit callback for the version config request. The first array element's "configValue" string
 * is parsed by Gson into VersionData and passed to UpdateChecker.checkVersion. A network failure,
 * or a response without usable config, shows a failure toast only for manual checks, replacing any
 * earlier toast.
 */
package app.update;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.common.data.VersionData;
import com.transsnet.more.radio.R;

import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCheckCallback implements Callback<BaseResponse<JsonArray>> {

    public final UpdateChecker owner;

    public VersionCheckCallback(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonArray>> call, Throwable t) {
        if(!owner.manualCheck) { return; }
        if(UpdateChecker.lastToast != null) {
            UpdateChecker.lastToast.cancel();
        }
        UpdateChecker.lastToast = KeyboardUtil.showToast(R.string.error_fail_to_get_version);
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
        // A non-2xx response returns silently, even on a manual check.
        if(!response.isSuccessful()) { return; }
        BaseResponse<JsonArray> responseBody = response.body();
        // bizCode 10000 is the only accepted code; any other code, null data or an empty array
        // falls through to the failure toast.
        if(responseBody != null && responseBody.bizCode == 10000 && responseBody.data != null
                && responseBody.data.size() > 0) {
            JsonArray array = responseBody.data;
            JsonObject config = array.get(0).getAsJsonObject();
            // Once configValue exists, the method returns without a toast, even if the string is
            // empty or fails to parse.
            if(config.get("configValue") != null) {
                String jsonString = config.get("configValue").getAsString();
                if(!TextUtils.isEmpty(jsonString)) {
                    try {
                        Gson gson = new Gson();
                        VersionData versionData = gson.fromJson(jsonString, VersionData.class);
                        UpdateChecker.checkVersion(owner, versionData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }

        if(!owner.manualCheck) { return; }
        if(UpdateChecker.lastToast != null) {
            UpdateChecker.lastToast.cancel();
        }
        UpdateChecker.lastToast = KeyboardUtil.showToast(R.string.error_fail_to_get_version);
    }
}
