/*
 * Handles the reply to an email submitted on EnterEmailFragment. After the live-activity check and
 * the loading reset, it branches on bizCode. For an already-registered email, sign-up mode (read
 * from the activity intent's KEY_IS_SIGN_UP) shows an inline error with a clickable login link,
 * and otherwise EnterPasswordFragment is pushed for that email. Code 11602 shows a frozen-account
 * dialog, and 11610 logs in with the returned tokens and finishes the activity. The login link
 * runs EnterEmailLoginListener; failures and unusable replies end in showNetworkError.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.auth.fragment.EnterEmailFragment;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.common.data.BaseResponse;

import app.resources.AnimRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.format.ErrorTipBuilder;
import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;
import app.util.DialogHelper;

public class EnterEmailCallback implements Callback<BaseResponse<JsonObject>> {

    public final EnterEmailFragment fragment;
    /**
     * This value is forwarded as the "mobile" argument of EnterPasswordFragment and as the account
     * name passed to login in the 11610 branch.
     */
    public final String mobileNumber;

    public EnterEmailCallback(EnterEmailFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        // Loading is stopped before any branch, so every response path leaves the button idle.
        fragment.signUpButton.setLoading(false);


        BaseResponse<JsonObject> body = response.body();
        if (!response.isSuccessful() || body == null) {
            fragment.showNetworkError();
            return;
        }

        switch (body.bizCode) {
            case 11600:
            case 11612:
                // The email is already registered: offer login when signing up, else ask for the password
                if (fragment.getActivity().getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false)) {
                    ErrorTipBuilder errorTip = new ErrorTipBuilder();
                    errorTip.appendText(fragment.getString(StringIds.email_already_registered));
                    // The log-in text is appended as a clickable part in colour #2cef9c, and a tap
                    // on it runs EnterEmailLoginListener for this fragment.
                    errorTip.appendClickable(fragment.getString(StringIds.log_in), Color.parseColor("#2cef9c"), new EnterEmailLoginListener(fragment));
                    fragment.emailInput.setError(errorTip);
                } else {
                    Fragment passwordFragment = new EnterPasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobileNumber);
                    bundle.putBoolean("is_email", true);
                    passwordFragment.setArguments(bundle);
                    // The password screen replaces the root content view with slide animations for
                    // entering and for returning. Adding it to the back stack lets back return to
                    // email entry. commitAllowingStateLoss lets the commit go through even when
                    // the reply arrives after the state has been saved.
                    fragment.getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                                    AnimRes.slide_in_left, AnimRes.slide_out_right)
                            .replace(android.R.id.content, passwordFragment)
                            .addToBackStack(null).commitAllowingStateLoss();
                    // The keyboard is hidden only after the transaction is committed.
                    KeyboardUtil.hideKeyboard(fragment.emailInput);
                }
                break;
            case 11602: {
                // The frozen-account dialog shows the server message with a single OK button.
                DialogHelper.showWithPositiveButton(new AlertDialog.Builder(fragment.getContext(), StyleRes.customAlertDialogStyle)
                        .setTitle(StringIds.account_frozen)
                        .setMessage(body.message), StringIds.ok, null, false);
                break;
            }
            case 11610: {
                if (body.data != null) {
                    String accessToken = CommonUtilsKt.getStringOrNull(body.data, "accessToken");
                    String refreshToken = CommonUtilsKt.getStringOrNull(body.data, "refreshToken");
                    String sessionId = CommonUtilsKt.getStringOrNull(body.data, "userId");
                    String nickname = CommonUtilsKt.getStringOrNull(body.data, "nickname");

                    // Access token, refresh token and userId must all be non-empty; null data or
                    // any empty value falls through to showNetworkError.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(sessionId)) {
                        AccountHelper.getInstance().login((AuthActivity) fragment.getActivity(), mobileNumber, accessToken, refreshToken, sessionId, nickname);
                        fragment.getActivity().finish();
                        // The break leaves the switch directly, skipping the network error call
                        // that follows this block.
                        break;
                    }
                }
                fragment.showNetworkError();
                break;
            }
            default:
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
        fragment.signUpButton.setLoading(false);
        // On failure the sign-up button's state is recomputed after loading stops, which the
        // response path does not do.
        fragment.updateSignUpButton();
        fragment.showNetworkError();
    }
}
