/*
 * Collects a mobile number for the current country, checks its length against per-country rules
 * and, when it passes and the device is online, sends it to the mobile-status endpoint with an
 * EnterMobileCallback holding this fragment and the number. onCreateView wires the views, shows
 * the country dial code and prefills from getSavedMobile when that yields digits.
 * onActivityCreated then attaches the text watcher, so later edits clear the error and enable the
 * next button. The next button and the keyboard Done action both call submit; only the Done path
 * first checks that no request is loading.
 */
package com.pelvitix.account.auth.fragment;

import android.content.Intent;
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
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.ProgressButtonNew;

import app.resources.IntegerRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.EnterMobileCallback;
import app.country.CountryManager;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.util.KeyboardUtil;
import app.util.DialogHelper;

public class EnterMobileFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    public ClearEditText mobileInput;
    public ProgressButtonNew nextButton;
    /**
     * String resource id shown under the input when the length rules reject the number; assigned
     * in onCreate.
     */
    public int mobileErrorRes;

    public final void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
        // Shows the generic error when the device reports connectivity and the no-connectivity
        // message otherwise.
        builder.setMessage(NetworkUtils.isNetworkConnected(App2.instance) ? StringIds.wrong : StringIds.no_connectivity);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    /**
     * Returns silently on empty input, may pad a Kenyan number, then validates its length and
     * either shows an inline error, shows the offline dialog or starts the request.
     */
    public final void submit() {
        String mobile = mobileInput.getText().toString();
        if (mobile.length() == 0) {
            return;
        }
        String dialCode = CountryManager.getCountry();
        // Kenyan numbers get a leading 0 if it is missing
        if ("ke".equals(dialCode) && !mobile.startsWith("0") && mobile.length() < getResources().getInteger(IntegerRes.mobile_max_length)) {
            mobile = DialogHelper.concat("0", mobile);
            // The caret is read before setText so it can be put back one place further right to
            // make up for the inserted 0. For example, with the caret at 9 in a 9-digit entry, it
            // lands at 10 in the padded 10-digit text. A negative selection start skips the
            // restore.
            final int position = mobileInput.getSelectionStart();
            mobileInput.setText(mobile);
            if (position >= 0) {
                mobileInput.setSelection(position + 1);
            }
        }
        // Country-specific length rules; other countries are rejected
        boolean accepted;
        dialCode = CountryManager.getCountry();
        if ("ke".equals(dialCode)) {
            accepted = mobile.length() == 10;
        } else if ("ng".equals(dialCode)) {
            // Nigeria accepts 10 characters not starting with 0 or 11 starting with 0, so a
            // 10-character entry that begins with 0 is rejected.
            accepted = mobile.length() == 10 && !mobile.startsWith("0") ||
                    mobile.length() == 11 && mobile.startsWith("0");
        } else if ("gh".equals(dialCode)) {
            // Ghana uses the same pattern one digit shorter: 9 without a leading 0, or 10 with
            // one.
            accepted = (mobile.length() == 9 && !mobile.startsWith("0")) ||
                    (mobile.length() == 10 && mobile.startsWith("0"));
        } else {
            // Any other country is never accepted, so submit always shows the inline error there.
            accepted = false;
        }
        if (accepted) {
            if (NetworkMonitor.getInstance().connected) {
                // Loading is set before the request is queued, so onTextChanged stops toggling the
                // button and the Done action stops resubmitting.
                nextButton.setLoading(true);
                ApiService service = ServiceFactory.create(ApiService.class);
                // The number sent, and handed to the callback, includes any 0 added above for
                // Kenya.
                service.checkMobileStatus(mobile)
                        .enqueue(new EnterMobileCallback(this, mobile));
            } else {
                showErrorDialog();
            }
        } else {
            mobileInput.setError(getString(mobileErrorRes));
        }
    }

    public final String getSavedMobile() {
        // Always returns null, so the prefill branch in onCreateView is skipped.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher is added only after onCreateView has run, so the prefill setText there does
        // not reach onTextChanged; that is why the prefill enables the next button itself.
        mobileInput.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(view);
        } else if (id == ViewId.back) {
            KeyboardUtil.hideKeyboard(mobileInput);
            getActivity().onBackPressed();
        } else if (id == ViewId.close) {
            getActivity().finish();
        } else if (id == ViewId.next) {
            submit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            mobileErrorRes = StringIds.mobile_error;

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(LayoutRes.fragment_enter_mobile, container, false);
        fragment.findViewById(ViewId.back).setOnClickListener(this);
        fragment.findViewById(ViewId.close).setOnClickListener(this);
        TextView mobilePrefix = fragment.findViewById(ViewId.prefix);
        mobilePrefix.setText(CountryManager.getDialCode());
        nextButton = fragment.findViewById(ViewId.next);
        // Stays disabled until the input has text.
        nextButton.setEnabled(false);
        nextButton.setText(StringIds.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);
        mobileInput = fragment.findViewById(ViewId.mobile);
        mobileInput.setOnEditorActionListener(this);
        mobileInput.setErrorView(fragment.findViewById(ViewId.error));
        KeyboardUtil.showKeyboard(mobileInput);
        mobileInput.requestFocus();
        // Clicks on the root view reach onClick, which hides the keyboard.
        fragment.setOnClickListener(this);
        fragment.getContext();
        String prefillMobile = getSavedMobile();
        if (prefillMobile != null) {
            // Removes every non-digit, so a formatted entry such as "+00 (12) 345" becomes
            // "0012345".
            prefillMobile = prefillMobile.replaceAll("\\D+", "");
                if (prefillMobile != null) {
                    // Numbers with the 86 prefix are not prefilled
                    if (prefillMobile.startsWith("86")) {
                        prefillMobile = null;
                    } else {
                        // Keep only the trailing local digits
                        int targetLength;
                        String dialCode = CountryManager.getCountry();
                        if ("ng".equals(dialCode)) {
                            targetLength = 10;
                        } else {
                            targetLength = 9;
                        }
                        // Keeps the last 10 digits for Nigeria and the last 9 elsewhere. For
                        // example, a 13-digit Nigerian entry loses its first 3 digits; shorter
                        // values are kept unchanged.
                        if (prefillMobile.length() > targetLength) {
                            prefillMobile = prefillMobile.substring(prefillMobile.length() - targetLength);
                        }
                    }
                }
        }
        if (!TextUtils.isEmpty(prefillMobile)) {
            mobileInput.setText(prefillMobile);
            mobileInput.setSelection(prefillMobile.length());
            nextButton.setEnabled(true);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done is consumed whether or not a submit starts; other actions return false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!nextButton.loading) {
                submit();
            }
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
        // Any edit clears the inline error. The button state changes only while no request is
        // loading, so a pending request keeps its state.
        mobileInput.setError(null);
        if (!nextButton.loading) {
            nextButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
