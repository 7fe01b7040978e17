/*
 * Lets a signed-in user enter their old password to request a change-password token, or tap forgot
 * password to request a PASSWORD_RESET code by email or SMS for the last account name. The two
 * Retrofit calls are kept in checkCall and resetCall, and starting either one cancels the other
 * and clears that button's loading spinner. Responses go to ChangePasswordTokenCallback and
 * OldPasswordVerifyCallback, which receive this fragment. The fragment offers goToVerifySms,
 * showError and showFrozenDialog as public entry points for showing outcomes. The password is
 * encoded with PasswordEncoder before it is sent.
 */
package com.pelvitix.account.auth.fragment;

import android.accounts.Account;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.pelvitix.common.data.BaseResponse;

import app.resources.AnimRes;
import app.resources.ColorIds;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.ChangePasswordTokenCallback;
import account.auth.callbacks.OldPasswordVerifyCallback;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import app.util.KeyboardUtil;
import app.util.DialogHelper;

import retrofit2.Call;

/**
 * 输入旧密码界面
 */

public class EnterOldPasswordFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * The next button that submits the old password; while it is loading, the text watcher leaves
     * its enabled state alone.
     */
    public ProgressButtonNew loginButton;

    public ApiService apiService;
    public String accountName;
    /**
     * Pending reset-code request; while it is non-null, further forgot-password taps do nothing.
     */
    public Call<BaseResponse<JsonObject>> resetCall;
    /**
     * Pending old-password check; a new check or a forgot-password tap cancels it.
     */
    public Call<BaseResponse<JsonObject>> checkCall;
    public PasswordEditText passwordInput;
    public View backView;
    public ProgressButtonNew forgotPasswordButton;
    /**
     * Chooses the email or SMS variant of the reset-code request and is passed on to the verify
     * screen.
     */
    public boolean isEmail;

    /**
     * The service and the last account name are resolved when the fragment is constructed, not
     * when its view is created, so accountName is the value current at that moment.
     */
    public EnterOldPasswordFragment() {
        apiService = ServiceFactory.create(ApiService.class);
        accountName = AccountHelper.getInstance().lastAccount;
    }

    /**
     * Static so callbacks can call it with the fragment. It replaces the activity content with a
     * VerifySmsFragment marked as a password reset and adds it to the back stack, so back returns
     * here. commitAllowingStateLoss lets the commit go ahead even after the activity state has
     * been saved.
     */
    public static void goToVerifySms(EnterOldPasswordFragment fragment, String mobile, String token, int remainingSmsCount, String overLimit) {
        Fragment verifyFragment = new VerifySmsFragment();
        Bundle bundle = DialogHelper.bundleOf("mobile", mobile, "token", token);
        bundle.putInt("remainingSmsCount", remainingSmsCount);
        bundle.putString("over_limit", overLimit);
        bundle.putBoolean("isResetPassword", true);
        bundle.putBoolean("is_email", fragment.isEmail);
        verifyFragment.setArguments(bundle);
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left,
                        AnimRes.slide_out_right).replace(android.R.id.content, verifyFragment).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public final void showFrozenDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
        builder.setTitle(StringIds.account_frozen).setMessage(errorMessage);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public final void showError(String errorMessage) {

        if (TextUtils.isEmpty(errorMessage)) {
            // An empty message falls back to the generic or no-connectivity text, depending on the
            // current network state.
            errorMessage = getString(NetworkUtils.isNetworkConnected(App2.instance) ? StringIds.wrong : StringIds.no_connectivity);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
        builder.setMessage(errorMessage);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }


    /**
     * Empty input shows an inline hint and sends nothing. Offline shows the error dialog.
     */
    public final void checkOldPassword2(String oldPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            passwordInput.setError(getString(StringIds.password_hint7));
            return;
        }
        if (NetworkMonitor.getInstance().connected) {
            loginButton.setLoading(true);
            // A pending reset request is cancelled and its spinner released, so only one flow is
            // active at a time.
            if (resetCall != null) {
                resetCall.cancel();
                resetCall = null;
                forgotPasswordButton.setLoading(false);
            }
            oldPassword = PasswordEncoder.encode(oldPassword);
            // Cancels any earlier check, so at most one check call is held in the field.
            if (checkCall != null) {
                checkCall.cancel();
            }
            checkCall = ServiceFactory.create(ApiService.class).checkOldPassword(oldPassword);
            checkCall.enqueue(new ChangePasswordTokenCallback(this));
        } else {
            showError(null);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back view is looked up in onCreateView, but its listener is attached and it is made
        // visible only here.
        backView.setOnClickListener(this);
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewId.back) {
            getActivity().onBackPressed();
            KeyboardUtil.hideKeyboard(passwordInput);
        } else if (id == ViewId.close) {
            getActivity().finish();
            KeyboardUtil.hideKeyboard(passwordInput);
        } else if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(passwordInput);
        } else if (id == ViewId.log_in) {
            checkOldPassword2(passwordInput.getText().toString());
            KeyboardUtil.hideKeyboard(passwordInput);
        } else if (id == ViewId.forgot_password) {
            // Forgot password cancels a pending check and stops its spinner before the reset
            // request starts.
            if (checkCall != null) {
                checkCall.cancel();
                checkCall = null;
                loginButton.setLoading(false);
            }
            if (resetCall == null) {
                if (!NetworkMonitor.getInstance().connected) {
                    showError(null);
                } else {
                    forgotPasswordButton.setLoading(true);
                    // The account name saved in the constructor receives the code, with purpose
                    // "PASSWORD_RESET" and a null third argument.
                    resetCall = isEmail ?
                            apiService.requestEmailCode(accountName, "PASSWORD_RESET", null) :
                            apiService.requestSmsCode(accountName, "PASSWORD_RESET", null);
                    resetCall.enqueue(new OldPasswordVerifyCallback(this));
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View fragment = inflater.inflate(LayoutRes.fragment_enter_old_passwd, container, false);
        // isEmail is set only when arguments exist. An account name that passes isValidEmail turns
        // it on even if the argument is false; without arguments it stays false.
        if (getArguments() != null) {
            isEmail = getArguments().getBoolean("is_email", false);
            Account account = AccountHelper.getInstance().getAccount();
            if (account != null && account.name != null) {
                isEmail = isEmail || CommonUtilsKt.isValidEmail(account.name);
            }
        }
        backView = fragment.findViewById(ViewId.back);
        fragment.findViewById(ViewId.close).setOnClickListener(this);

        forgotPasswordButton = fragment.findViewById(ViewId.forgot_password);
        forgotPasswordButton.setOnClickListener(this);
        forgotPasswordButton.setLoadingText(null);
        forgotPasswordButton.setBackgroundColor(Color.TRANSPARENT);
        // Tints the spinner to the same blue as the label, because the button background is
        // transparent.
        forgotPasswordButton.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), ColorIds.blue1), PorterDuff.Mode.SRC_IN);
        forgotPasswordButton.setText(StringIds.forgot_password);
        forgotPasswordButton.textView.setTextSize(16);
        forgotPasswordButton.textView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.blue1));
        fragment.setOnClickListener(this);

        loginButton = fragment.findViewById(ViewId.log_in);
        // Disabled until onTextChanged sees text.
        loginButton.setEnabled(false);
        loginButton.setText(StringIds.next);
        loginButton.setLoadingText("");
        loginButton.setOnClickListener(this);
        passwordInput = fragment.findViewById(ViewId.password_edit_text);
        passwordInput.setErrorView(fragment.findViewById(ViewId.error));
        passwordInput.setOnEditorActionListener(this);
        passwordInput.setHint(StringIds.old_password);
        KeyboardUtil.showKeyboard(passwordInput);
        // The watcher goes on the inner editText, which is the field whose changes drive
        // onTextChanged.
        passwordInput.editText.addTextChangedListener(this);
        return fragment;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Unlike the next button, this path does not check
        // loading, but checkOldPassword2 cancels any earlier check.
        if (actionId == 6) {
            checkOldPassword2(passwordInput.getText().toString());
            KeyboardUtil.hideKeyboard(passwordInput);
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the button for any non-empty input unless a check is loading.
        if (!loginButton.loading) {
            loginButton.setEnabled(!TextUtils.isEmpty(s));
        }
        // Every edit clears the inline error set by an empty submit.
        passwordInput.setError(null);
    }


}
