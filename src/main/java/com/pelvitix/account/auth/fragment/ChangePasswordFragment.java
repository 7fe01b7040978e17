/*
 * Lets the user set a new password for the token passed in the fragment arguments under the key
 * token. A tap on the reset button or the keyboard's Done action goes to resetPassword.
 * resetPassword checks a 6 to 16 character range, encodes the password with PasswordEncoder and
 * sends it through changeWithToken, and ChangePasswordCallback receives the reply along with this
 * fragment. Typing clears the error and toggles the button unless a request is loading.
 */
package com.pelvitix.account.auth.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.ChangePasswordCallback;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

public class ChangePasswordFragment extends NewsBaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher {

    public PasswordEditText passwordInput;
    public ProgressButtonNew resetButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_reset_password, container, false);
        v.findViewById(ViewId.close).setOnClickListener(this);
        resetButton = v.findViewById(ViewId.reset);
        // Confirm stays disabled until onTextChanged sees the first character.
        resetButton.setEnabled(false);
        resetButton.setText(StringIds.confirm);
        resetButton.setLoadingText("");
        resetButton.setOnClickListener(this);
        v.findViewById(ViewId.back).setOnClickListener(this);
        v.setOnClickListener(this);
        passwordInput = v.findViewById(ViewId.password_edit_text);
        passwordInput.setErrorView((TextView) v.findViewById(ViewId.error));
        passwordInput.setOnEditorActionListener(this);
        // The watcher goes on the inner editText of PasswordEditText, which is the field whose
        // text changes are reported.
        passwordInput.editText.addTextChangedListener(this);
        passwordInput.setHint(StringIds.new_password);
        KeyboardUtil.showKeyboard(passwordInput);
        passwordInput.requestFocus();

        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the root hide the keyboard. The back, close and reset branches also hide it
        // after acting, so it does not linger over the next screen.
        if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(passwordInput);

        }  else if (id == ViewId.back) {
            getActivity().onBackPressed();
            KeyboardUtil.hideKeyboard(passwordInput);

        } else if (id == ViewId.close) {
            getActivity().finish();
            KeyboardUtil.hideKeyboard(passwordInput);

        } else if (id == ViewId.reset) {
            String password = passwordInput.getText().toString();
            resetPassword(password);
            KeyboardUtil.hideKeyboard(passwordInput);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is consumed even while loading, and the keyboard is hidden either way.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String password = passwordInput.getText().toString();
            if (!resetButton.loading) {
                resetPassword(password);
            }
            KeyboardUtil.hideKeyboard(passwordInput);
            return true;
        }
        return false;
    }

    public final void resetPassword(String password) {
        // Length rules: an empty password is ignored without error, 1 to 5 characters shows
        // password_error, more than 16 shows password_error2, and 6 to 16 passes. For example,
        // abc12 (5 characters) fails with password_error, and a 12-character password passes.
        boolean verified = false;

        if (password.length() == 0) {
            verified = false;

        } else if (password.length() < 6) {
            passwordInput.setError(passwordInput.getContext().getString(StringIds.password_error));
            verified = false;

        } else if (password.length() > 16) {
            passwordInput.setError(passwordInput.getContext().getString(StringIds.password_error2));
            verified = false;

        } else {
            verified = true;
        }

        // Nothing is sent when the fragment has no arguments; a bundle without the token key
        // yields a null token, which is passed on as is.
        Bundle args = getArguments();
        if (verified && args != null) {
            String token = args.getString("token");

            if (NetworkMonitor.getInstance().connected) {
                resetButton.setLoading(true);
                // The password is encoded by PasswordEncoder before the request is built, and the
                // callback is bound to this fragment for the reply.
                ServiceFactory.create(ApiService.class).changeWithToken(token, PasswordEncoder.encode(password))
                        .enqueue(new ChangePasswordCallback(this));

            } else {
                final FragmentActivity activity = getActivity();

                // The offline dialog is shown only while an activity is attached, because the
                // builder needs it as context. Its message is wrong if a network is still reported
                // connected and no_connectivity otherwise.
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.customAlertDialogStyle)
                            .setMessage(NetworkUtils.isNetworkConnected(App2.instance) ? StringIds.wrong : StringIds.no_connectivity);
                    DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state is left alone while loading, so a pending request keeps the button as
        // setLoading left it; every edit clears the error.
        if (!resetButton.loading) {
            resetButton.setEnabled(!TextUtils.isEmpty(s));
        }
        passwordInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
