/*
 * Password recovery step: collects a phone number or email address and requests a PASSWORD_RESET
 * code for it. The mode comes from the "email" argument and the prefill from "mobile". Phone
 * numbers are checked with per-country length rules and emails with isValidEmail. Only values that
 * pass reach requestVerificationCode, which sends an SMS or email code request and hands the reply
 * to a FindAccountCallback built with this fragment and the submitted value. showVerifySmsScreen
 * packs a token, the remaining SMS count and the over-limit text into the arguments of a
 * VerifySmsFragment that continues the reset.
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
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.pelvitix.common.data.BaseResponse;

import app.resources.AnimRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.FindAccountCallback;
import app.country.CountryManager;
import app.common.CommonUtilsKt;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

import retrofit2.Call;

public class FindAccountFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    public ClearEditText accountEdit;
    public ProgressButtonNew nextButton;

    public View backButton;
    /**
     * Holds the reset-code request; requestVerificationCode creates and enqueues one only while
     * this is null. Nothing in this class sets it back to null.
     */
    public Call<BaseResponse<JsonObject>> requestCall;

    public boolean isEmail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_find_account, container, false);
        backButton = root.findViewById(ViewId.back);

        // Without arguments, mobile stays null and isEmail false, which gives an empty form in
        // mobile mode.
        String mobile = null;
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
            isEmail = getArguments().getBoolean("email", false);
        }

        final TextView prefixView = root.findViewById(ViewId.prefix);
        prefixView.setText(CountryManager.getDialCode());
        if (isEmail) {
            prefixView.setVisibility(View.GONE);
            root.findViewById(ViewId.mobile).setVisibility(View.GONE);
            accountEdit = root.findViewById(ViewId.email);
            accountEdit.setVisibility(View.VISIBLE);
        } else {
            prefixView.setVisibility(View.VISIBLE);
            root.findViewById(ViewId.email).setVisibility(View.GONE);
            accountEdit = root.findViewById(ViewId.mobile);
            accountEdit.setVisibility(View.VISIBLE);
        }
        accountEdit.setText(mobile);
        accountEdit.addTextChangedListener(this);
        accountEdit.setErrorView(root.findViewById(ViewId.error));

        root.setOnClickListener(this);
        nextButton = root.findViewById(ViewId.log_in);
        nextButton.setEnabled(false);
        nextButton.setText(StringIds.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);

        accountEdit.requestFocus();
        KeyboardUtil.showKeyboard(accountEdit);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
        updateNextButton();
    }

    public final void updateNextButton() {
        // Like the login screen, this leaves the button alone while a request is loading;
        // otherwise it is enabled whenever the field has text.
        if (!nextButton.loading) {
            final boolean enabled = !TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(accountEdit.getText());
            nextButton.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewId.back) {
            getActivity().onBackPressed();
        } else if (v.getId() == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(v);
        } else if (v.getId() == ViewId.log_in) {
            String mobile = accountEdit.getText().toString();
            // An empty field returns without an error message.
            if (mobile.length() == 0) {
                return;
            }

            // Phone numbers are checked only by length, per country. "ke" needs exactly 10
            // characters. "ng" needs 10 without a leading 0 or 11 with one, so both "8031234567"
            // and "08031234567" pass. "gh" needs 9 without a leading 0 or 10 with one. Any other
            // country never matches, so the mobile error is always shown.
            if (!isEmail) {
                boolean dialMatch = false;
                String country = CountryManager.getCountry();
                if ("ke".equals(country)) {
                    if (mobile.length() == 10) {
                        dialMatch = true;
                    }
                } else if ("ng".equals(country)) {
                    if (mobile.length() == 10 && !mobile.startsWith("0") || mobile.length() == 11 && mobile.startsWith("0")) {
                        dialMatch = true;
                    }
                } else if ("gh".equals(country)) {
                    if (mobile.length() == 9 && !mobile.startsWith("0") || mobile.length() == 10 && mobile.startsWith("0")) {
                        dialMatch = true; // Ghana
                    }
                }
                if (dialMatch) {
                    requestVerificationCode(mobile);
                } else {
                    accountEdit.setError(getString(StringIds.mobile_error));
                }
            } else {
                if (CommonUtilsKt.isValidEmail(mobile)) {
                    requestVerificationCode(mobile);
                } else {
                    accountEdit.setError(getString(StringIds.email_error));
                }
            }
        }
    }

    public final void requestVerificationCode(final String mobile) {
        // When NetworkMonitor reports a connection, the button goes into loading before the call
        // is made. When offline, only the generic dialog is shown and the button is not changed.
        if (NetworkMonitor.getInstance().connected) {
            nextButton.setLoading(true);
            if (requestCall == null) {
                if (isEmail) {
                    requestCall = ServiceFactory.create(ApiService.class).requestEmailCode(mobile, "PASSWORD_RESET", null);
                } else {
                    requestCall = ServiceFactory.create(ApiService.class).requestSmsCode(mobile, "PASSWORD_RESET", null);
                }
                // The callback receives this fragment and the submitted value so it can act on the
                // screen when the reply arrives.
                requestCall.enqueue(new FindAccountCallback(this, mobile));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                    .setMessage(NetworkUtils.isNetworkConnected(App.instance) ? StringIds.wrong : StringIds.no_connectivity);
            DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done is consumed without submitting, so the user must tap the next button.
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtil.hideKeyboard(accountEdit);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();
        // Any edit clears the validation error set by onClick.
        accountEdit.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static void showErrorDialog(FindAccountFragment me, String message) {
        // The message argument is not used; the generic error text is always shown.
        String text = me.getString(NetworkUtils.isNetworkConnected(App.instance) ? StringIds.wrong : StringIds.no_connectivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(me.getContext(), StyleRes.customAlertDialogStyle)
                .setMessage(text);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public final void showAccountFrozenDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setTitle(StringIds.account_frozen).setMessage(message);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    /**
     * Builds the VerifySmsFragment arguments: "mobile" and "token" through bundleOf, then the
     * remaining SMS count, the over-limit text, isResetPassword set to true, and is_email from
     * this screen's mode. The change is added to the back stack, so back returns here.
     */
    public static void showVerifySmsScreen(FindAccountFragment me, String mobile, String token, int remainingSmsCount, String over_limit) {
        Fragment fragment = new VerifySmsFragment();
        final Bundle args = DialogHelper.bundleOf("mobile", mobile, "token", token);

        args.putInt("remainingSmsCount", remainingSmsCount);
        args.putString("over_limit", over_limit);
        args.putBoolean("isResetPassword", true);
        args.putBoolean("is_email", me.isEmail);

        fragment.setArguments(args);
        me.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left, AnimRes.slide_out_right)
                .replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
