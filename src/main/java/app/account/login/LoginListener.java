package app.account.login;

import android.accounts.Account;

/**
 * Answer of AccountHelper.startLogin / requestLogin. It is called at once with the existing
 * account, or after the login screen has logged an account in.
 */
public interface LoginListener {

    /**
     * @param account  the logged-in account
     * @param newLogin true when the account has just been logged in (its tokens are new), false
     *                 when it already existed
     */
    void onLoginResult(Account account, boolean newLogin);
}
