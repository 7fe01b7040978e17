/*
 * Collects the password for a new account, checks its length and sends it, encoded, together with
 * the mobile from the arguments to the sign-up endpoint. Typing enables the submit button and
 * clears any error. The button and the keyboard Done action both lead to submitPassword, and
 * SetPasswordCallback handles the reply. The static navigateToVerify builds VerifySmsFragment
 * arguments and replaces this screen with it.
 */
package com.pelvitix.account.auth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.PasswordEditText;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.uibus.UIBusService;

import account.auth.callbacks.SetPasswordCallback;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.PasswordEncoder;
import lib.app.common.base.App2;
import app.format.ErrorTipBuilder;
import app.core.common.network.ServiceFactory;
import app.resources.AnimRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.util.KeyboardUtil;
import app.util.DialogHelper;

public class SetPasswordFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
  public ProgressButtonNew submitButton;
  public PasswordEditText passwordEdit;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutRes.fragment_set_password, container, false);
    view.findViewById(ViewId.back).setOnClickListener(this);
    view.findViewById(ViewId.close).setOnClickListener(this);

    submitButton = view.findViewById(ViewId.sign_up);
    // The button starts disabled and is enabled by onTextChanged once the field holds at least one
    // character.
    submitButton.setEnabled(false);
    submitButton.setText(StringIds.next);
    submitButton.setLoadingText("");
    submitButton.setOnClickListener(this);
    view.findViewById(ViewId.back).setOnClickListener(this);
    // A tap on the root view reaches onClick, which hides the keyboard only when the root's id is
    // fragment_root.
    view.setOnClickListener(this);

    passwordEdit = view.findViewById(ViewId.password_edit_text);
    passwordEdit.setErrorView(view.findViewById(ViewId.error));
    passwordEdit.setOnEditorActionListener(this);
    passwordEdit.editText.addTextChangedListener(this);
    passwordEdit.requestFocus();
    KeyboardUtil.showKeyboard(passwordEdit);

    // Builds the terms line from plain text and two clickable spans, each of which opens a policy
    // page through UIBusService.
    ErrorTipBuilder builder1 = new ErrorTipBuilder();
    builder1.append(getString(StringIds.sign_up_hint_1));
    builder1.append("  ");
    builder1.appendClickable(getString(StringIds.sign_up_hint_2),
        Color.parseColor("#2cef9c"), new ErrorTipBuilder.TipActionListener() {
      @Override
      public void onAction() {
        ((UIBusService) PluginUtils.getService(UIBusService.class.getName())).
            openUri("https://www.vendor-site.example/maker/policy/terms.html", null);
      }
    });
    builder1.append("  ");
    builder1.append(getString(StringIds.and));
    builder1.append("  ");
    builder1.appendClickable(getString(StringIds.sign_up_hint_3),
        Color.parseColor("#2cef9c"), new ErrorTipBuilder.TipActionListener() {
      @Override
      public void onAction() {
        ((UIBusService) PluginUtils.getService(UIBusService.class.getName())).
            openUri("https://www.vendor-site.example/maker/policy/privacy-policy.html", null);
      }
    });
    TextView termsTextView = view.findViewById(ViewId.terms);
    termsTextView.setText(builder1);
    // Without LinkMovementMethod, the clickable spans would not receive taps.
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    return view;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // During a request the enabled state is left to the button's loading logic. Otherwise any text
    // enables the button and an empty field disables it.
    if (!submitButton.loading) {
      submitButton.setEnabled(!TextUtils.isEmpty(s));
    }
    passwordEdit.setError(null);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == ViewId.fragment_root) {
      KeyboardUtil.hideKeyboard(view);
    } else if (id == ViewId.back) {
      getActivity().onBackPressed();
    } else if (id == ViewId.close) {
      getActivity().finish();
      KeyboardUtil.hideKeyboard(passwordEdit);
    } else if (id == ViewId.sign_up) {
      submitPassword(passwordEdit.getText().toString());
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Done submits only when no request is in flight. The action is always consumed by returning
    // true, even when it is ignored.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      if (!submitButton.loading) {
        submitPassword(passwordEdit.getText().toString());
      }
      return true;
    }
    return false;
  }

  public final void submitPassword(String password) {
    // An empty password returns with no error shown.
    if (TextUtils.isEmpty(password)) {
      return;
    }
    boolean passwordValid = true;
    // The length must lie between 6 and 16 inclusive: 5 characters show password_error, 17 show
    // password_error2, and both 6 and 16 pass.
    if (password.length() < 6) {
      passwordValid = false;
      passwordEdit.setError(getString(StringIds.password_error));
    } else if (password.length() > 16) {
      passwordValid = false;
      passwordEdit.setError(getString(StringIds.password_error2));
    }
    if (passwordValid) {
      String mobile = getArguments().getString("mobile");
      if (NetworkMonitor.getInstance().connected) {
        submitButton.setLoading(true);
        // The loading state is set before the request is queued. SetPasswordCallback receives this
        // fragment and the mobile for handling the reply.
        ServiceFactory.create(ApiService.class).signUp(mobile, PasswordEncoder.encode(password)).enqueue(new SetPasswordCallback(this, mobile));
      } else {
        showNetworkError();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    KeyboardUtil.hideKeyboard(passwordEdit);
  }

  /**
   * The value passed as nextSecond is stored under the key remainingSmsCount. The transaction is
   * added to the back stack, so back returns to this screen.
   */
  public static void navigateToVerify(SetPasswordFragment setPasswordFragment, String mobile, String token, int nextSecond, String overLimit, boolean show_call, String targetNumber, String message) {
    Fragment fragment = new VerifySmsFragment();
    Bundle bundle;
    bundle = DialogHelper.bundleOf("mobile", mobile, "token", token);
    bundle.putString("targetNumber", targetNumber);
    bundle.putString("message", message);
    bundle.putInt("remainingSmsCount", nextSecond);
    bundle.putString("over_limit", overLimit);
    bundle.putBoolean("show_call", show_call);
    fragment.setArguments(bundle);
    setPasswordFragment.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
        AnimRes.slide_in_left, AnimRes.slide_out_right).replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
  }

  /**
   * The message depends on whether the device is connected right now: if it is connected, the
   * generic wrong message is shown, otherwise the no-connectivity message.
   */
  public final void showNetworkError() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
    if (NetworkUtils.isNetworkConnected(App2.instance)) {
      builder.setMessage(StringIds.wrong);
    } else {
      builder.setMessage(StringIds.no_connectivity);
    }
    DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
  }
}
