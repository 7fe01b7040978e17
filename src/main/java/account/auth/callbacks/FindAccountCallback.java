/*
 * Handles the reply to a find-account request from FindAccountFragment, where the entered account
 * may be a mobile number or an email. Codes 10000 and 11705 open SMS verification through
 * showVerifySmsScreen, and 11703 opens SendSmsFragment so the user sends an SMS. Codes 11000,
 * 11601 and 11602 show field errors or a frozen dialog, and other codes show a toast. requestCall
 * is cleared before the lifecycle guard, so the reference is dropped even when the screen is gone.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.FindAccountFragment;
import com.pelvitix.account.auth.fragment.SendSmsFragment;
import com.pelvitix.common.data.BaseResponse;

import app.common.CommonUtilsKt;
import app.util.DialogHelper;
import app.resources.AnimRes;
import app.resources.StringIds;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Find account request callback.
 */
public class FindAccountCallback implements Callback<BaseResponse<JsonObject>> {
  public final FindAccountFragment findAccountFragment;
  /**
   * The account text that was sent; it is forwarded under "mobile" even when isEmail is true.
   */
  public final String mobileNumber;

  public FindAccountCallback(FindAccountFragment findAccountFragment, String mobileNumber) {
    this.findAccountFragment = findAccountFragment;
    this.mobileNumber = mobileNumber;
  }

  @Override
  public void onResponse(Call<BaseResponse<JsonObject>> call,
      Response<BaseResponse<JsonObject>> response) {
    // Cleared before the guard, unlike the button reset below, which needs a live screen.
    findAccountFragment.requestCall = null;
    Activity activity = findAccountFragment.getActivity();
    if (activity == null || activity.isFinishing() || findAccountFragment.isDetached()) {
      return;
    }
    findAccountFragment.nextButton.setLoading(false);
    BaseResponse<JsonObject> result = response.body();
    if (response.isSuccessful() && result != null) {
      switch (result.bizCode) {
        case 10000:
          // remainMsgNum defaults to -1 when missing; a null last argument means no message to
          // show.
          FindAccountFragment.showVerifySmsScreen(findAccountFragment, mobileNumber,
              CommonUtilsKt.getStringOrNull(result.data, "token"),
              CommonUtilsKt.getIntOrDefault(result.data, "remainMsgNum", -1),
              null);
          break;

        case 11705:
          // Code 11705 opens the same screen with no token, a count of -1 and the server message.
          FindAccountFragment.showVerifySmsScreen(findAccountFragment, mobileNumber, null, -1,
              result.message);
          break;

        case 11703: {
          // Any of these three values is null if the data lacks its key.
          String token = CommonUtilsKt.getStringOrNull(result.data, "token");
          String targetNumber = CommonUtilsKt.getStringOrNull(result.data, "smsNumber");
          String smsContent = CommonUtilsKt.getStringOrNull(result.data, "msgContent");
          Fragment smsFragment = new SendSmsFragment();
          // targetNumber and message are the values OpenSmsAppClickListener later reads to build
          // the SMS; isResetPassword is set to true.
          Bundle args = DialogHelper.bundleOf("mobile", mobileNumber, "token", token);
          args.putString("targetNumber", targetNumber);
          args.putString("message", smsContent);
          args.putBoolean("isResetPassword", true);
          smsFragment.setArguments(args);
          findAccountFragment.getActivity().getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                  AnimRes.slide_in_left, AnimRes.slide_out_right)
              .replace(android.R.id.content, smsFragment)
              .addToBackStack(null)
              .commitAllowingStateLoss();
          break;
        }

        case 11000:
          // The same code 11000 picks the email or mobile error text from isEmail.
          if (findAccountFragment.isEmail) {
            findAccountFragment.accountEdit.setError(findAccountFragment
                .getString(StringIds.email_error));
          } else {
            findAccountFragment.accountEdit.setError(findAccountFragment
                .getString(StringIds.mobile_error));
          }
          break;

        case 11601:
          // The not-registered text also depends on isEmail.
          findAccountFragment.accountEdit.setError(findAccountFragment
              .getString(findAccountFragment.isEmail
                  ? StringIds.email_not_registered
                  : StringIds.not_registered));
          break;

        case 11602:
          findAccountFragment.showAccountFrozenDialog(result.message);
          break;

        default:
          KeyboardUtil.showToast(result.message);
          break;
      }
    } else {
      // A non-2xx response or an empty body shows the error dialog with a null message, the same
      // as a failure.
      FindAccountFragment.showErrorDialog(findAccountFragment, null);
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
    // onFailure clears requestCall first, then resets the button and shows the error dialog only
    // while the screen is live.
    findAccountFragment.requestCall = null;
    Activity activity = findAccountFragment.getActivity();
    if (activity == null || activity.isFinishing() || findAccountFragment.isDetached()) {
      return;
    }
    findAccountFragment.nextButton.setLoading(false);
    FindAccountFragment.showErrorDialog(findAccountFragment, null);
  }
}
