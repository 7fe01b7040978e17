/*
 * Handles the server reply to the old-password check started from EnterOldPasswordFragment. On
 * business code 10000 with data, it reads a "token" and opens ChangePasswordFragment with that
 * token as its argument. A rejection shows the server message as the password field error, and an
 * HTTP error or transport failure shows a generic toast. Both callbacks first do nothing if the
 * activity is gone or finishing, the fragment is detached, or the call was cancelled. Only after
 * that guard do they clear the fragment's checkCall.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.ChangePasswordFragment;
import com.pelvitix.account.auth.fragment.EnterOldPasswordFragment;
import com.pelvitix.common.data.BaseResponse;

import app.common.CommonUtilsKt;
import app.resources.AnimRes;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Check password and token callback.
 */
public class ChangePasswordTokenCallback implements Callback<BaseResponse<JsonObject>> {
  /**
   * The fragment that started the check; its checkCall, passwordInput and loginButton are read and
   * changed here.
   */
  public final EnterOldPasswordFragment passwordFragment;

  public ChangePasswordTokenCallback(EnterOldPasswordFragment passwordFragment) {
    this.passwordFragment = passwordFragment;
  }

  @Override
  public void onResponse(Call<BaseResponse<JsonObject>> call,
                         Response<BaseResponse<JsonObject>> response) {
    Activity activity = passwordFragment.getActivity();
    // A late reply for a screen that has left, or for a cancelled call, returns here, so checkCall
    // keeps its value in that case.
    if (activity == null || activity.isFinishing() || passwordFragment.isDetached() ||
        call.isCanceled()) {
      return;
    }
    passwordFragment.checkCall = null;
    BaseResponse<JsonObject> result = response.body();
    if (response.isSuccessful() && result != null) {
      // Every business code other than 10000 is treated as a rejection; for example, bizCode 11000
      // puts result.message on passwordInput and stops the button spinner.
      if (result.bizCode != 10000) {
        passwordFragment.passwordInput.setError(result.message);
        passwordFragment.loginButton.setLoading(false);
        return;
      }
      if (result.data != null) {
        passwordFragment.loginButton.setLoading(false);
        // The token may be null if the data has no "token" entry; it is forwarded unchanged.
        String passwordToken = CommonUtilsKt.getStringOrNull(result.data, "token");
        Fragment changePasswordFragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("token", passwordToken);
        changePasswordFragment.setArguments(args);
        // Replaces the whole content view and adds a back-stack entry, so Back returns to the
        // old-password screen; commitAllowingStateLoss lets the commit run even after the activity
        // saved its state.
        passwordFragment.getActivity().getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                AnimRes.slide_in_left, AnimRes.slide_out_right)
            .replace(android.R.id.content, changePasswordFragment)
            .addToBackStack(null)
            .commitAllowingStateLoss();
      }
    } else {
      // A non-2xx response or an empty body gets the same toast as a transport failure.
      passwordFragment.loginButton.setLoading(false);
      KeyboardUtil.showToast("error");
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
    Activity activity = passwordFragment.getActivity();
    if (activity == null || activity.isFinishing() || passwordFragment.isDetached() ||
        call.isCanceled()) {
      return;
    }
    // onFailure uses the same guard and cleanup as onResponse, then shows the generic error toast.
    passwordFragment.checkCall = null;
    passwordFragment.loginButton.setLoading(false);
    KeyboardUtil.showToast("error");
  }
}
