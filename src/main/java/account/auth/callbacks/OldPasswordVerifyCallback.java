/*
 * Handles the reply to the forgot-password request from EnterOldPasswordFragment. It stops
 * forgotPasswordButton's loading and sends the user toward SMS verification. Codes 10000 and 11705
 * go to goToVerifySms, 11703 opens SendSmsFragment, 11602 shows the frozen dialog, and others show
 * a toast. resetCall is cleared before the guard, which also skips cancelled calls. Both HTTP
 * errors and failures end in showError(null).
 */
package account.auth.callbacks;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.EnterOldPasswordFragment;
import com.pelvitix.account.auth.fragment.SendSmsFragment;
import com.pelvitix.common.data.BaseResponse;

import app.common.CommonUtilsKt;
import app.util.DialogHelper;
import app.resources.AnimRes;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot password request callback.
 */
public class OldPasswordVerifyCallback implements Callback<BaseResponse<JsonObject>> {
  public final EnterOldPasswordFragment passwordFragment;

  public OldPasswordVerifyCallback(EnterOldPasswordFragment passwordFragment) {
    this.passwordFragment = passwordFragment;
  }

  @Override
  public void onResponse(Call<BaseResponse<JsonObject>> call,
                         Response<BaseResponse<JsonObject>> response) {
    // Cleared first, so the reference is dropped even when the reply is ignored.
    passwordFragment.resetCall = null;
    Activity activity = this.passwordFragment.getActivity();
    if (activity == null || activity.isFinishing() || this.passwordFragment.isDetached() ||
        call.isCanceled()) {
      return;
    }
    this.passwordFragment.forgotPasswordButton.setLoading(false);
    BaseResponse<JsonObject> result = response.body();
    if (response.isSuccessful() && result != null) {
      switch (result.bizCode) {
        case 10000:
          // accountName is the account identifier; the token and remainMsgNum come from the data,
          // with -1 when the count is missing.
          EnterOldPasswordFragment.goToVerifySms(passwordFragment,
              this.passwordFragment.accountName,
              CommonUtilsKt.getStringOrNull(result.data, "token"),
              CommonUtilsKt.getIntOrDefault(result.data, "remainMsgNum", -1),
              null);
          break;

        case 11705:
          // Code 11705 passes no token and a count of -1, with the server message as the last
          // argument.
          EnterOldPasswordFragment.goToVerifySms(passwordFragment,
              this.passwordFragment.accountName, null, -1, result.message);
          break;

        case 11602:
          String message = result.message;
          passwordFragment.showFrozenDialog(message);
          break;

        case 11703: {
          // accountName is stored under the "mobile" key, matching what SendSmsFragment receives
          // from FindAccountCallback.
          String mobile = passwordFragment.accountName;
          String token = CommonUtilsKt.getStringOrNull(result.data, "token");
          String targetNumber = CommonUtilsKt.getStringOrNull(result.data, "smsNumber");
          String smsContent = CommonUtilsKt.getStringOrNull(result.data, "msgContent");
          Fragment smsFragment = new SendSmsFragment();
          Bundle args = DialogHelper.bundleOf("mobile", mobile, "token", token);
          args.putString("targetNumber", targetNumber);
          args.putString("message", smsContent);
          // The message and target number set above are what OpenSmsAppClickListener uses; this
          // flag marks the reset flow.
          args.putBoolean("isResetPassword", true);
          smsFragment.setArguments(args);
          passwordFragment.getActivity().getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                  AnimRes.slide_in_left, AnimRes.slide_out_right)
              .replace(android.R.id.content, smsFragment)
              .addToBackStack(null)
              .commitAllowingStateLoss();
          break;
        }

        default:
          // Any other business code shows the server message as a toast.
          KeyboardUtil.showToast(result.message);
      }
    } else {
      // A non-2xx response or an empty body shows the same error as a transport failure.
      passwordFragment.showError(null);
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
    // onFailure applies the same clear-then-guard order as onResponse.
    passwordFragment.resetCall = null;
    Activity activity = passwordFragment.getActivity();
    if (activity == null || activity.isFinishing() || passwordFragment.isDetached() ||
        call.isCanceled()) {
      return;
    }
    passwordFragment.forgotPasswordButton.setLoading(false);
    passwordFragment.showError(null);
  }
}
