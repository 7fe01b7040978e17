/*
 * Handles the reply to the reset-password request from ResetPasswordFragment. On code 10000 with
 * accessToken, refreshToken and userId all non-empty, it logs in through AccountHelper with the
 * fragment's mobile, shows a done toast and finishes the activity. Code 10000 without those values
 * shows the error dialog. Code 11810 shows a dialog whose dismissal goes back one step, and other
 * codes show a toast. The only guard is on the activity and detach state; cancelled calls are not
 * checked.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.auth.fragment.ResetPasswordFragment;
import com.pelvitix.common.data.BaseResponse;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reset password request callback.
 */
public class ResetPasswordCallback implements Callback<BaseResponse<JsonObject>> {
  /**
   * The fragment whose resetButton, mobile and error dialog the callback uses.
   */
  public final ResetPasswordFragment resetFragment;

  public ResetPasswordCallback(ResetPasswordFragment resetFragment) {
    this.resetFragment = resetFragment;
  }

  @Override
  public void onResponse(Call<BaseResponse<JsonObject>> call,
      Response<BaseResponse<JsonObject>> response) {
    Activity activity = resetFragment.getActivity();
    if (activity == null || activity.isFinishing() || resetFragment.isDetached()) {
      return;
    }
    // The spinner stops before any outcome, so every later branch starts with an idle button.
    resetFragment.resetButton.setLoading(false);

    BaseResponse<JsonObject> result = response.body();
    if (response.isSuccessful() && result != null) {
      if (result.bizCode == 10000) {
        if (result.data != null) {
          String accessToken = CommonUtilsKt.getStringOrNull(result.data, "accessToken");
          String refreshToken = CommonUtilsKt.getStringOrNull(result.data, "refreshToken");
          String userId = CommonUtilsKt.getStringOrNull(result.data, "userId");
          // nickname is not required and may be null.
          String nickname = CommonUtilsKt.getStringOrNull(result.data, "nickname");
          // All three values must be non-empty; for example, refreshToken "" skips the login and
          // falls through to showErrorDialog. The host activity is cast to AuthActivity, so any
          // other host would throw ClassCastException.
          if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
              !TextUtils.isEmpty(userId)) {
            // Reset successfully.
            AccountHelper.getInstance().login((AuthActivity) resetFragment.getActivity(),
                resetFragment.mobile, accessToken, refreshToken, userId, nickname);
            KeyboardUtil.showToast(resetFragment.getContext().getString(StringIds
                .reset_password_done));
            resetFragment.getActivity().finish();
            // Returning here keeps the error dialog below from showing after a successful login.
            return;
          }
        }
        // Reached when data is null or a required value is empty.
        resetFragment.showErrorDialog();
      } else if (result.bizCode == 11810) {
        // Reset failed, token has expired.
        Dialog dialog = new AlertDialog.Builder(resetFragment.getContext(),
            StyleRes.customAlertDialogStyle)
            .setMessage(StringIds.token_expired)
            .setPositiveButton(StringIds.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog is dismissed, from the OK button or the back key, and
                // then steps back from the reset screen.
                resetFragment.getActivity().onBackPressed();
              }
            })
            .create();
        // Outside taps do not close the dialog, so dismissal goes through OK or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      } else {
        // Any other business code shows the server message as a toast.
        KeyboardUtil.showToast(result.message);
      }
    } else {
      // A non-2xx response or an empty body shows the same dialog as a transport failure.
      resetFragment.showErrorDialog();
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
    Activity activity = resetFragment.getActivity();
    if (activity == null || activity.isFinishing() || resetFragment.isDetached()) {
      return;
    }
    resetFragment.resetButton.setLoading(false);
    // onFailure resets the button before the dialog so the user can retry.
    resetFragment.showErrorDialog();
  }
}
