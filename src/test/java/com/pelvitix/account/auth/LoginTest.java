package com.pelvitix.account.auth;

import static com.pelvitix.account.AccountSteps.finished;
import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.logIn;
import static com.pelvitix.account.AccountSteps.mobileForm;
import static com.pelvitix.account.AccountSteps.openLoginSheet;
import static com.pelvitix.account.AccountSteps.tap;
import static com.pelvitix.account.AccountSteps.top;
import static com.pelvitix.account.AccountSteps.type;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.plugin.datacollection.service.NewsDataService;
import com.netease.plugin.datacollection.service.impl.NewsDataServiceImpl;
import com.pelvitix.account.AccountSteps;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import stubs.server.RadioTestRunner;

/** Jobs 32 and 33: the login sheet, and logging in with a mobile number or e-mail and password. */
@RunWith(RadioTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @Test
    public void meTabOpensTheLoginSheetWithEveryWayIn() {
        MainActivity main = Host.startApp(null);
        LoginDialogFragment sheet = openLoginSheet(main);
        Dialog d = sheet.getDialog();
        for (int id : new int[]{R.id.img_login_facebook, R.id.img_login_google, R.id.join_email_btn, R.id.login_in_btn}) {
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        }
        assertTrue(((TextView) d.findViewById(R.id.privacy)).getText().length() > 0);
        // "log in" opens the password screen in e-mail mode
        tap(d, R.id.login_in_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        EnterPasswordFragment screen = top(auth, EnterPasswordFragment.class);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.email).getVisibility());
        // closing the sheet ends the login screen
        tap(d, R.id.close);
        assertTrue(finished(sheet.getActivity()));
    }

    @Test
    public void mobileLoginShowsTheUserOnTheMeTab() {
        MainActivity main = Host.startApp(null);
        LoginDialogFragment sheet = openLoginSheet(main);
        tap(sheet.getDialog(), R.id.login_in_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        // Nigeria may switch the password screen to a mobile number
        View mobile = mobileForm(auth);
        type(mobile, R.id.mobile, "08012345678");
        type(mobile, R.id.password_edit_text, "seeded-password");
        mobile.findViewById(R.id.log_in).performClick();
        waitLoggedIn();
        Waits.until("the screens to close", () -> finished(auth) && finished(sheet.getActivity()));
        Waits.until("the Me header", () -> "Ada".contentEquals(main.meFragment.userNameView.getText()));
        assertEquals(View.VISIBLE, main.meFragment.avatarView.getVisibility());
        assertNotNull(AccountHelper.getInstance().getAccessToken());
        // once logged in, the push token is bound to the user
        Waits.until("the push token bound to the user", () -> RadioTestRunner.server().lastHeaders("msg/radio/noticeToken/byUser") != null);
        assertEquals(AccountHelper.getInstance().getAccessToken(),
                RadioTestRunner.server().lastHeaders("msg/radio/noticeToken/byUser").get("Authorization"));
        // a report sent while logged in names the user by id, not by the access token
        main.meFragment.avatarView.performClick();
        List<Bundle> reports = ((NewsDataServiceImpl) CommonUtilsKt.getService(NewsDataService.class)).getUploaded();
        Bundle profile = reports.get(reports.size() - 1);
        assertEquals("profile", profile.getString("referrer"));
        assertEquals(AccountHelper.getInstance().getUserId(), profile.getString("userId"));
    }

    @Test
    public void wrongPasswordUnknownAccountAndFrozenAccountAreTold() {
        MainActivity main = Host.startApp(null);
        AuthActivity auth = logIn(main, "nobody@example.com", "whatever1");
        View root = top(auth, EnterPasswordFragment.class).getView();
        TextView accountError = root.findViewById(R.id.error2);
        try {
            Waits.until("the unknown-account error", () -> accountError.getVisibility() == View.VISIBLE);
        } catch (AssertionError e) {
            throw new AssertionError("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog "
                    + AccountSteps.dialogText() + " loading " + top(auth, EnterPasswordFragment.class).loginButton.loading, e);
        }
        assertEquals(auth.getString(R.string.email_not_registered), accountError.getText().toString());

        View mobile = mobileForm(auth);
        type(mobile, R.id.mobile, "8012345678");
        type(mobile, R.id.password_edit_text, "not-the-password");
        mobile.findViewById(R.id.log_in).performClick();
        TextView passwordError = mobile.findViewById(R.id.error);
        Waits.until("the wrong-password error", () -> passwordError.getVisibility() == View.VISIBLE);
        assertEquals(auth.getString(R.string.wrong_password), passwordError.getText().toString());

        type(mobile, R.id.mobile, "8000000009");
        type(mobile, R.id.password_edit_text, "seeded-password");
        mobile.findViewById(R.id.log_in).performClick();
        Waits.until("the frozen-account dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(auth.getString(R.string.account_frozen), title.getText().toString());
        assertEquals(null, AccountHelper.getInstance().getAccount());
        assertTrue(!finished(auth));
    }
}
