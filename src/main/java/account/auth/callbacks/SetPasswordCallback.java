/*
 * Handles the server reply after a SetPasswordFragment submits a password for a mobile number.
 * Each callback returns early if the fragment has no live activity, then ends the submit button's
 * loading state. Depending on bizCode, the reply sends the user to the verify step, logs them in,
 * opens the send-SMS screen, or shows the server message. Failures and unusable replies show the
 * fragment's network error.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.pelvitix.account.auth.fragment.SendSmsFragment;

import app.resources.AnimRes;
import app.util.KeyboardUtil;

public class SetPasswordCallback implements retrofit2.Callback<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> {

    public final com.pelvitix.account.auth.fragment.SetPasswordFragment fragment;
    /**
     * The mobile number this submission was for; it is passed on to every next screen and to
     * login.
     */
    public final String mobile;

    public SetPasswordCallback(com.pelvitix.account.auth.fragment.SetPasswordFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.submitButton.setLoading(false);
        // The button is re-enabled only if the password field still has text when the reply
        // arrives.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.passwordEdit.getText()));
        fragment.showNetworkError();
    }

    @Override
    public void onResponse(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, retrofit2.Response<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.submitButton.setLoading(false);
        // This is the same button reset as in onFailure, done before any branch, so every outcome
        // leaves the button in a consistent state.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.passwordEdit.getText()));

        com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject> baseResponse = response.body();
        if (response.isSuccessful() && null != baseResponse) {
            switch (baseResponse.bizCode) {
                case 10000:
                    // With null data this case returns without navigating, so only the button
                    // reset takes effect.
                    if (null != baseResponse.data) {
                        // "openCall" only counts when it is a primitive readable as a boolean
                        JsonElement openCallElement = baseResponse.data.get("openCall");
                        // A missing key, a JSON null, an object or an array all give false, and so
                        // does any primitive that throws when read as a boolean.
                        boolean openCall;
                        if (openCallElement != null && openCallElement.isJsonPrimitive()) {
                            try {
                                openCall = openCallElement.getAsBoolean();
                            } catch (Exception ex) {
                                openCall = false;
                            }
                        } else {
                            openCall = false;
                        }
                        // remainMsgNum is read with -1 as its default; the message argument is
                        // null on this path, unlike in 11705.
                        com.pelvitix.account.auth.fragment.SetPasswordFragment.navigateToVerify(
                                fragment, mobile,
                                app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "token"),
                                app.common.CommonUtilsKt.getIntOrDefault(baseResponse.data, "remainMsgNum", -1),
                                null,
                                openCall,
                                app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "smsNumber"),
                                app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "msgContent")
                        );
                    }
                    return;

                case 11610:
                    if (baseResponse.data != null) {
                        // Code 11610 logs in with the returned tokens and finishes the activity; a
                        // missing access token, refresh token or user id, or null data, breaks out
                        // to the network error.
                        String accessToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                        String refreshToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                        String userId = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                        String nickname = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");

                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(userId)) {
                            break;
                        }

                        // The cast requires the host to be an AuthActivity.
                        app.account.login.AccountHelper.getInstance().login((com.pelvitix.account.auth.AuthActivity) fragment.getActivity(), mobile, accessToken, refreshToken, userId, nickname);
                        fragment.getActivity().finish();
                        return;
                    }
                    break;

                case 11703:
                    if (baseResponse.data != null) {
                        String token = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "token");
                        String smsNumber = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "smsNumber");
                        String msgContent = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "msgContent");

                        // Code 11703 opens the send-SMS screen with the mobile, token, target
                        // number and message text as arguments; null data returns with no
                        // navigation.
                        Fragment sendSmsFragment = new SendSmsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        bundle.putString("token", token);
                        bundle.putString("targetNumber", smsNumber);
                        bundle.putString("message", msgContent);
                        sendSmsFragment.setArguments(bundle);

                        // The screen is pushed on the back stack with slide animations, so Back
                        // returns to the password screen; commitAllowingStateLoss lets the commit
                        // proceed after state was saved.
                        fragment.getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left, AnimRes.slide_out_right)
                                .replace(android.R.id.content, sendSmsFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                    return;

                case 11705:
                    if (baseResponse.data != null) {
                        // Code 11705 still goes to the verify step, with no token, -1 remaining
                        // messages, openCall false and the server message passed in; smsNumber and
                        // msgContent come from data only when data is present.
                        com.pelvitix.account.auth.fragment.SetPasswordFragment.navigateToVerify(fragment,
                                mobile, null, -1, baseResponse.message, false,
                                app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "smsNumber"),
                                app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "msgContent")
                        );
                    } else {
                        com.pelvitix.account.auth.fragment.SetPasswordFragment.navigateToVerify(fragment, mobile, null, -1, baseResponse.message, false, null, null);
                    }
                    return;

                default:
                    // Unlisted codes show the server message as a toast and do nothing else.
                    KeyboardUtil.showToast(baseResponse.message);
                    return;
            }
        }

        // Reached for a non-2xx status, a null body, or 11610 with incomplete data.
        fragment.showNetworkError();
    }

}
