/*
 * Handles the server reply to the SMS code check that completes verification on a
 * VerifySmsFragment. After the live-activity guard and dismissing the progress dialog, code 10000
 * with complete tokens logs the user in. Outside reset mode, the back stack is then cleared and a
 * NicknameDialog is shown over the activity; in reset mode, the activity finishes. Code errors
 * show an expired or wrong-code message that clears the SMS input, other codes toast the server
 * message, and anything else shows the generic error.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

import app.nickname.NicknameDialog;
import app.util.KeyboardUtil;

public class VerifySmsFinishCallback implements retrofit2.Callback<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> {

    public final VerifySmsFragment fragment;

    public VerifySmsFinishCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();

        fragment.showErrorMessage(null, null);
    }

    @Override
    public void onResponse(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, retrofit2.Response<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();

        com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject> baseResponse = response.body();
        if (response.isSuccessful() && null != baseResponse) {
            switch (baseResponse.bizCode) {
                case 10000:
                    if (baseResponse.data != null) {
                        String accessToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                        String refreshToken = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                        String userId = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                        String nickname = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");

                        // The nickname may be empty; a missing token or user id breaks to the
                        // generic error without logging in.
                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(userId)) {
                            break;
                        }

                        // Login runs before either branch below, and the cast requires an
                        // AuthActivity host.
                        app.account.login.AccountHelper.getInstance().login((com.pelvitix.account.auth.AuthActivity) fragment.getActivity(), fragment.mobile, accessToken, refreshToken, userId, nickname);

                        // Outside reset mode, the activity is kept open to host the nickname
                        // dialog.
                        if (!fragment.resetPassword) {
                            // The SMS input's keyboard is hidden before its fragment goes away.
                            KeyboardUtil.hideKeyboard(fragment.smsInput);
                            if (fragment.getActivity() != null) {
                                // Clear the whole back stack, then ask for a nickname
                                FragmentActivity fragmentActivity = fragment.getActivity();
                                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    // popBackStack only enqueues each pop, so the count and
                                    // indices read in the loop reflect the stack as it was;
                                    // popping entry 0 inclusive already covers every entry above
                                    // it.
                                    int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
                                    for (int i = 0; i < backStackEntryCount; i++) {
                                        supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(i).getId(),
                                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    }
                                }

                                NicknameDialog nicknameDialog = new NicknameDialog(fragment.getActivity());
                                nicknameDialog.dialog.show();
                                KeyboardUtil.showKeyboard(nicknameDialog.nickEdit);
                                Window window = nicknameDialog.dialog.getWindow();
                                if (window != null) {
                                    // Clearing this flag lets the soft keyboard show over the
                                    // dialog; the content view is then set on the shown window.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                    window.setContentView(nicknameDialog.dialogView);
                                } else {
                                    // Without a window the dialog cannot be set up, so the
                                    // keyboard is hidden and the dialog is closed again.
                                    KeyboardUtil.hideKeyboard(nicknameDialog.nickEdit);
                                    nicknameDialog.dialog.dismiss();
                                }
                            }
                        } else {
                            // Reset mode simply closes the activity after login.
                            fragment.getActivity().finish();
                        }
                        return;
                    }
                    break;

                case 11810:
                case 11701:
                    // Here 11810 shares the code_expired message with 11701; confirming it clears
                    // the SMS input.
                    fragment.showErrorMessage(fragment.getString(app.resources.StringIds.code_expired), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.smsInput.clear();
                        }
                    });
                    return;

                case 11700:
                    // Only 11700 gets code_wrong; 11702 falls to the default toast here.
                    fragment.showErrorMessage(fragment.getString(app.resources.StringIds.code_wrong), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.smsInput.clear();
                        }
                    });
                    return;

                default:
                    // Unlisted codes toast the server message and keep the screen open.
                    KeyboardUtil.showToast(baseResponse.message);
                    return;
            }
        }

        // Reached for a non-2xx status, a null body, or 10000 with null data or incomplete login
        // values.
        fragment.showErrorMessage(null, null);
    }

}
