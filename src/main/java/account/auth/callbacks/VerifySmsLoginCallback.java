/*
 * Handles the server reply to an SMS code check that ends in login on a VerifySmsFragment. Both
 * callbacks return early when the fragment's activity is gone or finishing, or the fragment is
 * detached, then dismiss the progress dialog. Code 10000 with complete tokens logs in and finishes
 * the activity. Wrong or expired codes show a message that clears the SMS input on confirm. 11810
 * shows a token_expired dialog that steps back when dismissed, and any other code toasts the
 * server message.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import app.util.KeyboardUtil;

public class VerifySmsLoginCallback implements retrofit2.Callback<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> {

    public final VerifySmsFragment fragment;

    public VerifySmsLoginCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        // The reply can arrive after the screen was left; the guard keeps the code away from a
        // fragment without a live activity.
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();
        // Transport failures get the same generic error as an unusable reply.
        fragment.showErrorMessage(null, null);
    }

    @Override
    public void onResponse(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, retrofit2.Response<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> response) {
        android.app.Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();

        // Retrofit's body() is null for non-2xx replies, so isSuccessful and the null check
        // together cover both cases.
        com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject> baseResponse = response.body();
        if (response.isSuccessful() && null != baseResponse) {
            switch (baseResponse.bizCode) {
                case 10000:
                    if (baseResponse.data != null) {
                        String accessToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                        String refreshToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                        String userId = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                        String nickname = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");

                        // If any of the three values is missing, it falls through to the generic
                        // error with no login.
                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(userId)) {
                            break;
                        }
                        // The nickname is passed even when empty; the cast requires an
                        // AuthActivity host, and finishing the activity right after login ends
                        // this flow.
                        app.account.login.AccountHelper.getInstance().login((com.pelvitix.account.auth.AuthActivity) fragment.getActivity(), fragment.mobile, accessToken, refreshToken, userId, nickname);
                        fragment.getActivity().finish();
                        return;
                    }

                    // Null data also falls through to the generic error.
                    break;

                case 11700:
                case 11702:
                    // 11700 and 11702 both show code_wrong; confirming it empties the SMS input
                    // for a new attempt.
                    fragment.showErrorMessage(fragment.getString(app.resources.StringIds.code_wrong), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.smsInput.clear();
                        }
                    });
                    return;

                case 11701:
                    // 11701 shows code_expired and clears the input in the same way.
                    fragment.showErrorMessage(fragment.getString(app.resources.StringIds.code_expired), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.smsInput.clear();
                        }
                    });
                    return;

                case 11810:
                    // Any dismissal of this dialog, through OK or the back key, calls
                    // onBackPressed on the activity.
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getContext(), app.resources.StyleRes.customAlertDialogStyle)
                            .setMessage(app.resources.StringIds.token_expired)
                            .setPositiveButton(app.resources.StringIds.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    fragment.getActivity().onBackPressed();
                                }
                            })
                            .create();
                    // Touches outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;

                default:
                    // Unlisted codes show only a toast with the server message.
                    KeyboardUtil.showToast(baseResponse.message);
                    return;
            }
        }

        // Reached for a non-2xx status, a null body, or a success code with missing login data.
        fragment.showErrorMessage(null, null);
    }

}
