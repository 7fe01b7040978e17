/*
 * Handles the server reply after a VerifySmsFragment requests an SMS code. Both callbacks first
 * clear the fragment's pending callResultRequest, then stop if the fragment has no live activity.
 * Code 10000 with complete tokens logs the user in and finishes the activity. Code 11801, outside
 * email verification, offers a try-again dialog. Every other outcome goes through onFailure, which
 * empties the SMS input and shows a no-connectivity toast.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

import app.resources.StringIds;
import app.resources.StyleRes;
import app.util.KeyboardUtil;

public class SendCodeCallback implements retrofit2.Callback<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> {

    public final VerifySmsFragment fragment;

    public SendCodeCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, Throwable t) {
        // Cleared before the activity check, so the pending request is released even when the
        // screen is gone.
        fragment.callResultRequest = null;

        Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.smsInput.clear();
        KeyboardUtil.showToast(StringIds.no_connectivity);
    }

    @Override
    public void onResponse(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, retrofit2.Response<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> response) {
        fragment.callResultRequest = null;

        final Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        if (response.isSuccessful()) {
            com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject> baseResponse = response.body();
            if (null != baseResponse) {
                switch (baseResponse.bizCode) {
                    case 10000:
                        if (baseResponse.data != null) {
                            String accessToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                            String refreshToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                            String userId = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                            String nickname = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");

                            // The nickname may be empty, but a missing access token, refresh token
                            // or user id drops to onFailure without logging in.
                            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(userId)) {
                                break;
                            }

                            // The cast requires the host activity to be an AuthActivity.
                            app.account.login.AccountHelper.getInstance().login((com.pelvitix.account.auth.AuthActivity) fragment.getActivity(), fragment.mobile, accessToken, refreshToken, userId, nickname);
                            fragment.getActivity().finish();
                            return;
                        }
                        break;

                    case 11801:
                        // In email verification mode, 11801 is handled like a failure.
                        if (fragment.emailVerification) {
                            break;
                        }

                        // Try again starts the fragment's dial intent; cancel dismisses whatever
                        // dialog the fragment's dialog field holds.
                        Dialog dialog = new AlertDialog.Builder(activity, StyleRes.customAlertDialogStyle)
                                .setTitle(StringIds.opps)
                                .setMessage(StringIds.no_call)
                                .setCancelable(false)
                                .setPositiveButton(StringIds.try_again, new StartActivityListener(fragment, activity))
                                .setNegativeButton(StringIds.cancel, new DismissDialogListener(fragment))
                                .create();

                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        return;
                }
            }
        }

        // A non-2xx status, a null body, unmatched codes and incomplete data all end here with a
        // null throwable; onFailure clears callResultRequest again and repeats the activity check.
        onFailure(call, null);
    }

}
