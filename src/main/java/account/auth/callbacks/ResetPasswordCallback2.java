/*
 * Handles the server reply to the SMS code check in the password-reset flow, working on a
 * VerifySmsFragment. Each callback stops early if the fragment's activity is gone or finishing, or
 * the fragment is detached, then dismisses the progress dialog. Code 10000 with data swaps the
 * current screen for a ResetPasswordFragment carrying the mobile and the returned token. Other
 * codes show a specific error, a token_expired dialog, a toast with the server message, or the
 * generic error.
 */
package account.auth.callbacks;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvitix.account.auth.fragment.ResetPasswordFragment;
import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import app.util.KeyboardUtil;

public class ResetPasswordCallback2 implements retrofit2.Callback<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> {

    public final VerifySmsFragment fragment;

    public ResetPasswordCallback2(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, Throwable t) {
        android.app.Activity activity = fragment.getActivity();
        // Replies can arrive after the user has left the screen; this guard keeps the code away
        // from a fragment with no live activity.
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();

        fragment.showErrorMessage(null, null);
    }

    @Override
    public void onResponse(retrofit2.Call<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> call, retrofit2.Response<com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject>> response) {
        android.app.Activity activity = fragment.getActivity();
        if (null == activity || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.progressDialog.dismiss();

        com.pelvitix.common.data.BaseResponse<com.google.gson.JsonObject> baseResponse = response.body();
        if (response.isSuccessful() && null != baseResponse) {
            switch (baseResponse.bizCode) {
                case 10000:
                    if (null != baseResponse.data) {
                        // The returned token and the fragment's mobile become the reset screen's
                        // arguments under the keys "mobile" and "token".
                        String token = app.common.CommonUtilsKt.getStringOrNull(baseResponse.data, "token");
                        String mobile = fragment.mobile;

                        Fragment resetFragment = new ResetPasswordFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        bundle.putString("token", token);
                        resetFragment.setArguments(bundle);

                        // The static animation flag is true only while the synchronous pop below
                        // runs, so later transactions see false again.
                        com.pelvitix.account.auth.fragment.NewsBaseFragment.animationEnabled = true;
                        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
                        com.pelvitix.account.auth.fragment.NewsBaseFragment.animationEnabled = false;

                        // The reset screen replaces the content view and is pushed on the back
                        // stack, so Back returns to whatever lay under the popped entry;
                        // commitAllowingStateLoss lets the commit go through even after state was
                        // saved.
                        fragment.getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(app.resources.AnimRes.slide_in_right, app.resources.AnimRes.slide_out_left, app.resources.AnimRes.slide_in_left, app.resources.AnimRes.slide_out_right)
                                .replace(android.R.id.content, resetFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    } else {
                        fragment.showErrorMessage(null, null);
                    }
                    return;

                case 11810:
                    // Any dismissal of this dialog, whether by OK or by the back key, calls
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

                case 11700:
                case 11702:
                    // Codes 11700 and 11702 share the code_wrong message; confirming it empties
                    // the SMS input for a new try.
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

                default:
                    // Any other code shows the server's own message and leaves the screen as it
                    // is.
                    KeyboardUtil.showToast(baseResponse.message);
                    return;
            }
        }

        // Reached only for a non-2xx status or a null body, since every switch branch returns.
        fragment.showErrorMessage(null, null);
    }

}
