/*
 * Retrofit callback for the avatar upload started from AvatarCropActivity. When the call ends, it
 * reports either a saved avatar or an error message through the activity's static helpers. Nothing
 * is shown if the activity is finishing or the call was cancelled.
 */
package app.user;

import android.text.TextUtils;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.user.AvatarCropActivity;
import com.transsnet.more.radio.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 头像上传
 */
public class AvatarUploadCallback implements Callback<BaseResponse<String>> {

    /**
     * The url is handed to onAvatarSaved when the upload succeeds, so it must be the address of
     * the image that was just uploaded.
     */
    public final String url;
    public final AvatarCropActivity activity;

    public AvatarUploadCallback(AvatarCropActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        if (activity.isFinishing() || call.isCanceled()) {
            return;
        }
        AvatarCropActivity.showUploadError(activity, activity.getString(R.string.avatar_failed));
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        if (activity.isFinishing() || call.isCanceled()) {
            return;
        }
        BaseResponse<String> res = response.body();
        // A non-2xx HTTP status or an empty body shows the generic avatar_failed text, without
        // looking at any bizCode.
        if (!response.isSuccessful() || res == null) {
            AvatarCropActivity.showUploadError(activity, activity.getString(R.string.avatar_failed));
            return;
        }
        // Each bizCode leads to a different outcome. 10000 saves the avatar, and 12201 shows the
        // under_review text. Any other code shows the server's message, or avatar_failed when that
        // message is empty.
        switch (res.bizCode) {
            case 10000:
                AvatarCropActivity.onAvatarSaved(activity, url);
                break;
            case 12201:
                AvatarCropActivity.showUploadError(activity, activity.getString(R.string.under_review));
                break;
            default:
                if (!TextUtils.isEmpty(res.message)) {
                    AvatarCropActivity.showUploadError(activity, res.message);
                } else {
                    AvatarCropActivity.showUploadError(activity, activity.getString(R.string.avatar_failed));
                }
                break;
        }
    }
}
