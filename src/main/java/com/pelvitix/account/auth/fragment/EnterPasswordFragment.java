/*
 * Login screen for an existing account that takes either an email address or a mobile number plus
 * a password. onCreateView picks the mode from the "is_email" argument, shows the matching input,
 * and prefills it from the "mobile" argument. The text watchers keep the login button enabled only
 * while both fields have text and no request is loading. The login button and the keyboard's Done
 * action both go through login2. That method validates locally, sends the account and the encoded
 * password, and turns the response's bizCode into a finished login, a field error, a dialog or a
 * toast. The other buttons open region change, account creation or password recovery.
 */
package com.pelvitix.account.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.pelvitix.account.ChangeRegionActivity;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.common.data.BaseResponse;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.account.login.AccountHelper;
import app.country.CountryManager;
import app.common.CommonUtilsKt;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import app.common.NetworkMonitor;
import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPasswordFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Read once in onCreateView from the "is_email" argument; a missing bundle or key means mobile
     * mode. It selects the visible input, the error strings and which follow-up screen is opened.
     */
    public boolean isEmail;
    /**
     * Starts as the "mobile" argument, cleared to "" when that value doesn't fit the mode; from
     * login2 on, it holds the exact text submitted to the server.
     */
    public String account;

    /**
     * Bound to either the email field or the mobile field of the layout, depending on isEmail; the
     * other field is hidden.
     */
    public ClearEditText accountEdit;
    public PasswordEditText passwordEdit;
    public ProgressButtonNew loginButton;
    public View backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_enter_password, container, false);
        backButton = root.findViewById(ViewId.back);
        backButton.setOnClickListener(this);

        isEmail = getArguments() != null && getArguments().getBoolean("is_email", false);

        TextView switchPhone = root.findViewById(ViewId.switch_phone);
        TextView title = root.findViewById(ViewId.title);
        // The phone-switch link starts hidden and is shown only in email mode when the country is
        // "ng".
        switchPhone.setVisibility(View.GONE);
        if (isEmail) {
            title.setText(StringIds.login_with_email);
            accountEdit = root.findViewById(ViewId.email);
            accountEdit.setVisibility(View.VISIBLE);
            root.findViewById(ViewId.prefix).setVisibility(View.GONE);
            root.findViewById(ViewId.mobile).setVisibility(View.GONE);

            if ("ng".equals(CountryManager.getCountry())) {
                switchPhone.setVisibility(View.VISIBLE);
                switchPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pushes a new instance of this screen onto the back stack; its arguments
                        // have no "is_email" key, so it opens in mobile mode.
                        showPasswordScreen(EnterPasswordFragment.this, null);
                    }
                });
            }
        } else {
            title.setText(StringIds.login_with_mobile_number);
            accountEdit = root.findViewById(ViewId.mobile);
            accountEdit.setVisibility(View.VISIBLE);
            root.findViewById(ViewId.prefix).setVisibility(View.VISIBLE);
            root.findViewById(ViewId.email).setVisibility(View.GONE);
            root.findViewById(ViewId.create_new).setVisibility(View.VISIBLE);
        }

        // Editing the account clears the errors on both fields, because either may come from the
        // last login response, and then re-checks the login button.
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextEdited(EnterPasswordFragment.this);
                accountEdit.setError(null);
                passwordEdit.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        accountEdit.setErrorView(root.findViewById(ViewId.error2));

        ((TextView) root.findViewById(ViewId.prefix)).setText(CountryManager.getDialCode());

        TextView changeRegionButton = root.findViewById(ViewId.change_region);
        Drawable arrow = AppCompatResources.getDrawable(root.getContext(), DrawableIds.ic_keyboard_arrow_right_black_18dp);
        DrawableCompat.setTint(arrow, Color.parseColor("#f70032"));
        changeRegionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        changeRegionButton.setOnClickListener(this);

        root.findViewById(ViewId.close).setOnClickListener(this);
        root.findViewById(ViewId.create_new).setOnClickListener(this);
        root.findViewById(ViewId.forgot_password).setOnClickListener(this);
        root.setOnClickListener(this);
        loginButton = root.findViewById(ViewId.log_in);
        // Starts disabled; updateLoginButton, called from onActivityCreated and the text watchers,
        // enables it once both fields have text.
        loginButton.setEnabled(false);
        loginButton.setText(StringIds.log_in);
        loginButton.setLoadingText("");
        loginButton.setOnClickListener(this);

        passwordEdit = root.findViewById(ViewId.password_edit_text);
        passwordEdit.setErrorView(root.findViewById(ViewId.error));
        passwordEdit.setOnEditorActionListener(this);
        // The fragment itself watches the password (see onTextChanged below); the watcher is
        // attached to the inner editText of PasswordEditText.
        passwordEdit.editText.addTextChangedListener(this);

        if (getArguments() != null) {
            account = getArguments().getString("mobile");
            if (isEmail) {
                if (account != null && !CommonUtilsKt.isValidEmail(account)) {
                    account = "";
                }
            } else {
                if (account != null && !TextUtils.isDigitsOnly(account)) {
                    account = "";
                }
            }
        }
        accountEdit.setText(account);
        accountEdit.requestFocus();

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back arrow is shown only when there is a back-stack entry to return to.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
        updateLoginButton();
    }

    public final void updateLoginButton() {
        // Skipped while a request is loading so typing can't re-enable the button mid-login; the
        // callbacks call setEnabled themselves after clearing the loading state.
        if (!loginButton.loading) {
            final boolean enabled = !TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(passwordEdit.getText());
            loginButton.setEnabled(enabled);
        }
    }

    public static void onTextEdited(EnterPasswordFragment fragment) {
        fragment.updateLoginButton();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewId.change_region) {
            startActivity(new Intent(getActivity(), ChangeRegionActivity.class));
        } else if (id == ViewId.back) {
            getActivity().onBackPressed();
        } else if (id == ViewId.close) {
            getActivity().finish();
        } else if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(v);
        } else if (id == ViewId.create_new) {
            KeyboardUtil.hideKeyboard(passwordEdit);

            // animationEnabled is true only while the synchronous inclusive pop clears every
            // back-stack entry, and is reset right after.
            NewsBaseFragment.animationEnabled = true;
            getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            NewsBaseFragment.animationEnabled = false;

            // The sign-up screen for the same mode then replaces the content without a back-stack
            // entry, so back does not return here.
            getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    isEmail ? new EnterEmailFragment() : new EnterMobileFragment()).commitAllowingStateLoss();
        } else if (id == ViewId.log_in) {
            login2(passwordEdit.getText());
        } else if (id == ViewId.forgot_password) {
            // Passes the current account text and mode under "mobile" and "email", the keys
            // FindAccountFragment reads, and adds the change to the back stack.
            Fragment fragment = new FindAccountFragment();
            Bundle args = new Bundle();
            args.putString("mobile", accountEdit.getText().toString());
            args.putBoolean("email", isEmail);
            fragment.setArguments(args);
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                    AnimRes.slide_in_left, AnimRes.slide_out_right).
                    replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();

            KeyboardUtil.hideKeyboard(accountEdit);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void showErrorDialog(String message) {
        // An empty or null message falls back to a generic text: "wrong" when the device reports a
        // network connection, otherwise "no connectivity".
        if (TextUtils.isEmpty(message)) {
            message = getString(NetworkUtils.isNetworkConnected(App.instance) ? StringIds.wrong : StringIds.no_connectivity);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setMessage(message);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public final void showAccountFrozenDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setTitle(StringIds.account_frozen)
                .setMessage(message);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    /**
     * Runs three checks in order before any request. An empty account, or an invalid address in
     * email mode, sets the account error; mobile numbers are checked only for being non-empty. An
     * empty password returns without a message. If NetworkMonitor reports no connection, the
     * generic dialog is shown.
     */
    public final void login2(CharSequence password) {
        account = accountEdit.getText().toString();
        if (TextUtils.isEmpty(account) || isEmail && !CommonUtilsKt.isValidEmail(account)) {
            accountEdit.setError(getString(isEmail ? StringIds.email_error : StringIds.mobile_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (!NetworkMonitor.getInstance().connected) {
            showErrorDialog(null);
            return;
        }

        // Loading is set before the call is enqueued, so updateLoginButton and onEditorAction
        // ignore input until a callback clears it.
        loginButton.setLoading(true);

        // Only the PasswordEncoder.encode result is sent; the raw password text is not passed to
        // the API.
        ServiceFactory.create(ApiService.class).login(account, PasswordEncoder.encode(password.toString())).enqueue(new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                Activity activity = getActivity();
                // The reply can arrive after the user has left. With no activity, a finishing
                // activity or a detached fragment, the callback returns before touching any view.
                if (activity == null || activity.isFinishing() || isDetached()) {
                    return;
                }

                loginButton.setLoading(false);
                // Re-enabling checks only the password, because login2 already required a
                // non-empty account.
                loginButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText()));
                BaseResponse<JsonObject> body = response.body();
                // HTTP failures and empty bodies both get the generic error dialog.
                if (!response.isSuccessful() || body == null) {
                    showErrorDialog(null);
                    return;
                }
                // 10000 is the only code that can log the user in. The listed codes each set a
                // field error or open a dialog, and any other code shows the server message in a
                // toast.
                switch (body.bizCode) {
                    case 10000:
                        if (body.data != null) {
                            String accessToken = CommonUtilsKt.getStringOrNull(body.data, "accessToken");
                            String refreshToken = CommonUtilsKt.getStringOrNull(body.data, "refreshToken");
                            String uid = CommonUtilsKt.getStringOrNull(body.data, "userId");
                            String nickName = CommonUtilsKt.getStringOrNull(body.data, "nickname");
                            // Success needs a non-empty access token, refresh token and user id;
                            // the nickname may be null. If any of the three is empty, control
                            // falls out of the if and reaches the generic error dialog.
                            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(uid)) {
                                // The cast requires this screen to be hosted in an AuthActivity.
                                AccountHelper.getInstance().login((AuthActivity) getActivity(), account, accessToken, refreshToken, uid, nickName);
                                getActivity().finish();
                                return;
                            }
                        }
                        showErrorDialog(null);
                        break;

                    case 11000: //  手机号格式错误
                        accountEdit.setError(getString(isEmail ? StringIds.email_error : StringIds.mobile_error));
                        break;
                    case 11601: //  注册此手机号
                        accountEdit.setError(getString(isEmail ? StringIds.email_not_registered : StringIds.not_registered));
                        break;
                    case 11602: //  账户被冻结
                        final String account2 = account;
                        showAccountFrozenDialog(body.message);
                        break;
                    case 11603: //  密码错误
                        passwordEdit.setError(getString(StringIds.wrong_password));
                        break;
                    default:
                        KeyboardUtil.showToast(body.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || isDetached()) {
                    return;
                }

                loginButton.setLoading(false);
                loginButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText()));
                showErrorDialog(null);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard submits the same way as the button unless a login is already
        // loading. Returning true consumes the action in both cases.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!loginButton.loading) {
                login2(passwordEdit.getText());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtil.hideKeyboard(passwordEdit);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateLoginButton();
        passwordEdit.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are not handled by this screen; reaching this always throws.
        throw null;
    }

    /**
     * Slides in a new instance whose "mobile" argument is null and adds it to the back stack, so
     * back returns to the calling screen.
     */
    public static void showPasswordScreen(EnterPasswordFragment me, String account) {
        Fragment fragment = new EnterPasswordFragment();
        final Bundle args = new Bundle();
        args.putString("mobile", null);
        fragment.setArguments(args);
        me.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left, AnimRes.slide_out_right)
                .replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
