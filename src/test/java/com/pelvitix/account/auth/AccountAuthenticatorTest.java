package com.pelvitix.account.auth;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.top;
import static com.pelvitix.account.AccountSteps.type;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelvitix.account.account.StubProvider;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.account.auth.AccountAuthenticator;
import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/**
 * The system's AccountManager binds the app's authenticator service (the test plays the
 * system, as Host does for the media service): adding an account opens the login screens and
 * answers with the logged-in account; a token is answered from the account, or by the login
 * screen when there is none; the sync adapter runs for the account.
 */
@RunWith(RadioTestRunner.class)
public class AccountAuthenticatorTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    static final class Answer extends IAccountAuthenticatorResponse.Stub {
        Bundle result;
        int error;

        @Override
        public void onResult(Bundle value) {
            result = value;
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            error = errorCode;
        }
    }

    @Test
    public void addAccountLogsInAndAnswersTheSystemThenTokensAndSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startServices();
        String type = app.getString(R.string.account_type);
        // the system finds the authenticator and the sync adapter by their actions
        List<ResolveInfo> auth = app.getPackageManager().queryIntentServices(
                new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName()), 0);
        assertEquals(AuthService.class.getName(), auth.get(0).serviceInfo.name);
        List<ResolveInfo> sync = app.getPackageManager().queryIntentServices(
                new Intent("android.content.SyncAdapter").setPackage(app.getPackageName()), 0);
        assertEquals(AccountSyncService.class.getName(), sync.get(0).serviceInfo.name);

        AuthService service = Robolectric.buildService(AuthService.class).create().get();
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        AccountAuthenticator authenticator = service.binder;

        // "add account" outside the account settings opens the login screens with the request
        Answer added = new Answer();
        Bundle options = new Bundle();
        options.putBoolean("from_account_setting", false);
        Bundle step = authenticator.addAccount(new AccountAuthenticatorResponse(added), type, null, null, options);
        Intent login = step.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        AuthActivity screen = Robolectric.buildActivity(AuthActivity.class, login).setup().get();
        View form = top(screen, EnterPasswordFragment.class).getView();
        type(form, R.id.mobile, "8012345678");
        type(form, R.id.password_edit_text, "seeded-password");
        form.findViewById(R.id.log_in).performClick();
        waitLoggedIn();
        Waits.until("the answer to the system", () -> added.result != null);
        assertEquals("8012345678", added.result.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(type, added.result.getString(AccountManager.KEY_ACCOUNT_TYPE));
        String token = AccountHelper.getInstance().getAccessToken();
        assertEquals(token, added.result.getString(AccountManager.KEY_AUTHTOKEN));

        // a token is answered from the stored account
        Account account = AccountHelper.getInstance().getAccount();
        Bundle got = authenticator.getAuthToken(new AccountAuthenticatorResponse(new Answer()), account,
                AccountHelper.TOKEN_TYPE_ACCESS, null);
        assertEquals(token, got.getString(AccountManager.KEY_AUTHTOKEN));

        // the account syncs with the stub provider; a sync tells its observers
        assertEquals(1, ContentResolver.getIsSyncable(account, StubProvider.authority));
        assertTrue(ContentResolver.getSyncAutomatically(account, StubProvider.authority));
        AccountSyncService syncService = Robolectric.buildService(AccountSyncService.class).create().get();
        assertNotNull(syncService.onBind(new Intent("android.content.SyncAdapter")));
        Uri[] changed = new Uri[1];
        app.getContentResolver().registerContentObserver(StubProvider.contentUri, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        changed[0] = uri;
                    }
                });
        syncService.syncAdapter.onPerformSync(account, new Bundle(), StubProvider.authority, null, new android.content.SyncResult());
        Waits.until("the sync notice", () -> changed[0] != null);

        // without a token the login screen is the answer
        AccountHelper.getInstance().logout2();
        Account stale = new Account("8099999999", type);
        Bundle none = authenticator.getAuthToken(new AccountAuthenticatorResponse(new Answer()), stale,
                AccountHelper.TOKEN_TYPE_ACCESS, null);
        Intent again = none.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthActivity.class.getName(), again.getComponent().getClassName());
        assertSame(null, none.getString(AccountManager.KEY_AUTHTOKEN));
    }
}
