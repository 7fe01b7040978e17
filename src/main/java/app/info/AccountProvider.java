/*
 * Declares what the app needs from a signed-in account: its ids, Android Account, access token,
 * name and region, plus a token refresh that can fail with an IOException.
 */
package app.info;

import android.accounts.Account;

import java.io.IOException;

/**
 * 帐号信息和token刷新.
 */
public interface AccountProvider {
    /**
     * 获取用户id.
     */
    String getUserId();

    /**
     * 获取Account.
     * @return Android Account
     */
    Account getAccount();

    String getAccessToken();

    String getUserName();

    String getRegion();

    String refreshAccessToken(String token) throws IOException;
}
