/*
 * Screen for entering a new password after verification. The confirm button stays disabled until
 * the field has text. Confirming, by button or the keyboard's Done action, checks the length and
 * connectivity, then sends the token from the arguments and the encoded password to the server.
 * The button shows loading while ResetPasswordCallback handles the reply.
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

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.ResetPasswordCallback;
import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

public class ResetPasswordFragment extends NewsBaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher {

    public PasswordEditText passwordEdit;
    public ProgressButtonNew resetButton;

    public String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_reset_password, container, false);
        v.findViewById(ViewId.close).setOnClickListener(this);
        resetButton = v.findViewById(ViewId.reset);
        resetButton.setEnabled(false);
        resetButton.setText(StringIds.confirm);
        resetButton.setLoadingText("");
        resetButton.setOnClickListener(this);
        v.findViewById(ViewId.back).setOnClickListener(this);
        // The root view listens too, so a tap outside the field reaches onClick and hides the
        // keyboard.
        v.setOnClickListener(this);

        passwordEdit = v.findViewById(ViewId.password_edit_text);
        passwordEdit.setErrorView(v.findViewById(ViewId.error));
        passwordEdit.setOnEditorActionListener(this);
        passwordEdit.editText.addTextChangedListener(this);
        passwordEdit.setHint(StringIds.new_password);

        passwordEdit.requestFocus();
        KeyboardUtil.showKeyboard(passwordEdit);

        // Arguments must be set before the view is created; getArguments() is dereferenced here
        // and in resetPassword2.
        mobile = getArguments().getString("mobile");

        return v;
    }

    /**
     * The dialog wording depends on NetworkUtils' current state, which may differ from the
     * NetworkMonitor flag checked before calling.
     */
    public final void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setMessage(NetworkUtils.isNetworkConnected(App.instance) ?
                        StringIds.wrong : StringIds.no_connectivity);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public final void resetPassword2(String password) {
        // an empty password is ignored without an error
        boolean canContinue = false;
        if (password.length() != 0) {
            // Valid lengths are 6 to 16 inclusive. For example, 5 characters gives password_error,
            // 17 gives password_error2, and 10 proceeds.
            if (password.length() < 6) {
                passwordEdit.setError(getString(StringIds.password_error));
            } else if (password.length() > 16) {
                passwordEdit.setError(getString(StringIds.password_error2));
            } else {
                canContinue = true;
            }
        }

        if (canContinue) {
            String token = getArguments().getString("token");
            // Without a connection, no request is made and the loading state is not set.
            if (NetworkMonitor.getInstance().connected) {
                // Loading is set before the request is queued, so the Done action and text edits
                // cannot start a second request or re-enable the button meanwhile.
                resetButton.setLoading(true);
                ServiceFactory.create(ApiService.class).
                        resetPassword(token, PasswordEncoder.encode(password))
                        .enqueue(new ResetPasswordCallback(this));
            } else {
                showErrorDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Matches the tap on the root view, which assumes the layout gives its root the
        // fragment_root id.
        if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(v);
        } else if (id == ViewId.back) {
            getActivity().onBackPressed();
        } else if (id == ViewId.close) {
            getActivity().finish();
        } else if (id == ViewId.reset) {
            resetPassword2(passwordEdit.getText().toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done is consumed while a request is running, but no new request starts.
            if (!resetButton.loading) {
                resetPassword2(passwordEdit.getText().toString());
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While loading, the button's enabled state is left alone; otherwise it tracks whether the
        // field is empty, and any edit clears the shown error.
        if (!resetButton.loading) {
            resetButton.setEnabled(!TextUtils.isEmpty(s));
        }
        passwordEdit.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
