/*
 * Runs the step where the user sends a prefilled SMS from their own messaging app, after which the
 * server is asked whether that message arrived. onCreateView reads the mobile, token, target
 * number, message and two mode flags from the arguments. The first tap on the send button opens
 * the SMS app and sets pendingResend, so that onResume runs a silent verifyCode when the user
 * comes back. Later taps run a verifyCode that reports errors. verifyCode picks one of three
 * endpoints from the mode flags; a success either opens ResetPasswordFragment or logs the user in
 * and finishes the activity.
 */
package com.pelvitix.account.auth.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ProgressButtonNew;
import com.pelvitix.common.data.BaseResponse;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import lib.app.common.base.App2;
import app.country.CountryManager;
import app.core.common.network.ServiceFactory;
import app.resources.AnimRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.toast.CustomToast;
import app.util.KeyboardUtil;
import app.util.DialogHelper;
import account.auth.callbacks.OpenSmsAppClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field is public and is filled in onCreateView, which must run before onClick, onResume or
 * verifyCode use the views or the mobile and token values.
 */
public class SendSmsFragment extends NewsBaseFragment implements View.OnClickListener {

  public String mobile;
  public String token;

  public ProgressButtonNew sendButton;
  public View resendView;
  public View loadingView;
  // Set when the SMS app was opened; the code is checked once the fragment resumes.
  public boolean pendingResend;
  /**
   * Switches the send button from opening the SMS app to verifying. It is set only on the first
   * tap and never cleared in this class, so every tap after the first one verifies.
   */
  public boolean codeRequested;
  /**
   * Read from the arguments and false by default. If both this flag and isThirdMethod are true,
   * the reset endpoint wins because verifyCode tests this flag first.
   */
  public boolean isResetPassword;
  public boolean isThirdMethod;

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == ViewId.close) {
      getActivity().finish();
    } else if (id == ViewId.back) {
      getActivity().onBackPressed();
    } else if (id == ViewId.sent) {
      // On the first tap, both flags are raised together. The return from the SMS app then
      // triggers a silent check, and any later tap skips the SMS app.
      if (!codeRequested) {
        openSmsApp();
        codeRequested = true;
        pendingResend = true;
      } else {
        String mobile = this.mobile;
        String token = this.token;
        // When offline, the error dialog appears and no request is made, so the loading overlay is
        // never shown.
        if (NetworkMonitor.getInstance().connected) {
          loadingView.setVisibility(View.VISIBLE);
          verifyCode(mobile, token, false);
        } else {
          showNetworkError();
        }
      }
    } else if (id == ViewId.send2) {
      // The resend link becomes visible only in onResume, after the first return, so codeRequested
      // is already true here. Only pendingResend has to be raised again to get another silent
      // check.
      openSmsApp();
      pendingResend = true;
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutRes.fragment_send_sms, container,false);
    view.findViewById(ViewId.back).setOnClickListener(this);
    view.findViewById(ViewId.close).setOnClickListener(this);

    resendView = view.findViewById(ViewId.send2);
    sendButton = view.findViewById(ViewId.sent);
    sendButton.setText(StringIds.send_sms);

    // getArguments() must be non-null here. A missing string key yields null, which then travels
    // into the requests and the titles.
    mobile = getArguments().getString("mobile");
    token = getArguments().getString("token");
    isResetPassword = getArguments().getBoolean("isResetPassword", false);
    isThirdMethod = getArguments().getBoolean("isThirdMethod", false);
    ((TextView) view.findViewById(ViewId.title3)).setText(
        getString(StringIds.send_code3, getArguments().getString("targetNumber"), CountryManager.getDialCode(), mobile));
    ((TextView) view.findViewById(ViewId.title4)).setText(getArguments().getString("message"));

    view.findViewById(ViewId.sent).setOnClickListener(this);

    loadingView = view.findViewById(ViewId.load_f);
    // Swallows clicks so the views below the loading overlay stay inactive.
    loadingView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // On the first creation pendingResend is still false, so a plain resume does nothing. Only a
    // return from the SMS app reaches this block.
    if (pendingResend) {
      // The flag is cleared before verifying, so a later pause and resume does not send a second
      // check.
      pendingResend = false;
      resendView.setVisibility(View.VISIBLE);
      resendView.setOnClickListener(this);
      sendButton.setText(StringIds.sent_sms);

      // The resend link and the button text are updated even when the activity is gone. Only the
      // request is skipped.
      if (getActivity() == null) {
        return;
      }

      loadingView.setVisibility(View.VISIBLE);
      // A silent check shows no dialog or toast on failure, so a message that has not arrived yet
      // goes unreported. A success still navigates.
      verifyCode(mobile, token, true);
    }
  }

  public final void showNetworkError() {
    // The message depends on whether the device is connected right now: if it is connected, the
    // generic wrong message is shown, otherwise the no-connectivity message.
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
    if (NetworkUtils.isNetworkConnected(App2.instance)) {
      builder.setMessage(StringIds.wrong);
    } else {
      builder.setMessage(StringIds.no_connectivity);
    }
    DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
  }

  /**
   * Builds an sms: URI for the target number with the message prefilled through the sms_body
   * extra. If no installed app handles the intent, nothing is opened.
   */
  public final void openSmsApp() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(DialogHelper.newStringBuilder("sms:").append(getArguments().getString("targetNumber")).toString()));
    intent.putExtra("sms_body", getArguments().getString("message"));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Every callback first checks that the activity is still alive and not finishing, and that the
   * fragment is attached. It then hides the overlay and clears the button's loading state before
   * it handles the response. The silent flag suppresses only the error feedback.
   */
  public final void verifyCode(final String mobile, final String token, boolean silent) {
    if (isResetPassword) {
      // The reset endpoint is sent only the token, not the mobile.
      Call<BaseResponse<JsonObject>> call = ServiceFactory.create(ApiService.class).verifySentCodeForReset(token);
      call.enqueue(new Callback<BaseResponse<JsonObject>>() {
        @Override
        public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          SendSmsFragment.hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          BaseResponse<JsonObject> baseResponse = response.body();
          if (response.isSuccessful() && baseResponse != null) {
            int code = baseResponse.bizCode;
            // With biz code 10000 the flow continues. The other codes listed below each show their
            // own dialog, and any remaining code shows the server's message as a toast.
            if (code == 10000) {
              if (baseResponse.data != null) {
                // The token from the response replaces the one this fragment was given, and it is
                // the one passed on to ResetPasswordFragment.
                String token = CommonUtilsKt.getStringOrNull(baseResponse.data, "token");
                SendSmsFragment fragment = SendSmsFragment.this;
                Fragment resetFragment = new ResetPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", fragment.mobile);
                bundle.putString("token", token);
                resetFragment.setArguments(bundle);
                // The flag is only raised while this fragment is popped off the back stack.
                NewsBaseFragment.animationEnabled = true;
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                try {
                  // Popping this fragment first means the reset screen replaces it instead of
                  // stacking on top. Back from the reset screen then skips this step.
                  fragmentManager.popBackStackImmediate();
                } catch (Exception e) {
                  e.printStackTrace();
                }
                NewsBaseFragment.animationEnabled = false;
                // commitAllowingStateLoss lets the transaction go through even if the response
                // arrives after the activity saved its state.
                fragmentManager.beginTransaction().setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left,
                    AnimRes.slide_in_left, AnimRes.slide_out_right).replace(android.R.id.content, resetFragment).addToBackStack(null).commitAllowingStateLoss();
              }
              // With code 10000 but no data, this branch returns without any feedback, even when
              // the check is not silent.
              return;
            } else if (code == 11800) {
              if (silent) {
                return;
              }
              showCodeWrongDialog();
              return;
            } else if (code == 11810) {
              if (silent) {
                return;
              }
              AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
              // Dismissing this dialog also moves back one screen. Touches outside the dialog are
              // disabled so that it can only close through its button or back.
              builder.setMessage(StringIds.token_expired).setPositiveButton(StringIds.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                  getActivity().onBackPressed();
                }
              });
              Dialog dialog = builder.create();
              dialog.setCanceledOnTouchOutside(false);
              dialog.show();
              return;
            }
            if (silent) {
              return;
            }
            KeyboardUtil.showToast(baseResponse.message);
            return;
          }
          // An HTTP failure or an empty body ends here and is reported as a network problem unless
          // the check is silent.
          if (silent) {
            return;
          }
          showNetworkError();
        }

        @Override
        public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          if (silent) {
            return;
          }
          SendSmsFragment.this.showNetworkError();
        }
      });
    } else if (isThirdMethod) {
      // Like the reset path, the third-party completion sends only the token.
      Call<BaseResponse<JsonObject>> call = ServiceFactory.create(ApiService.class).completeThirdPartyBySms(token);
      call.enqueue(new Callback<BaseResponse<JsonObject>>() {

        @Override
        public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          SendSmsFragment.hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          BaseResponse<JsonObject> baseResponse = response.body();
          if (response.isSuccessful() && baseResponse != null) {
            int code = baseResponse.bizCode;
            if (code == 10000) {
              if (baseResponse.data != null) {
                String accessToken = CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                String refreshToken = CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                String userId = CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                String nickname = CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");
                // The access token, the refresh token and the user id must all be non-empty, while
                // the nickname may be null. If one of them is missing, control leaves the if chain
                // and reaches the network-error dialog below, unless the check is silent.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                  // The cast requires the host activity to be an AuthActivity, and the session is
                  // stored against this fragment's mobile.
                  AccountHelper.getInstance().onLoginSuccess((AuthActivity) SendSmsFragment.this.getActivity(),
                      SendSmsFragment.this.mobile, accessToken, refreshToken, userId, nickname);
                  SendSmsFragment.this.getActivity().finish();
                  return;
                }
              }
            } else if (code == 11800) {
              if (silent) {
                return;
              }
              showCodeWrongDialog();
              return;
            } else if (code == 11810) {
              if (silent) {
                return;
              }
              AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
              builder.setMessage(StringIds.token_expired).setPositiveButton(StringIds.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                  getActivity().onBackPressed();
                }
              });
              Dialog dialog = builder.create();
              dialog.setCanceledOnTouchOutside(false);
              dialog.show();
              return;
            } else {
              if (silent) {
                return;
              }
              KeyboardUtil.showToast(baseResponse.message);
              return;
            }
          }
          if (silent) {
            return;
          }
          showNetworkError();
        }

        @Override
        public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          if (silent) {
            return;
          }
          SendSmsFragment.this.showNetworkError();
        }
      });
    } else {
      // The default sign-in path is the only one that sends both the mobile and the token.
      Call<BaseResponse<JsonObject>> call = ServiceFactory.create(ApiService.class).verifySentCode(mobile, token);
      call.enqueue(new Callback<BaseResponse<JsonObject>>() {

        @Override
        public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          SendSmsFragment.hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          BaseResponse<JsonObject> baseResponse = response.body();
          if (response.isSuccessful() && baseResponse != null) {
            int code = baseResponse.bizCode;
            if (code == 10000) {
              if (baseResponse.data != null) {
                String accessToken = CommonUtilsKt.getStringOrNull(baseResponse.data, "accessToken");
                String refreshToken = CommonUtilsKt.getStringOrNull(baseResponse.data, "refreshToken");
                String userId = CommonUtilsKt.getStringOrNull(baseResponse.data, "userId");
                String nickname = CommonUtilsKt.getStringOrNull(baseResponse.data, "nickname");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                  AccountHelper.getInstance().onLoginSuccess((AuthActivity) SendSmsFragment.this.getActivity(),
                      SendSmsFragment.this.mobile, accessToken, refreshToken, userId, nickname);
                  // Of the three paths, only this one shows a login-success toast before closing
                  // the activity.
                  CustomToast.makeText(SendSmsFragment.this.getActivity(), StringIds.login_successful, 0).show();
                  SendSmsFragment.this.getActivity().finish();
                  return;
                }
              }
            } else if (code == 11800) {
              if (silent) {
                return;
              }
              showCodeWrongDialog();
              return;
            } else if (code == 11810) {
              if (silent) {
                return;
              }
              AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
              builder.setMessage(StringIds.token_expired).setPositiveButton(StringIds.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                  getActivity().onBackPressed();
                }
              });
              Dialog dialog = builder.create();
              dialog.setCanceledOnTouchOutside(false);
              dialog.show();
              return;
            } else {
              if (silent) {
                return;
              }
              KeyboardUtil.showToast(baseResponse.message);
              return;
            }
          }
          if (silent) {
            return;
          }
          showNetworkError();
        }

        @Override
        public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
          Activity activity = SendSmsFragment.this.getActivity();
          if (activity == null || activity.isFinishing() || isDetached()) {
            return;
          }
          hideLoadingOn(SendSmsFragment.this, activity);
          SendSmsFragment.this.sendButton.setLoading(false);
          if (silent) {
            return;
          }
          SendSmsFragment.this.showNetworkError();
        }
      });
    }
  }

  /**
   * The try-again button hands this fragment to OpenSmsAppClickListener. Cancel only closes the
   * dialog, and touches outside it are disabled.
   */
  public final void showCodeWrongDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleRes.customAlertDialogStyle);
    builder.setTitle(StringIds.code_wrong2).setMessage(StringIds.code_wrong3).setNegativeButton(StringIds.cancel, null).setPositiveButton(StringIds.try_again, new OpenSmsAppClickListener(this));
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Used by the callbacks, which only reach it after confirming that the activity is alive. It
   * delegates to hideLoading.
   */
  public static void hideLoadingOn(SendSmsFragment sendSmsFragment, Activity activity) {
    sendSmsFragment.hideLoading();
  }

  public final void hideLoading() {
    // The null check covers a call made before onCreateView has assigned the overlay.
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

}
