/*
 * Shows a screen where the user enters a code sent to a phone number or email address, and checks
 * that code with the server. onCreateView reads the fragment arguments into fields and wires the
 * views. onActivityCreated then either starts the resend countdown or shows the over-limit dialog.
 * When the input view reports finished input, onInputFinish passes it to verifyCode, which picks
 * one of three server checks by the resetPassword and thirdMethod flags. Resend, call and dial
 * clicks keep their pending requests in public fields and hand this fragment to the callback
 * objects.
 */
package com.pelvitix.account.auth.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.CountdownButton;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.pelvitix.account.widget.SmsInputView;
import com.pelvitix.common.data.BaseResponse;

import com.transsnet.more.radio.R;
import account.auth.callbacks.ResetPasswordCallback2;
import account.auth.callbacks.SendCodeCallback;
import account.auth.callbacks.SendSmsCancelListener;
import account.auth.callbacks.VerifySmsClickListener;
import account.auth.callbacks.SmsVerifyCallback;
import account.auth.callbacks.VerifySmsCallback;
import account.auth.callbacks.VerifySmsFinishCallback;
import account.auth.callbacks.VerifySmsLoginCallback;
import app.country.CountryManager;
import app.format.ErrorTipBuilder;
import app.format.StringFormatter;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.toast.CustomToast;
import app.util.KeyboardUtil;

import retrofit2.Call;

/**
 * A single onClick dispatches on view id. State sits in public fields so the callback classes
 * built with this fragment can read and change it.
 */
public class VerifySmsFragment extends NewsBaseFragment implements View.OnClickListener, SmsInputView.InputListener {

    public SmsInputView smsInput;
    public CountdownButton countdownButton;
    public ProgressButtonNew callButton;
    /**
     * Set from isResetPassword. It makes resends use PASSWORD_RESET instead of REGISTER, and it
     * sends verifyCode to checkCodeForReset.
     */
    public boolean resetPassword;
    /**
     * When this is null and remainingSmsCount is 0 or less, onActivityCreated treats the send
     * limit as reached.
     */
    public String token;
    /**
     * The recipient for resend, call-number, call-result and checkCode requests. In email mode it
     * holds the email address and is shown as such.
     */
    public String mobile;
    /**
     * Used in verifyCode only when resetPassword is false; it routes the code to completeByThird.
     */
    public boolean thirdMethod;
    /**
     * Read with a default of 0 and shown in leftText.
     */
    public int remainingSmsCount;
    public TextView leftText;
    public ProgressDialog progressDialog;
    public Dialog dialog;
    /**
     * Sent with checkCallResult when the dialed button is tapped while its tag is null.
     */
    public String callRequestId;
    public Intent dialIntent;
    public boolean emailVerification;

    /**
     * While this is non-null, further call-button taps do nothing, so it must be cleared before
     * another attempt.
     */
    public Call<BaseResponse<JsonObject>> callNumberRequest;
    /**
     * Guards checkCallResult the same way for the dialed button.
     */
    public Call<BaseResponse<JsonObject>> callResultRequest;
    /**
     * Replaced on every resend tap; nothing here guards against overlapping resends.
     */
    public Call<BaseResponse<JsonObject>> codeRequest;

    /**
     * Expects arguments to be set: only the is_email read checks for a null Bundle, and the later
     * reads call getArguments() directly.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            emailVerification = getArguments().getBoolean("is_email", false);
        }

        View root = inflater.inflate(R.layout.fragment_verify_sms, container, false);
        root.setOnClickListener(this);
        root.findViewById(R.id.back).setOnClickListener(this);
        root.findViewById(R.id.close).setOnClickListener(this);
        countdownButton = root.findViewById(R.id.resend);
        countdownButton.setOnClickListener(this);
        countdownButton.setText(R.string.resend_code);

        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");
        remainingSmsCount = getArguments().getInt("remainingSmsCount", 0);

        leftText = root.findViewById(R.id.left_tv);

        resetPassword = getArguments().getBoolean("isResetPassword", false);
        thirdMethod = getArguments().getBoolean("isThirdMethod", false);
        TextView instruction = root.findViewById(R.id.title2);
        ErrorTipBuilder e;
        // The instruction text inserts mobile either as an email address or, together with the
        // fixed "234" argument, as a phone number.
        if(emailVerification) {
            e = new ErrorTipBuilder(getString(R.string.enter_it_blow_to_verify_email, mobile));
        } else {
            e = new ErrorTipBuilder(getString(R.string.enter_it_blow_to_verify_number, "234", mobile));
        }
        e.appendText("  ");
        // Appends a tappable link whose label depends on the mode. The LinkMovementMethod set
        // afterwards is what lets the text react to taps.
        e.appendClickable(getString(emailVerification ? R.string.change_email : R.string.change_number), Color.parseColor("#2cef9c"),
                new ErrorTipBuilder.TipActionListener() {
                    @Override
                    public void onAction() {
                        // Email mode and reset mode simply step back once. Phone sign-up clears
                        // the whole back stack and shows a fresh EnterMobileFragment.
                        if (emailVerification) {
                            getActivity().onBackPressed();
                        } else {
                            KeyboardUtil.hideKeyboard(smsInput);
                            if (resetPassword) {
                                getActivity().onBackPressed();
                            } else {
                                // The static animationEnabled flag is true only during the
                                // inclusive pop and is reset before the replace runs.
                                NewsBaseFragment.animationEnabled = true;
                                // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack
                                // entry.
                                getActivity().getSupportFragmentManager().popBackStackImmediate(null,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                NewsBaseFragment.animationEnabled = false;
                                // commitAllowingStateLoss lets the replace go through even after
                                // state has been saved, at the cost of losing it if the activity
                                // is recreated.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(android.R.id.content, new EnterMobileFragment()).commitAllowingStateLoss();
                            }
                        }
                    }
                });
        instruction.setMovementMethod(LinkMovementMethod.getInstance());
        instruction.setText(e);

        smsInput = root.findViewById(R.id.sms);
        smsInput.setInputListener(this);

        callButton = root.findViewById(R.id.call);
        // Verification by a call is offered only when the sign-up answer said so (openCall).
        callButton.setOnClickListener(this);
        callButton.setVisibility(getArguments().getBoolean("show_call", false) ? View.VISIBLE : View.GONE);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a null token with a count of 0 shows the server's over_limit text, or the
        // default text when that is empty, starts the countdown at 0 and shows 0 left. A token "t"
        // with a count of 0 instead takes the else branch: it toasts, counts down from 60 and
        // still shows 0 left.
        if (token == null && remainingSmsCount <= 0) {
            String overLimitDesc = getArguments() == null ? null : getArguments().getString("over_limit");
            showOverLimitDialog(getActivity(), TextUtils.isEmpty(overLimitDesc) ? getString(R.string.default_over_limit_desc) : overLimitDesc);
            countdownButton.startCountdown(0);
            String result = StringFormatter.formatString(getContext(), R.string.you_have_d_left_to_request_another_one, 0);
            leftText.setText(result);
        } else {
            showCodeSentToast();
            countdownButton.startCountdown(60);
            String result = StringFormatter.formatString(getContext(), R.string.you_have_d_left_to_request_another_one, remainingSmsCount);
            leftText.setText(result);
        }
    }

    public final void showCodeSentToast() {
        CustomToast.makeNormalText(getActivity(), App2.instance.getString(R.string.code_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Tapping the root background only hides the keyboard. close finishes the whole activity,
        // while back steps back once.
        int id = v.getId();
        if (id == R.id.fragment_root) {
            KeyboardUtil.hideKeyboard(v);
        } else if (id == R.id.close) {
            getActivity().finish();
        } else if (id == R.id.back) {
            getActivity().onBackPressed();
        } else if (id == R.id.countdown) {
            // With no network, showErrorMessage(null, null) falls back to its default text.
            if (NetworkMonitor.getInstance().connected) {
                countdownButton.button.setLoading(true);
                // send code request
                String recipient = mobile;
                // The purpose string is REGISTER unless resetPassword is set, in which case it is
                // PASSWORD_RESET. The third argument is always null here.
                if (emailVerification) {
                    codeRequest = ServiceFactory.create(ApiService.class).requestEmailCode(
                            recipient, !resetPassword ? "REGISTER" : "PASSWORD_RESET", null);
                } else {
                    codeRequest = ServiceFactory.create(ApiService.class).requestSmsCode(
                            recipient, !resetPassword ? "REGISTER" : "PASSWORD_RESET", null);
                }
                codeRequest.enqueue(new VerifySmsCallback(this, recipient));
            } else {
                showErrorMessage(null, null);
            }
        } else if (id == R.id.call) {
            // For the country "ke", the call path is replaced by the manual-send screen, with no
            // target number or message.
            if("ke".equals(CountryManager.getCountry())) {
                openSendSmsFragment(mobile, token, null, null);
            } else if (callNumberRequest == null) {
                callButton.setLoading(true);
                callNumberRequest = ServiceFactory.create(ApiService.class).getCallNumber(mobile);
                callNumberRequest.enqueue(new SmsVerifyCallback(this));
            }
        } else if (id == R.id.dial) {
            // The number to dial is carried in the view's tag.
            String number = (String) v.getTag();
            if (number != null) {
                dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                startActivity(dialIntent);
            }
        } else if (id == R.id.dialed) {
            // The first tap on dialed, with the tag set, dials the number and reveals the dial
            // button. A later tap, with the tag now null, asks the server for the call result with
            // the flag "1".
            String number = (String) v.getTag();
            if (number != null) {
                // Clearing the tag is what turns the next tap into a result check.
                v.setTag(null);
                v.setBackgroundResource(R.drawable.green_btn_bg);
                ((Button)v).setTextColor(0xffffFFFF);
                ((Button)v).setText(R.string.dialed);
                dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                startActivity(dialIntent);
                dialog.findViewById(R.id.dial).setVisibility(View.VISIBLE);
            } else if (callResultRequest == null) {
                callResultRequest = ServiceFactory.create(ApiService.class).checkCallResult(mobile, callRequestId, "1");
                callResultRequest.enqueue(new SendCodeCallback(this));
            }
        }
    }

    public void onInputFinish(String text) {
        verifyCode(text);
    }

    /**
     * A null or empty message becomes R.string.wrong while connected and no_connectivity
     * otherwise. A null listener leaves OK just closing the dialog.
     */
    public final void showErrorMessage(String message, DialogInterface.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(message)) {
            message = getString(NetworkUtils.isNetworkConnected(App2.instance)
                    ? R.string.wrong : R.string.no_connectivity);
        }
        AlertDialog errorDialog = new AlertDialog.Builder(getContext(), R.style.customAlertDialogStyle)
                .setMessage(message).setPositiveButton(R.string.ok, onClickListener).create();
        // Taps outside the dialog no longer dismiss it, but the back key still can.
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
    }

    // Asks whether to send the verification SMS manually
    public static void showSendSmsDialog(VerifySmsFragment fragment, String mobile, String token, String number,
            String message, String dialogMessage) {
        // Both buttons receive the same fragment, mobile, token, number and message, so either
        // choice can continue with them.
        Dialog sendSmsDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.customAlertDialogStyle)
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.send_sms, new VerifySmsClickListener(fragment, mobile, token, number, message))
                .setNegativeButton(R.string.cancel, new SendSmsCancelListener(fragment, mobile, token, number, message))
                .create();
        sendSmsDialog.setCanceledOnTouchOutside(false);
        sendSmsDialog.show();
    }

    /**
     * setCancelable(false) blocks the back key and outside taps, so OK is the only way out, and it
     * calls activity.onBackPressed().
     */
    public final void showOverLimitDialog(final Activity activity, String message) {
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.customAlertDialogStyle).setMessage(TextUtils.isEmpty(message) ? getString(R.string.default_over_limit_desc) : message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.onBackPressed();
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Returns silently when detached. It pops this screen first and then adds SendSmsFragment with
     * its own back-stack entry, passing resetPassword as isResetPassword.
     */
    public final void openSendSmsFragment(String mobile, String token, String number, String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment fragment = new SendSmsFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("token", token);
        args.putString("targetNumber", number);
        args.putString("message", message);
        args.putBoolean("isResetPassword", resetPassword);
        fragment.setArguments(args);
        NewsBaseFragment.animationEnabled = true;
        activity.getSupportFragmentManager().popBackStackImmediate();
        NewsBaseFragment.animationEnabled = false;
        activity.getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.hold, R.anim.gone, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    // 验证短信验证码
    public final void verifyCode(String inputCode) {
        // Offline input shows an error and stops. A detached fragment returns before any progress
        // dialog is created.
        if (!NetworkMonitor.getInstance().connected) {
            showErrorMessage(null, null);
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Kept in the public progressDialog field, which is the only handle for dismissing it
        // later.
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.sending_code), true);
        // resetPassword takes priority: with both flags true the code goes to checkCodeForReset.
        // With neither flag set, checkCode receives mobile, token and the code.
        if (resetPassword) {
            // 验证重置密码
            ServiceFactory.create(ApiService.class).checkCodeForReset(token, inputCode).enqueue(new ResetPasswordCallback2(this));
        } else if (thirdMethod) {
            ServiceFactory.create(ApiService.class).completeByThird(token, inputCode).enqueue(new VerifySmsLoginCallback(this));
        } else {
            ServiceFactory.create(ApiService.class).checkCode(mobile, token, inputCode).enqueue(new VerifySmsFinishCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on smsInput having been assigned in onCreateView.
        KeyboardUtil.hideKeyboard(smsInput);
    }
}
