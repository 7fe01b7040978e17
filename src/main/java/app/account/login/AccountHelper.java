package app.account.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvitix.account.account.StubProvider;
import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.account.data.AccountInfo;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.common.data.BaseResponse;
import com.transsion.push.PushManager;
import com.transsnet.more.radio.R;

import app.args.BundleHolder;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.core.common.event.AuthResultEvent;
import app.core.common.event.AvatarChangedEvent;
import app.core.common.network.ServiceFactory;
import app.country.CountryManager;
import app.info.AccountProvider;
import app.report.ReportItem;
import download.util.RadioUtils;
import lib.app.common.base.App2;
import lib.app.common.event.UserInfoEvent;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user. The account and its tokens live in the Android AccountManager under the
 * account type of R.string.account_type (this app is its authenticator, see
 * app.account.auth.AccountAuthenticator); the profile, the last account name and the third-party
 * profile are kept in the radio prefs. Registered as the AccountProvider plugin service, which the
 * network interceptors read.
 */
public class AccountHelper implements AccountProvider {
    public static final String TOKEN_TYPE_ACCESS = "accessToken";
    public static final String TOKEN_TYPE_REFRESH = "refreshToken";
    public static final String ACTION_LOGIN_FINISH = "com.pelvitix.radio.ACTION_LOGIN_FINISH";
    public static final int PUSH_PROVIDER_FCM = 1;
    public static final int PUSH_PROVIDER_TRANSSION = 2;

    public final Context context;
    public final AccountManager accountManager;
    public final String accountType;
    /**
     * Profile of the logged-in user, null while logged out.
     */
    public AccountInfo accountInfo;
    /**
     * Name of the last account that logged in. It survives logout and prefills the password
     * screen.
     */
    public String lastAccount;
    public String nickName;
    public String userId;
    public final ThirdPartyCache thirdPartyCache;
    /**
     * Waits for the login started by startLogin / requestLogin.
     */
    public LoginListener pendingListener;
    public boolean refreshing;

    private AccountHelper() {
        context = App2.instance;
        accountManager = AccountManager.get(context);
        accountType = context.getString(R.string.account_type);
        SharedPreferences prefs = CommonUtilsKt.getRadioPrefs();
        lastAccount = prefs.getString("account_last", null);
        ThirdPartyCache cache = new Gson().fromJson(prefs.getString("account_third_party", null), ThirdPartyCache.class);
        thirdPartyCache = cache != null ? cache : new ThirdPartyCache();
        Account account = getAccount();
        if (account != null) {
            userId = accountManager.getUserData(account, "userId");
            nickName = accountManager.getUserData(account, "nickname");
            accountInfo = new Gson().fromJson(prefs.getString("account_info", null), AccountInfo.class);
            fetchAccountInfo();
        }
    }

    public static AccountHelper getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(accountType);
        return accounts.length > 0 ? accounts[0] : null;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAccessToken() {
        Account account = getAccount();
        return account != null ? accountManager.peekAuthToken(account, TOKEN_TYPE_ACCESS) : null;
    }

    @Override
    public String getUserName() {
        return nickName;
    }

    @Override
    public String getRegion() {
        return CountryManager.getCountry();
    }

    /**
     * Called on an OkHttp thread when the server refused the token. Requests that wait here while
     * another one refreshes get the new token without a second refresh. A refresh that is itself
     * refused gives up instead of refreshing again.
     */
    @Override
    public synchronized String refreshAccessToken(String token) throws IOException {
        Account account = getAccount();
        if (account == null || refreshing) {
            return null;
        }
        String current = accountManager.peekAuthToken(account, TOKEN_TYPE_ACCESS);
        if (!TextUtils.isEmpty(current) && !current.equals(token)) {
            return current;
        }
        String refreshToken = accountManager.peekAuthToken(account, TOKEN_TYPE_REFRESH);
        if (TextUtils.isEmpty(refreshToken)) {
            return null;
        }
        refreshing = true;
        try {
            Response<BaseResponse<JsonObject>> response = ServiceFactory.create(ApiService.class)
                    .refreshAccessToken(refreshToken).execute();
            BaseResponse<JsonObject> body = response.body();
            if (!response.isSuccessful() || body == null || body.bizCode != 10000 || body.data == null) {
                return null;
            }
            String accessToken = CommonUtilsKt.getStringOrNull(body.data, "accessToken");
            if (TextUtils.isEmpty(accessToken)) {
                return null;
            }
            accountManager.setAuthToken(account, TOKEN_TYPE_ACCESS, accessToken);
            String newRefreshToken = CommonUtilsKt.getStringOrNull(body.data, "refreshToken");
            if (!TextUtils.isEmpty(newRefreshToken)) {
                accountManager.setAuthToken(account, TOKEN_TYPE_REFRESH, newRefreshToken);
            }
            return accessToken;
        } finally {
            refreshing = false;
        }
    }

    /**
     * Nickname first; for a third-party account the name of its profile; else the account name.
     * Null while logged out.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(thirdPartyCache.args)) {
            if (!TextUtils.isEmpty(thirdPartyCache.displayName)) {
                return thirdPartyCache.displayName;
            }
            if (!TextUtils.isEmpty(thirdPartyCache.name)) {
                return thirdPartyCache.name;
            }
        }
        Account account = getAccount();
        return account != null ? account.name : null;
    }

    public String getAvatarUrl() {
        return accountInfo != null ? accountInfo.avatar : null;
    }

    /**
     * Logs in with an email or mobile account.
     */
    public void login(AuthActivity activity, String account, String accessToken, String refreshToken,
                      String userId, String nickname) {
        performLogin(activity, account, accessToken, refreshToken, userId, nickname, null, false);
    }

    public void onLoginSuccess(AuthActivity activity, String account, String accessToken, String refreshToken,
                               String userId, String nickname) {
        login(activity, account, accessToken, refreshToken, userId, nickname);
    }

    /**
     * Stores the account and its tokens, answers the AccountManager request that started the auth
     * screens (BundleHolder on the bus), tells the app (AuthResultEvent, the login-finish
     * broadcast, the waiting LoginListener), moves the push registration to the user and loads
     * the profile. The activity stays open: the callers finish it.
     *
     * @param accountName the email or mobile, or the provider for a third-party login
     * @param password    stored with the account; null when it is not kept
     * @param thirdParty  true for a Facebook or Google login
     */
    public void performLogin(BaseAccountAuthenticatorActivity activity, String accountName, String accessToken,
                             String refreshToken, String userId, String nickname, String password,
                             boolean thirdParty) {
        // One account at a time: another account of this type is replaced.
        for (Account old : accountManager.getAccountsByType(accountType)) {
            if (!old.name.equals(accountName)) {
                accountManager.removeAccountExplicitly(old);
            }
        }
        Account account = new Account(accountName, accountType);
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setAuthToken(account, TOKEN_TYPE_ACCESS, accessToken);
        accountManager.setAuthToken(account, TOKEN_TYPE_REFRESH, refreshToken);
        accountManager.setUserData(account, "userId", userId);
        accountManager.setUserData(account, "nickname", nickname);
        if (StubProvider.authority != null) {
            ContentResolver.setIsSyncable(account, StubProvider.authority, 1);
            ContentResolver.setSyncAutomatically(account, StubProvider.authority, true);
        }

        this.userId = userId;
        this.nickName = nickname;
        lastAccount = accountName;
        thirdPartyCache.args = thirdParty ? accountName : null;
        thirdPartyCache.save();
        accountInfo = new AccountInfo();
        accountInfo.id = userId;
        accountInfo.nickname = nickname;
        if (thirdParty) {
            accountInfo.avatar = thirdPartyCache.avatarUrl;
        } else if (CommonUtilsKt.isValidEmail(accountName)) {
            accountInfo.email = accountName;
        } else {
            accountInfo.phone = accountName;
        }
        CommonUtilsKt.getRadioPrefs().edit().putString("account_last", accountName)
                .putString("account_info", new Gson().toJson(accountInfo)).apply();

        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
        post(new BundleHolder(result));
        activity.setResult(Activity.RESULT_OK);

        AuthResultEvent event = new AuthResultEvent();
        event.success = true;
        post(event);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_FINISH));
        if (pendingListener != null) {
            LoginListener listener = pendingListener;
            pendingListener = null;
            listener.onLoginResult(account, true);
        }

        rebindPush();
        fetchAccountInfo();
    }

    /**
     * Drops the user's push registration on the server, removes the account and its tokens and
     * clears the profile. The last account name is kept. The push registration moves back to the
     * device.
     */
    public void logout2() {
        Account account = getAccount();
        if (account == null) {
            return;
        }
        // deleteByUser carries its own Authorization; AuthHeaderInterceptor leaves it alone.
        ServiceFactory.create(ApiService.class).logout(getAccessToken()).enqueue(new NoopResponseCallback(this));
        accountManager.removeAccountExplicitly(account);
        userId = null;
        nickName = null;
        accountInfo = null;
        thirdPartyCache.provider = null;
        thirdPartyCache.displayName = null;
        thirdPartyCache.name = null;
        thirdPartyCache.avatarUrl = null;
        thirdPartyCache.userIdHash = 0;
        thirdPartyCache.args = null;
        thirdPartyCache.save();
        CommonUtilsKt.getRadioPrefs().edit().remove("account_info").apply();

        AuthResultEvent event = new AuthResultEvent();
        event.success = false;
        post(event);
        rebindPush();
    }

    /**
     * With an account, its access token is asked of the AccountManager (AccountAuthenticator
     * answers with the stored token, or opens the login screen when there is none) and listener
     * gets the account. Without one, the login sheet opens and listener waits for the login.
     *
     * @param referrer reported with the opening of the login sheet
     */
    public void startLogin(Activity activity, LoginListener listener, String referrer) {
        if (getAccount() == null) {
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.action = "open_signup_page";
            builder.refer = referrer;
            RadioUtils.reportNewsEvent(builder.build());
        }
        openLogin(activity, listener);
    }

    public void requestLogin(LoginListener listener) {
        openLogin(null, listener);
    }

    public final void openLogin(Activity activity, LoginListener listener) {
        final Account account = getAccount();
        if (account != null) {
            accountManager.getAuthToken(account, TOKEN_TYPE_ACCESS, null, activity, (AccountManagerFuture<Bundle> future) -> {
                try {
                    Bundle result = future.getResult();
                    Intent authIntent = result.getParcelable(AccountManager.KEY_INTENT);
                    if (authIntent != null) {
                        // No token and no activity to start the login screen from: start it here
                        // and let the login answer the listener.
                        pendingListener = listener;
                        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(authIntent);
                    } else if (listener != null && !TextUtils.isEmpty(result.getString(AccountManager.KEY_AUTHTOKEN))) {
                        listener.onLoginResult(account, false);
                    }
                } catch (Exception e) {
                    // cancelled or failed: the listener is not called
                }
            }, null);
            return;
        }
        pendingListener = listener;
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent(starter, LoginActivity.class);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    /**
     * Stores a nickname the server has accepted and tells the profile screens.
     */
    public void updateNickName(String nickname) {
        nickName = nickname;
        Account account = getAccount();
        if (account != null) {
            accountManager.setUserData(account, "nickname", nickname);
        }
        if (accountInfo != null) {
            accountInfo.nickname = nickname;
            CommonUtilsKt.getRadioPrefs().edit().putString("account_info", new Gson().toJson(accountInfo)).apply();
        }
        post(new UserInfoEvent());
    }

    /**
     * Stores an avatar url the server has accepted and tells the profile screens.
     */
    public void updateAvatar(String avatarUrl) {
        if (accountInfo == null) {
            return;
        }
        accountInfo.avatar = avatarUrl;
        CommonUtilsKt.getRadioPrefs().edit().putString("account_info", new Gson().toJson(accountInfo)).apply();
        post(new AvatarChangedEvent());
        post(new UserInfoEvent());
    }

    /**
     * Loads the profile of the logged-in user from the server.
     */
    public void fetchAccountInfo() {
        ServiceFactory.create(ApiService.class).getAccountInfo().enqueue(new Callback<BaseResponse<AccountInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<AccountInfo>> call, Response<BaseResponse<AccountInfo>> response) {
                BaseResponse<AccountInfo> body = response.body();
                // A logout while the request ran leaves the profile cleared.
                if (!response.isSuccessful() || body == null || body.bizCode != 10000 || body.data == null
                        || getAccount() == null) {
                    return;
                }
                String oldAvatar = getAvatarUrl();
                accountInfo = body.data;
                if (!TextUtils.isEmpty(body.data.nickname)) {
                    updateNickName(body.data.nickname);
                } else {
                    CommonUtilsKt.getRadioPrefs().edit().putString("account_info", new Gson().toJson(accountInfo)).apply();
                    post(new UserInfoEvent());
                }
                if (!TextUtils.equals(oldAvatar, accountInfo.avatar)) {
                    post(new AvatarChangedEvent());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AccountInfo>> call, Throwable t) {
            }
        });
    }

    /**
     * Registers the FCM token and the push-SDK token with the server, by user when logged in and
     * by device otherwise. Each is sent until the server has taken it once
     * ("subscribe_success" / "subscribe_success_transsion"; a new token clears the flag).
     */
    public void registerPushToken() {
        SharedPreferences prefs = CommonUtilsKt.getRadioPrefs();
        if (!prefs.getBoolean("subscribe_success", false)) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(
                    result -> bindPushToken(result.getToken(), PUSH_PROVIDER_FCM, "subscribe_success"));
        }
        String pushToken = prefs.getString("transsion_token", "");
        if (!TextUtils.isEmpty(pushToken) && !prefs.getBoolean("subscribe_success_transsion", false)) {
            bindPushToken(pushToken, PUSH_PROVIDER_TRANSSION, "subscribe_success_transsion");
        }
    }

    public final void bindPushToken(String token, int provider, String flagKey) {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        Call<ResponseBody> call = getAccount() != null
                ? apiService.bindUser(token, RadioUtils.getDeviceId(), provider)
                : apiService.bindDevice(token, RadioUtils.getDeviceId(), provider);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    CommonUtilsKt.getRadioPrefs().edit().putBoolean(flagKey, true).apply();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends both tokens again after a login or logout, so the server binds them to the new owner.
     */
    public final void rebindPush() {
        CommonUtilsKt.getRadioPrefs().edit().putBoolean("subscribe_success", false)
                .putBoolean("subscribe_success_transsion", false).apply();
        registerPushToken();
    }

    /**
     * Drops the device registration of the FCM token; the next registerPushToken sends it again.
     */
    public void deleteDevice(String token, Callback<ResponseBody> callback) {
        CommonUtilsKt.getRadioPrefs().edit().putBoolean("subscribe_success", false).apply();
        ServiceFactory.create(ApiService.class).deleteByDevice(token, RadioUtils.getDeviceId()).enqueue(callback);
    }

    /**
     * Subscribes FCM and the push SDK to the topic of a country and language ("ng-en").
     */
    public void subscribePush(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        PushManager.getInstance().subscribeToTopic(topic);
    }

    public static void post(Object event) {
        EventBus.InstanceHolder.instance.bus.onNext(event);
    }

    /**
     * Profile of the last Facebook or Google login, kept in the radio prefs.
     */
    public static class ThirdPartyCache {
        public String provider;
        /**
         * Name given by the server or the Google account.
         */
        public String displayName;
        /**
         * Name given by the Facebook profile.
         */
        public String name;
        public String avatarUrl;
        public int userIdHash;
        /**
         * Name of the account the profile belongs to; empty unless the current account is a
         * third-party one.
         */
        public String args;

        public void save() {
            CommonUtilsKt.getRadioPrefs().edit().putString("account_third_party", new Gson().toJson(this)).apply();
        }
    }

    public static class Holder {
        public static final AccountHelper INSTANCE = new AccountHelper();
    }
}
