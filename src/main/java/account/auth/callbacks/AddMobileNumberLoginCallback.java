/*
 * Handles the reply to the SMS-code request that AddMobileNumberCallback chains, and moves the
 * user to the next step of binding the number. Depending on bizCode it opens SMS verification with
 * the returned token and remaining-message count, shows a frozen-account dialog, logs the user in
 * from tokens in body.data, or opens the send-SMS screen with the number and text the server
 * returned. Transport failures and unusable bodies go to showNetworkError, after the same
 * live-activity check as the other callbacks.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.auth.fragment.AddMobileNumberFragment;
import com.pelvitix.common.data.BaseResponse;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class AddMobileNumberLoginCallback implements Callback<BaseResponse<JsonObject>> {

    public final AddMobileNumberFragment fragment;
    public final String mobileNumber;

    public AddMobileNumberLoginCallback(AddMobileNumberFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        BaseResponse<JsonObject> body = response.body();
        if (!response.isSuccessful() || body == null) {
            AddMobileNumberFragment.showNetworkError(fragment, null);
            return;
        }

        switch (body.bizCode) {
            case 10000:
                // The token is null when absent, and remainMsgNum falls back to -1 when the server
                // omits it.
                AddMobileNumberFragment.openVerifySms(fragment, mobileNumber, CommonUtilsKt.getStringOrNull(body.data, "token"),
                        CommonUtilsKt.getIntOrDefault(body.data, "remainMsgNum", -1), body.message);
                break;
            case 11602: {
                AddMobileNumberFragment.showAccountFrozenDialog(fragment, body.message);
                break;
            }
            case 11610: {
                // The server logged the user in directly
                if (body.data != null) {
                    // Each field is read as null when missing, and the userId value is what gets
                    // passed to login as the session id.
                    String accessToken = CommonUtilsKt.getStringOrNull(body.data, "accessToken");
                    String refreshToken = CommonUtilsKt.getStringOrNull(body.data, "refreshToken");
                    String sessionId = CommonUtilsKt.getStringOrNull(body.data, "userId");
                    String nickname = CommonUtilsKt.getStringOrNull(body.data, "nickname");

                    // Access token, refresh token and userId must all be non-empty; if any is
                    // empty, or data is null, control falls through to the network error below. A
                    // null nickname is still accepted.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(sessionId)) {
                        // The activity is cast to AuthActivity, so this callback only works for a
                        // fragment hosted there; any other host throws ClassCastException.
                        AccountHelper.getInstance().login((AuthActivity) fragment.getActivity(), mobileNumber, accessToken, refreshToken, sessionId, nickname);
                        fragment.getActivity().finish();
                        // A return rather than a break is used so the network error after this
                        // block is skipped once login succeeds.
                        return;
                    }
                }
                AddMobileNumberFragment.showNetworkError(fragment, null);
                break;
            }
            case 11703: {
                // Code 11703 forwards the token, SMS number and message content from body.data;
                // each is null if the server left it out.
                AddMobileNumberFragment.openSendSms(fragment, mobileNumber,
                        CommonUtilsKt.getStringOrNull(body.data, "token"),
                        CommonUtilsKt.getStringOrNull(body.data, "smsNumber"),
                        CommonUtilsKt.getStringOrNull(body.data, "msgContent"));
                break;
            }
            case 11705: {
                // Code 11705 still opens verification, but with no token and a count of -1,
                // carrying only the server message.
                AddMobileNumberFragment.openVerifySms(fragment, mobileNumber, null, -1, body.message);
                break;
            }
            default:
                // Unlisted codes show the server message as a toast and leave the screen as it is.
                KeyboardUtil.showToast(body.message);
                break;
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        AddMobileNumberFragment.showNetworkError(fragment, null);
    }
}
