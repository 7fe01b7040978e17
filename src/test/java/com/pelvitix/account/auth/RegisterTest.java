package com.pelvitix.account.auth;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.openLoginSheet;
import static com.pelvitix.account.AccountSteps.serverLogin;
import static com.pelvitix.account.AccountSteps.tap;
import static com.pelvitix.account.AccountSteps.top;
import static com.pelvitix.account.AccountSteps.type;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvitix.account.auth.fragment.EnterEmailFragment;
import com.pelvitix.account.auth.fragment.EnterMobileFragment;
import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.pelvitix.account.auth.fragment.SendSmsFragment;
import com.pelvitix.account.auth.fragment.SetPasswordFragment;
import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/** Jobs 34 and 35: signing up with a mobile number (code sent by SMS, or SMS sent by the user) or an e-mail. */
@RunWith(RadioTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() {
        RadioTestRunner.server().setUserSendsSms(false);
    }

    private static AuthActivity mobileSignUp(MainActivity main, String mobile, String password) {
        LoginDialogFragment sheet = openLoginSheet(main);
        tap(sheet.getDialog(), R.id.join_number_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        View enter = top(auth, EnterMobileFragment.class).getView();
        type(enter, R.id.mobile, mobile);
        enter.findViewById(R.id.next).performClick();
        View set = top(auth, SetPasswordFragment.class).getView();
        type(set, R.id.password_edit_text, password);
        set.findViewById(R.id.sign_up).performClick();
        return auth;
    }

    /**
     * The given number or e-mail, or, when a run of this test before it in this JVM signed that one
     * up, the next one (a number one up, a 1 before the e-mail's @) that the server has no account for.
     */
    private static String unregistered(String account) throws Exception {
        while (serverLogin(account, "x") != 11601) {
            account = account.contains("@") ? account.replace("@", "1@") : String.valueOf(Long.parseLong(account) + 1);
        }
        return account;
    }

    static void enterCode(VerifySmsFragment verify, String code) {
        for (char c : code.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            verify.smsInput.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    @Test
    public void mobileSignUpWithTheSmsCodeThenNickname() throws Exception {
        String mobile = unregistered("8031112222");
        MainActivity main = Host.startApp(null);
        AuthActivity auth = mobileSignUp(main, mobile, "secret-pass1");
        VerifySmsFragment verify = top(auth, VerifySmsFragment.class);
        String code = RadioTestRunner.server().lastCode("234" + mobile);
        assertNotNull("the server sent a code", code);
        enterCode(verify, code);
        waitLoggedIn();
        // the nickname dialog follows the sign-up
        Waits.until("the nickname dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.set_nick_edit) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog nick = ShadowDialog.getLatestDialog();
        // nicknames are one account's each: the number's end keeps a rerun's apart
        String nickname = "Tunde" + mobile.substring(6);
        ((TextView) nick.findViewById(R.id.set_nick_edit)).setText(nickname);
        nick.findViewById(R.id.save).performClick();
        Waits.until("the Me header", () -> nickname.contentEquals(main.meFragment.userNameView.getText()));
        assertEquals(mobile, AccountHelper.getInstance().getAccount().name);

        // signing up again with the same number is told it is registered
        AccountHelper.getInstance().logout2();
        LoginDialogFragment sheet = openLoginSheet(main);
        tap(sheet.getDialog(), R.id.join_number_btn);
        AuthActivity again = Host.next(AuthActivity.class);
        View enter = top(again, EnterMobileFragment.class).getView();
        type(enter, R.id.mobile, mobile);
        enter.findViewById(R.id.next).performClick();
        TextView error = enter.findViewById(R.id.error);
        Waits.until("the already-registered tip", () -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().length() > 0);
    }

    @Test
    public void mobileSignUpByAnSmsTheUserSends() throws Exception {
        String mobile = unregistered("8034445555");
        RadioTestRunner.server().setUserSendsSms(true);
        MainActivity main = Host.startApp(null);
        AuthActivity auth = mobileSignUp(main, mobile, "secret-pass2");
        SendSmsFragment send = top(auth, SendSmsFragment.class);
        TextView message = send.getView().findViewById(R.id.title4);
        assertTrue(message.getText().length() > 0);
        send.getView().findViewById(R.id.sent).performClick();
        // the SMS app opens with the server's text for the server's number
        Intent sms = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        assertEquals(message.getText().toString(), sms.getStringExtra("sms_body"));
        // back from the SMS app: the app asks the server, which has the message
        send.onResume();
        waitLoggedIn();
        assertEquals(mobile, AccountHelper.getInstance().getAccount().name);
    }

    @Test
    public void emailSignUpLogsIn() throws Exception {
        String email = unregistered("new.listener@example.com");
        MainActivity main = Host.startApp(null);
        LoginDialogFragment sheet = openLoginSheet(main);
        tap(sheet.getDialog(), R.id.join_email_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        // no account picked in Google's hint picker
        auth.onActivityResult(456, Activity.RESULT_CANCELED, null);
        View enter = top(auth, EnterEmailFragment.class).getView();
        type(enter, R.id.email, email);
        type(enter, R.id.password_edit_text, "secret-pass3");
        enter.findViewById(R.id.next).performClick();
        waitLoggedIn();
        assertEquals(email, AccountHelper.getInstance().getAccount().name);
        Waits.until("the login screens to close", () -> auth.isFinishing() && sheet.getActivity() == null || sheet.getActivity().isFinishing());
    }
}
