/*
 * Collects a phone number for the token passed in the arguments, checks its length against the
 * country from CountryManager and asks the server, through checkMobileStatus, about that number.
 * Submission comes from the Next button or the keyboard's Done action and always goes through
 * submitMobile. The button's loading flag blocks repeat submits from Done and freezes the button's
 * enabled state. The server reply goes to AddMobileNumberCallback, which receives this fragment
 * and the number. Static helpers take the fragment as an explicit argument to show error dialogs
 * or to push the SMS send or SMS verify screen.
 */
package com.pelvitix.account.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.ProgressButtonNew;

import app.resources.AnimRes;
import app.resources.IntegerRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import account.auth.callbacks.AddMobileNumberCallback;
import app.country.CountryManager;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.util.DialogHelper;
import app.util.KeyboardUtil;

public class AddMobileNumberFragment extends NewsBaseFragment implements TextView.OnEditorActionListener, View.OnClickListener, TextWatcher {
    public ClearEditText mobileInput;
    public ProgressButtonNew nextButton;
    public int mobileErrorResId;
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The token is read under the upper-case key TOKEN, while the screens opened later
            // receive it under the lower-case key token.
            token = getArguments().getString("TOKEN");
        }

        mobileErrorResId = StringIds.mobile_error;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_add_mobile_number, container, false);

        TextView prefix = v.findViewById(ViewId.prefix);
        // The dial code is shown as a separate prefix, so the field holds only the local part that
        // submitMobile checks.
        prefix.setText(CountryManager.getDialCode());

        v.findViewById(ViewId.close).setOnClickListener(this);
        v.findViewById(ViewId.back).setOnClickListener(this);

        nextButton = v.findViewById(ViewId.next);
        // Next starts disabled; onTextChanged enables it once the field has text.
        nextButton.setEnabled(false);
        nextButton.setText(StringIds.next);
        nextButton.setOnClickListener(this);

        mobileInput = v.findViewById(ViewId.mobile);
        mobileInput.setErrorView((TextView) v.findViewById(ViewId.error));
        mobileInput.setOnEditorActionListener(this);

        // Taps on the root view reach onClick, which hides the keyboard when that view carries the
        // fragment_root id.
        v.setOnClickListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher is attached here, after onCreateView, so mobileInput and nextButton are
        // already set when it fires.
        mobileInput.addTextChangedListener(this);
        // The soft keyboard is forced open only if the field actually took focus.
        if (mobileInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is consumed even while a request is in flight, so a second press neither resubmits
        // nor falls through to default IME handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!nextButton.loading) {
                submitMobile();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewId.fragment_root) {
            KeyboardUtil.hideKeyboard(v);

        } else if (id == ViewId.back) {
            getActivity().onBackPressed();

        } else if (id == ViewId.close) {
            getActivity().finish();

        } else if (id == ViewId.next) {
            submitMobile();
        }
    }

    public final void submitMobile() {
        String mobileNumber = mobileInput.getText().toString();

        // An empty field is ignored silently, with no error shown.
        if (mobileNumber.length() == 0) {
            return;
        }

        // kenya add 0
        if ("ke".equals(CountryManager.getCountry())
                && !mobileNumber.startsWith("0")
                && mobileNumber.length() < getResources().getInteger(IntegerRes.mobile_max_length)) {
            // For example, 712345678 (9 characters, below the max length) becomes 0712345678, and
            // the cursor moves one place right to stay after the same digit. setText also fires
            // onTextChanged, which clears any error.
            mobileNumber = "0" + mobileNumber;
            int selection = mobileInput.getSelectionStart();
            mobileInput.setText(mobileNumber);
            if (selection >= 0) mobileInput.setSelection(selection + 1);
        }

        // Length rules per country, applied after any Kenyan prefix: ke needs exactly 10
        // characters; ng accepts 10 without a leading 0 (8012345678) or 11 with one (08012345678).
        // Every other country accepts 9 without a leading 0 or 10 with one. Only length and the
        // leading 0 are checked here.
        boolean match = false;
        String country = CountryManager.getCountry();
        if ("ke".equals(country)) {
            match = mobileNumber.length() == 10;
        } else if ("ng".equals(country)) {
            match = (mobileNumber.length() == 10 && !mobileNumber.startsWith("0")) || (mobileNumber.length() == 11 && mobileNumber.startsWith("0"));
        } else {
            match = (mobileNumber.length() == 9 && !mobileNumber.startsWith("0")) || (mobileNumber.length() == 10 && mobileNumber.startsWith("0"));
        }

        if (match) {
            if (NetworkMonitor.getInstance().connected) {
                // Loading is set before the request, so onEditorAction and onTextChanged leave the
                // button alone until loading is cleared again.
                nextButton.setLoading(true);
                ServiceFactory.create(ApiService.class).checkMobileStatus(mobileNumber)
                        .enqueue(new AddMobileNumberCallback(this, mobileNumber));

            } else {
                // When offline, a null message lets showErrorDialog choose its own connectivity
                // text.
                showErrorDialog(null);
            }

        } else {
            // A failed length check shows mobile_error through the error view bound in
            // onCreateView.
            mobileInput.setError(getString(mobileErrorResId));
        }
    }

    public static void showNetworkError(AddMobileNumberFragment fragment, final String mobile) {
        // Shows the generic error dialog, whose text depends on connectivity at the time of the
        // call.
        fragment.showErrorDialog(null);
    }

    public static void showAccountFrozenDialog(AddMobileNumberFragment fragment, String message) {
        // The title is fixed and the body is the caller's message; OK is passed with a null
        // listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), StyleRes.customAlertDialogStyle)
                .setTitle(StringIds.account_frozen)
                .setMessage(message);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public final void showErrorDialog(final String message) {
        // A null or empty message falls back to wrong when a network is reported connected, and to
        // no_connectivity otherwise. A non-empty message is shown as given.
        final String msg = TextUtils.isEmpty(message) ? getString(NetworkUtils.isNetworkConnected(App2.instance) ? StringIds.wrong : StringIds.no_connectivity) : message;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle)
                .setMessage(msg);
        DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
    }

    public static void openSendSms(AddMobileNumberFragment fragment, String mobile, String token, String targetNumber, String message) {
        // Replaces the activity content with SendSmsFragment, passing mobile, token, targetNumber
        // and message and setting isThirdMethod. The back-stack entry lets Back return here with
        // the reverse slide. commitAllowingStateLoss lets the commit go through even after the
        // activity has saved its state, at the cost of losing this transaction if that state is
        // restored.
        Fragment f = new SendSmsFragment();
        Bundle args = DialogHelper.bundleOf("mobile", mobile, "token", token);
        args.putString("targetNumber", targetNumber);
        args.putString("message", message);
        args.putBoolean("isThirdMethod", true);
        f.setArguments(args);
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left, AnimRes.slide_out_right)
                .replace(android.R.id.content, f)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void openVerifySms(AddMobileNumberFragment fragment, String mobile, String token,
                                     int recentSmsCount, String over_limit) {
        Fragment f = new VerifySmsFragment();
        Bundle args = DialogHelper.bundleOf("mobile", mobile, "token", token);
        // The count passed as recentSmsCount is stored under remainingSmsCount; the same replace,
        // animation and back-stack steps as openSendSms follow.
        args.putInt("remainingSmsCount", recentSmsCount);
        args.putString("over_limit", over_limit);
        args.putBoolean("isThirdMethod", true);
        f.setArguments(args);
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, AnimRes.slide_in_left, AnimRes.slide_out_right)
                .replace(android.R.id.content, f)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears the error. The enabled state tracks emptiness only while no request is
        // loading, so an in-flight submit keeps its button state.
        mobileInput.setError(null);
        if (!nextButton.loading) {
            nextButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
