/*
 * Routes the result of the mobile-number check from EnterMobileFragment to the next sign-up or
 * login step, chosen by the business code. Codes 10000 and 11601 open SetPasswordFragment. Code
 * 11600 opens EnterPasswordFragment, unless the activity was started for sign-up; then it shows an
 * "already registered" error whose log-in link runs MobileAlreadyRegisteredAction. Before any
 * routing, nextButton stops loading and is re-enabled only if the input still has text. There is
 * no cancellation check here, only the activity and detach guard.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.EnterMobileFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.SetPasswordFragment;
import com.pelvitix.common.data.BaseResponse;

import app.util.DialogHelper;
import app.format.ErrorTipBuilder;
import app.resources.AnimRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mobile number check request callback.
 */
public class EnterMobileCallback implements Callback<BaseResponse<JsonObject>> {
  public final EnterMobileFragment mobileFragment;
  /**
   * The number that was sent, captured when the callback is built; later edits to the input do not
   * change which number is forwarded as "mobile".
   */
  public final String mobileNumber;

  public EnterMobileCallback(EnterMobileFragment mobileFragment, String mobileNumber) {
    this.mobileFragment = mobileFragment;
    this.mobileNumber = mobileNumber;
  }

  @Override
  public void onResponse(Call<BaseResponse<JsonObject>> call,
      Response<BaseResponse<JsonObject>> response) {
    Activity activity = mobileFragment.getActivity();
    if (activity == null || activity.isFinishing() || mobileFragment.isDetached()) {
      return;
    }
    mobileFragment.nextButton.setLoading(false);
    // The enabled state follows the current field text; for example, an emptied field leaves the
    // button disabled after the reply.
    mobileFragment.nextButton.setEnabled(!TextUtils.isEmpty(mobileFragment.mobileInput.getText()));
    BaseResponse<JsonObject> result = response.body();
    if (response.isSuccessful() && result != null) {
      switch (result.bizCode) {
        case 10000:
        // Both codes lead to the set-password step with the checked number.
        case 11601: {
          Fragment setPasswordFragment = new SetPasswordFragment();
          Bundle args = new Bundle();
          args.putString("mobile", mobileNumber);
          setPasswordFragment.setArguments(args);
          mobileFragment.getActivity().getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                  AnimRes.slide_in_left, AnimRes.slide_out_right)
              .replace(android.R.id.content, setPasswordFragment)
              .addToBackStack(null)
              .commitAllowingStateLoss();
          KeyboardUtil.hideKeyboard(mobileFragment.mobileInput);
          break;
        }

        // For 11703, only the button state set above changes; the screen stays as it is.
        case 11703:
          break;

        case 11600:
          // The sign-up flag comes from the activity's intent and defaults to false, so a missing
          // extra sends the user to the password screen.
          if (mobileFragment.getActivity().getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false)) {
            ErrorTipBuilder tip = new ErrorTipBuilder();
            tip.appendText(mobileFragment.getString(StringIds.already_registered));
            // Only the "log in" part of the tip is clickable and coloured; tapping it runs
            // MobileAlreadyRegisteredAction for this fragment.
            tip.appendClickable(mobileFragment.getString(StringIds.log_in), Color.parseColor("#2cef9c"),
                new MobileAlreadyRegisteredAction(mobileFragment));
            mobileFragment.mobileInput.setError(tip);
          } else {
            Fragment passwordFragment = new EnterPasswordFragment();
            Bundle args = new Bundle();
            args.putString("mobile", mobileNumber);
            passwordFragment.setArguments(args);
            mobileFragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                    AnimRes.slide_in_left, AnimRes.slide_out_right)
                .replace(android.R.id.content, passwordFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
            KeyboardUtil.hideKeyboard(mobileFragment.mobileInput);
          }
          break;

        case 11602:
          // Code 11602 shows a frozen-account dialog with the server message and an OK button that
          // has no listener.
          DialogHelper.showWithPositiveButton(
              new AlertDialog.Builder(mobileFragment.getContext(), StyleRes.customAlertDialogStyle)
                  .setTitle(StringIds.account_frozen).setMessage(result.message),
              StringIds.ok, null, false);
          break;

        case 11000:
        case 11001:
          // Both format-error codes use the fragment's own mobileErrorRes string.
          mobileFragment.mobileInput.setError(mobileFragment
              .getString(mobileFragment.mobileErrorRes));
          break;

        default:
          KeyboardUtil.showToast(result.message);
      }
    } else {
      // A non-2xx response or an empty body shows the fragment's error dialog, the same as a
      // transport failure.
      mobileFragment.showErrorDialog();
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
    Activity activity = mobileFragment.getActivity();
    if (activity == null || activity.isFinishing() || mobileFragment.isDetached()) {
      return;
    }
    // The button is reset in the same way as in onResponse, so the user can retry after a failure.
    mobileFragment.nextButton.setLoading(false);
    mobileFragment.nextButton.setEnabled(!TextUtils.isEmpty(mobileFragment.mobileInput.getText()));
    mobileFragment.showErrorDialog();
  }
}
