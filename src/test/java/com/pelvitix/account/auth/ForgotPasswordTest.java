package com.pelvitix.account.auth;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.mobileForm;
import static com.pelvitix.account.AccountSteps.openLoginSheet;
import static com.pelvitix.account.AccountSteps.serverAccount;
import static com.pelvitix.account.AccountSteps.serverLogin;
import static com.pelvitix.account.AccountSteps.tap;
import static com.pelvitix.account.AccountSteps.top;
import static com.pelvitix.account.AccountSteps.type;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.FindAccountFragment;
import com.pelvitix.account.auth.fragment.ResetPasswordFragment;
import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/** Forgot password, a code by e-mail, a new password. */
@RunWith(RadioTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    /** From the login screen's "forgot password", for an account the server holds, to the code screen. */
    private static VerifySmsFragment forgotPassword(String email) throws Exception {
        serverAccount(email, "old-password1");
        MainActivity main = Host.startApp(null);
        tap(openLoginSheet(main).getDialog(), R.id.login_in_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        View login = top(auth, EnterPasswordFragment.class).getView();
        type(login, R.id.email, email);
        login.findViewById(R.id.forgot_password).performClick();
        top(auth, FindAccountFragment.class).getView().findViewById(R.id.log_in).performClick();
        return top(auth, VerifySmsFragment.class);
    }

    @Test
    public void aWrongCodeIsToldAndLogsNobodyIn() throws Exception {
        String email = "mistyped@example.com";
        VerifySmsFragment verify = forgotPassword(email);
        String code = RadioTestRunner.server().lastCode(email);
        RegisterTest.enterCode(verify, code.equals("000000") ? "111111" : "000000");
        String wrong = verify.getString(R.string.code_wrong);
        Waits.until("the wrong-code message", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && wrong.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        assertEquals(null, AccountHelper.getInstance().getAccount());
        assertEquals(10000, serverLogin(email, "old-password1"));
    }

    @Test
    public void aNumberTheServerRefusesGetsTheMobileError() {
        MainActivity main = Host.startApp(null);
        tap(openLoginSheet(main).getDialog(), R.id.login_in_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        View login = mobileForm(auth);
        // a letter o typed for the last zero passes the app's length check, not the server's
        type(login, R.id.mobile, "0801234567o");
        login.findViewById(R.id.forgot_password).performClick();
        FindAccountFragment find = top(auth, FindAccountFragment.class);
        find.getView().findViewById(R.id.log_in).performClick();
        TextView error = find.getView().findViewById(R.id.error);
        String mobileError = auth.getString(R.string.mobile_error);
        Waits.until("the mobile error", () -> error.getVisibility() == View.VISIBLE && mobileError.contentEquals(error.getText()));
    }

    @Test
    public void resetByEmailCodeLogsInWithTheNewPassword() throws Exception {
        String email = "forgetful@example.com";
        VerifySmsFragment verify = forgotPassword(email);
        AuthActivity auth = (AuthActivity) verify.requireActivity();
        String code = RadioTestRunner.server().lastCode(email);
        assertNotNull("the server mailed a code", code);
        RegisterTest.enterCode(verify, code);

        View reset = top(auth, ResetPasswordFragment.class).getView();
        type(reset, R.id.password_edit_text, "new-password2");
        reset.findViewById(R.id.reset).performClick();
        waitLoggedIn();
        assertEquals(email, AccountHelper.getInstance().getAccount().name);
        assertEquals(11603, serverLogin(email, "old-password1"));
        assertEquals(10000, serverLogin(email, "new-password2"));
    }
}
