/*
 * Handles the reply to a request for an SMS verification code on VerifySmsFragment. On success it
 * starts the resend button's countdown at 60, shows a sent toast, shows how many requests remain,
 * and stores the new token on the fragment. Code 11703 opens a dialog offering the send-SMS screen
 * with the returned number and text, and 11705 shows the over-limit dialog. Unusable responses,
 * unknown codes and failures call startCountdown(0).
 */
package account.auth.callbacks;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import com.pelvitix.common.data.BaseResponse;

import app.resources.StringIds;
import app.format.StringFormatter;
import app.common.CommonUtilsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class VerifySmsCallback implements Callback<BaseResponse<JsonObject>> {
    public final VerifySmsFragment fragment;
    public final String mobileNumber;

    public VerifySmsCallback(VerifySmsFragment fragment, String mobileNumber) {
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
            // An unusable response calls startCountdown(0), the same call used for failures and
            // unknown codes.
            fragment.countdownButton.startCountdown(0);
            return;
        }

        switch (body.bizCode) {
            case 10000: {
                fragment.countdownButton.button.setLoading(false);
                fragment.countdownButton.startCountdown(60);
                fragment.showCodeSentToast();
                int remainMsgNum = CommonUtilsKt.getIntOrDefault(body.data, "remainMsgNum", -1);
                // remainMsgNum is -1 when missing, so the text stays unchanged unless the server
                // sent a count; for example, 2 is formatted into the you_have_d_left string.
                if (remainMsgNum >= 0) {
                    String content = StringFormatter.formatString(fragment.getContext(), StringIds.you_have_d_left_to_request_another_one, remainMsgNum);
                    fragment.leftText.setText(content);
                }
                // The token is overwritten even when absent, leaving the fragment's token null.
                fragment.token = CommonUtilsKt.getStringOrNull(body.data, "token");
                return;
            }
            case 11703: {
                String token = CommonUtilsKt.getStringOrNull(body.data, "token");
                String smsNumber = CommonUtilsKt.getStringOrNull(body.data, "smsNumber");
                String msgContent = CommonUtilsKt.getStringOrNull(body.data, "msgContent");
                VerifySmsFragment.showSendSmsDialog(fragment, mobileNumber, token, smsNumber, msgContent, body.message);
                // Returning here skips the final startCountdown(0), so 11703 and 11705 leave the
                // button for their dialogs to handle.
                return;
            }
            case 11705: {
                fragment.showOverLimitDialog(activity, body.message);
                return;
            }
            default:
                KeyboardUtil.showToast(body.message);
                break;
        }
        // Only the default branch reaches this line.
        fragment.countdownButton.startCountdown(0);

    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // A transport failure shows the fragment's error message with both arguments null, then
        // calls startCountdown(0).
        fragment.showErrorMessage(null, null);
        fragment.countdownButton.startCountdown(0);
    }
}
