/*
 * Connects the app to Android's AccountManager. addAccount and getAuthToken return a bundle
 * holding an Intent under "intent" for the caller to launch: either the main screen, or
 * AuthActivity with the authenticator response attached so the login result can be returned to the
 * waiting caller. getAuthToken first returns a cached token when one exists. Every other operation
 * returns null.
 */
package app.account.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvitix.account.MainActivity;
import com.pelvitix.account.auth.AuthActivity;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
    public final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Intent intent;
        // Coming from the system account settings opens the main screen instead of the login flow
        if (options.getBoolean("from_account_setting", true)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, AuthActivity.class);
            // The attached response lets AuthActivity report its outcome back to the
            // AccountManager request that started it.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            // getBoolean without a default yields false for a missing key, so login mode is chosen
            // only when the caller sets these flags.
            intent.putExtra("KEY_IS_SIGN_UP", options.getBoolean("KEY_IS_SIGN_UP"));
            intent.putExtra("KEY_IS_EMAIL", options.getBoolean("KEY_IS_EMAIL"));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        final AccountManager accountManager = AccountManager.get(this.context);
        // peekAuthToken reads only the token already stored for this account and type; it does not
        // contact the server.
        final String authToken = accountManager.peekAuthToken(account, authTokenType);
        // A non-empty cached token is returned at once with the account's name and type, and no UI
        // is shown.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // Without a cached token, the caller is given an intent to AuthActivity, which carries the
        // response so it can return a token.
        final Intent intent = new Intent(this.context, AuthActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        return null;
    }
}
