package com.pelvitix.account.auth;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.openLoginSheet;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/**
 * Jobs 38 and 39: Facebook and Google sign-in services can't be had, so each login starts where
 * the SDK hands its answer to the login sheet (FacebookLoginCallback -> checkThirdParty, Google's
 * result -> checkThirdAccount2), with the provider's token as the identity.
 */
@RunWith(RadioTestRunner.class)
public class ThirdPartyLoginTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @Test
    public void facebookTokenLogsInAndTheSameTokenIsTheSameUser() {
        MainActivity main = Host.startApp(null);
        LoginDialogFragment sheet = openLoginSheet(main);
        LoginDialogFragment.checkThirdParty(sheet, "facebook", "fb-access-token-1", null);
        waitLoggedIn();
        Waits.until("the login sheet to close", () -> sheet.getActivity() == null || sheet.getActivity().isFinishing());
        assertEquals("facebook", AccountHelper.getInstance().getAccount().name);
        assertEquals(main.getString(R.string.third_login_successful), ShadowToast.getTextOfLatestToast());
        String user = AccountHelper.getInstance().getUserId();
        String name = AccountHelper.getInstance().getDisplayName();
        Waits.until("the Me header", () -> name.contentEquals(main.meFragment.userNameView.getText()));

        AccountHelper.getInstance().logout2();
        LoginDialogFragment again = openLoginSheet(main);
        LoginDialogFragment.checkThirdParty(again, "facebook", "fb-access-token-1", null);
        waitLoggedIn();
        assertEquals(user, AccountHelper.getInstance().getUserId());
    }

    @Test
    public void googleAccountLogsInAndAFailedProviderIsTold() {
        MainActivity main = Host.startApp(null);
        LoginDialogFragment sheet = openLoginSheet(main);
        // the provider refuses an empty token
        sheet.checkThirdAccount2("google", "", null);
        try {
            Waits.until("the provider error", () -> main.getString(R.string.thirdpart_error, "google")
                    .equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("last toast " + ShadowToast.getTextOfLatestToast() + ", dialog "
                    + com.pelvitix.account.AccountSteps.dialogText(), e);
        }
        assertNull(AccountHelper.getInstance().getAccount());
        assertTrue(!sheet.getActivity().isFinishing());

        sheet.checkThirdAccount2("google", "google-id-token-7", null);
        waitLoggedIn();
        assertEquals("google", AccountHelper.getInstance().getAccount().name);
        assertEquals("google", AccountHelper.getInstance().thirdPartyCache.provider);
    }
}
