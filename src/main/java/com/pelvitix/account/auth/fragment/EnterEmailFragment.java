/*
 * Signs a user up with an email address and password. The email may arrive prefilled through the
 * email_address argument, in which case focus moves to the password field. Text watchers on both
 * fields keep the sign-up button enabled only when both fields are non-empty and clear any shown
 * errors. attemptSignUp, reached from the button or the Done action, checks the email format and a
 * 6 to 16 character password. It then calls signUp with the encoded password and hands the reply
 * to EnterEmailCallback with this fragment and the address. Offline attempts show a dialog
 * instead, and the keyboard is hidden on pause.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.EnterEmailCallback;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

public class EnterEmailFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    public int emailErrorResId;
    public ClearEditText emailInput;
    public PasswordEditText passwordInput;
    public ProgressButtonNew signUpButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailErrorResId = StringIds.email_error;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_enter_email, container, false);
        v.findViewById(ViewId.back).setOnClickListener(this);
        v.findViewById(ViewId.close).setOnClickListener(this);

        signUpButton = v.findViewById(ViewId.next);
        // Disabled until updateSignUpButton sees text in both fields.
        signUpButton.setEnabled(false);
        signUpButton.setText(StringIds.sign_up);
        signUpButton.setLoadingText("");
        signUpButton.setOnClickListener(this);

        emailInput = v.findViewById(ViewId.email);
        emailInput.setOnEditorActionListener(this);
        emailInput.setErrorView((TextView) v.findViewById(ViewId.error_email));
        // This watcher is attached before the prefill below, so setting a prefilled address
        // already runs it; with the password still empty, the button stays disabled.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(EnterEmailFragment.this);
                emailInput.setError(null);
                passwordInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        passwordInput = v.findViewById(ViewId.password_edit_text);
        passwordInput.setErrorView((TextView) v.findViewById(ViewId.error_password));
        passwordInput.editText.addTextChangedListener(this);

        v.setOnClickListener(this);

        // prefill email if one was passed in the arguments
        boolean emailEntered = false;
        Bundle args = getArguments();
        String email = null;

        if (args != null) {
            email = args.getString("email_address");
        }

        // A prefilled address is used only if it passes isValidEmail. It is placed with the cursor
        // at its end, a google_smart_lock toast is shown, and the password field gets focus and
        // the keyboard.
        if (!TextUtils.isEmpty(email) && CommonUtilsKt.isValidEmail(email)) {
            emailInput.setText(email);
            emailInput.setSelection(email.length());
            emailEntered = true;
            Toast.makeText(App2.instance, StringIds.google_smart_lock, Toast.LENGTH_SHORT).show();
            passwordInput.requestFocus();
            KeyboardUtil.showKeyboard(passwordInput);
        }

        // Otherwise, including missing arguments or an invalid address, the email field gets
        // focus.
        if (!emailEntered) {
            emailInput.requestFocus();
            KeyboardUtil.showKeyboard(emailInput);
        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment itself is added as a watcher on both fields once the view exists, and
        // updateSignUpButton then sets the initial button state.
        emailInput.addTextChangedListener(this);
        passwordInput.editText.addTextChangedListener(this);
        updateSignUpButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(v);

        } else if (v.getId() == ViewId.back) {
            // The keyboard is hidden before going back.
            KeyboardUtil.hideKeyboard(emailInput);
            getActivity().onBackPressed();

        } else if (v.getId() == ViewId.close) {
            getActivity().finish();

        } else if (v.getId() == ViewId.next) {
            attemptSignUp();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is consumed even while loading, so it cannot start a second request.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!signUpButton.loading) {
                attemptSignUp();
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
        updateSignUpButton();
        emailInput.setError(null);
        passwordInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public final void attemptSignUp() {
        String emailAddress = emailInput.getText().toString();
        // An empty email returns with no error shown.
        if (emailAddress.length() == 0) {
            return;
        }

        // An invalid address shows email_error, disables the button and clears any password error;
        // the next edit re-enables the button through updateSignUpButton.
        if (!CommonUtilsKt.isValidEmail(emailAddress)) {
            emailInput.setError(getString(emailErrorResId));
            signUpButton.setEnabled(false);
            passwordInput.setError(null);

        } else {
            String password = passwordInput.getText().toString();

            // Password rules: an empty password is ignored, under 6 characters gives
            // shorter_than_6_characters, and over 16 gives longer_than_16_characters. For example,
            // a 17-character password is rejected before any network check.
            if (TextUtils.isEmpty(password)) {
                return;
            }

            if (password.length() < 6) {
                passwordInput.setError(getString(StringIds.shorter_than_6_characters));

            } else if (password.length() > 16) {
                passwordInput.setError(getString(StringIds.longer_than_16_characters));

            } else if (NetworkMonitor.getInstance().connected) {
                // Loading is set before the request, so the watchers and Done stop changing the
                // button while the request runs.
                signUpButton.setLoading(true);
                ServiceFactory.create(ApiService.class).signUp(emailAddress, PasswordEncoder.encode(password))
                        .enqueue(new EnterEmailCallback(this, emailAddress));

            } else {
                showNetworkError();
            }
        }
    }

    public final void updateSignUpButton() {
        if (!signUpButton.loading) {
            // Both fields must be non-empty; the state is frozen while loading, so a pending
            // sign-up keeps its button.
            if (TextUtils.isEmpty(emailInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
                signUpButton.setEnabled(false);

            } else {
                signUpButton.setEnabled(true);
            }
        }
    }

    /**
     * Static entry point used by the email watcher to refresh the button.
     */
    public static void onInputChanged(EnterEmailFragment fragment) {
        fragment.updateSignUpButton();
    }

    public final void showNetworkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setMessage(NetworkUtils.isNetworkConnected(App2.instance) ? StringIds.wrong : StringIds.no_connectivity);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, so it does not stay open after leaving
        // this screen.
        KeyboardUtil.hideKeyboard(passwordInput);
    }
}
