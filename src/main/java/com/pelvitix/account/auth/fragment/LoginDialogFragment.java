/*
 * Shows the sign-in choice dialog and routes each tap to a sign-in path. Number or email sign-up
 * and email login open AuthActivity with two boolean extras, Facebook starts the LoginManager
 * flow, and Google starts the Google sign-in intent. Google results return through
 * onActivityResult, which stores the name and photo in AccountHelper's shared third-party cache
 * and then asks the server about the account through checkThirdAccount2. A Facebook result is
 * forwarded to callbackManager when its request code matches. On an accepted reply,
 * checkThirdAccount2 fills the same cache and completes login through AccountHelper on the host
 * activity; closing or cancelling the dialog finishes that activity.
 */
package com.pelvitix.account.auth.fragment;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;
import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.common.data.BaseResponse;

import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.account.login.AccountHelper;
import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.NetworkUtils;
import app.util.DialogHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import app.util.KeyboardUtil;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialogFragment extends AccountBaseDialogFragment implements View.OnClickListener {
    public TextView privacyText;

    /**
     * Request code the Facebook SDK uses for its login activity; onActivityResult compares against
     * it to decide whether to forward a result to callbackManager.
     */
    public static final int loginRequestCode = CallbackManagerImpl.RequestCodeOffset.Login
            .toRequestCode();
    public CallbackManager callbackManager;

    /**
     * Does nothing once the fragment has no activity. For example, join_email_btn sends (true,
     * true), join_number_btn sends (true, false), and both login buttons send (false, true).
     */
    public final void openAuth(boolean isSignUp, boolean isEmail) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AuthActivity.class);
            intent.putExtra("KEY_IS_SIGN_UP", isSignUp);
            intent.putExtra("KEY_IS_EMAIL", isEmail);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewId.close) {
            getActivity().finish();
        } else if(id == ViewId.img_login_facebook) {//facbook
            // Logging out first drops any earlier Facebook session, so the login request, which
            // asks only for public_profile, starts from no session.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList("public_profile"));
        } else if (id == ViewId.img_login_google) {//goole
            // default sign-in options extended with an ID token request for the server client
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build();
            FragmentActivity activity = getActivity();
            Intent intent = GoogleSignIn.getClient(activity, options).getSignInIntent();
            // The result comes back to this fragment's onActivityResult under RC_SIGN_IN, not to
            // the activity.
            startActivityForResult(intent, RC_SIGN_IN);
        } else if (id == ViewId.join_number_btn) {
            openAuth(true, false);
        } else if (id == ViewId.join_email_btn) {
            openAuth(true, true);
        } else if (id == ViewId.login_in_btn || id == ViewId.have_account) {
            openAuth(false, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // With a transparent window background, only the dialog layout's own drawing shows.
            // The keyboard stays hidden when the dialog appears and pans the window rather than
            // resizing it when opened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Finishes the host together with the dialog unless there is no activity or it is already
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Static entry point that passes null for the token rather than the token argument.
     */
    public static void checkThirdParty(LoginDialogFragment fragment, String provider, String userId, String token) {

        fragment.checkThirdAccount2(provider, userId, null);
    }


    public final void checkThirdAccount2(String provider, String userId, String token) {

        // Only the hash of the id goes into the shared cache; a null or empty id leaves the
        // previously stored hash unchanged.
        if (!TextUtils.isEmpty(userId)) {
            AccountHelper.getInstance().thirdPartyCache.userIdHash = userId.hashCode();
        }
                Call<BaseResponse<JsonObject>> call = ServiceFactory.create(ApiService.class)
                        .checkThirdAccount(provider, userId, token);

        // The reply arrives asynchronously, so it is dropped when the fragment has lost its
        // activity, the activity is finishing, or the fragment is detached.
        call.enqueue(new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call,
                                   Response<BaseResponse<JsonObject>> response) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || isDetached()) {
                    return;
                }

                BaseResponse<JsonObject> baseResponse = response.body();
                if (response.isSuccessful() && baseResponse != null) {
                    int bizCode = baseResponse.bizCode;
                    // Code 10000 logs in only when accessToken, refreshToken and userId are all
                    // non-empty; otherwise control falls through to the error dialog below.
                    if (bizCode == 10000) {
                        if (baseResponse.data != null) {
                            String accessToken = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "accessToken");
                            String refreshToken = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "refreshToken");
                            String userId = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "userId");
                            String nickname = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "nickname");
                            String displayName = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "name");
                            String avatarUrl = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "avatarUrl");
                            if (!TextUtils.isEmpty(accessToken)
                                    && !TextUtils.isEmpty(refreshToken)
                                    && !TextUtils.isEmpty(userId)) {

                                // A null name or avatar keeps the value stored earlier, for
                                // instance by the Google branch, and the cache is saved before
                                // performLogin runs.
                                AccountHelper.getInstance().thirdPartyCache.provider = provider;

                                if (displayName != null) {
                                    AccountHelper.getInstance().thirdPartyCache.displayName = displayName;
                                }
                                if (avatarUrl != null) {
                                    AccountHelper.getInstance().thirdPartyCache.avatarUrl = avatarUrl;
                                }
                                AccountHelper.getInstance().thirdPartyCache.save();
                                // The host activity must be a BaseAccountAuthenticatorActivity for
                                // this cast to succeed.
                                AccountHelper.getInstance().performLogin((BaseAccountAuthenticatorActivity) getActivity(), provider,
                                        accessToken, refreshToken, userId, nickname, null,
                                        true);
                                KeyboardUtil.showToast(StringIds.third_login_successful);
                                return;
                            }
                        }
                    } else if (bizCode == 11607) {
                        // Code 11607 shows the provider-specific error toast and stops.
                        KeyboardUtil.showToast(getActivity().getString(StringIds.thirdpart_error,
                                provider));
                        return;
                    } else if (bizCode == 11608) {
                        // Code 11608 returns silently when the reply carries a non-empty token;
                        // without one it falls through to the error dialog.
                        if (baseResponse.data != null) {
                            String thirdPartyToken = CommonUtilsKt.getStringOrNull(baseResponse.data,
                                    "token");
                            if (!TextUtils.isEmpty(thirdPartyToken)) {
                                return;
                            }
                        }
                    } else {
                        // Any other business code shows the generic login-failed toast instead of
                        // the dialog.
                        KeyboardUtil.showToast(StringIds.login_failed);
                        return;
                    }
                }

                // Reached for an unsuccessful HTTP reply, a null body, or the incomplete 10000 and
                // 11608 cases. The message is chosen by whether the device is online at that
                // moment.
                if (getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                            StyleRes.customAlertDialogStyle)
                            .setMessage(NetworkUtils.isNetworkConnected(App.instance) ?
                                    StringIds.wrong : StringIds.no_connectivity);
                    DialogHelper.showWithPositiveButton(builder, StringIds.ok, null, false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                // Transport failures only show a toast; no dialog appears.
                KeyboardUtil.showToast(StringIds.login_failed);
            }
        });
    }

    /*-------------------------------------------- google登陆 --------------------------------------------*/

    private final static int RC_SIGN_IN = 9001;//google登陆

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results for request code 140 are not handled here
        if (requestCode != 140) {
            // Google results are handled here and Facebook results are forwarded; any other code
            // does nothing beyond the super call.
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // A failed task throws ApiException here, which is handled by the catch
                    // below.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    // Name and photo URL, or null when the account has no photo, are saved before
                    // the server check. A successful reply that lacks these fields therefore still
                    // leaves them in the cache.
                    AccountHelper.getInstance().thirdPartyCache.displayName = account.getDisplayName();
                    AccountHelper.getInstance().thirdPartyCache.avatarUrl = account.getPhotoUrl() != null
                            ? account.getPhotoUrl().toString() : null;
                    AccountHelper.getInstance().thirdPartyCache.save();
                    // The account's ID token is passed in the userId argument, under the provider
                    // name google.
                    checkThirdAccount2("google", account.getIdToken(), null);
                } catch (ApiException exception) {
                    // A failed sign-in shows the provider error toast with google as the provider
                    // name.
                    KeyboardUtil.showToast(getActivity().getString(StringIds.thirdpart_error, "google"));
                }
             } else if (requestCode == loginRequestCode) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
             }
        }
    }
}
