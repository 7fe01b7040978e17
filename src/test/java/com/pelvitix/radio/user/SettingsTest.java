package com.pelvitix.radio.user;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.logIn;
import static com.pelvitix.account.AccountSteps.loginSheet;
import static com.pelvitix.account.AccountSteps.meTab;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import stubs.server.RadioTestRunner;

/** Jobs 40, 41 and 42: the settings screen, submitting an internet radio link, logging out. */
@RunWith(RadioTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    private static SettingActivity openSettings(MainActivity main) {
        meTab(main).findViewById(R.id.iv_setting).performClick();
        return Host.next(SettingActivity.class);
    }

    private static AlertDialog latestAlert() {
        Waits.until("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesCacheAndVersion() throws Exception {
        MainActivity main = Host.startApp(null);
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings(main);
        TextView version = settings.findViewById(R.id.tv_version);
        assertTrue(version.getText().toString(), version.getText().toString().matches("Version \\S+ \\(\\d+\\)"));
        // logged out: no log-out row
        assertEquals(View.GONE, settings.findViewById(R.id.view_logout).getVisibility());

        CompoundButton reminder = settings.findViewById(R.id.switch_data_reminder);
        CompoundButton push = settings.findViewById(R.id.switch_push);
        assertTrue(reminder.isChecked() && push.isChecked());
        reminder.performClick();
        push.performClick();
        assertFalse(CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_data_reminder", true));
        assertFalse(CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_push", true));

        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString(), "0KB".contentEquals(size.getText()));
        settings.findViewById(R.id.view_clear_cache).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the cache to clear", () -> !junk.exists());
        assertEquals("0KB", size.getText().toString());
    }

    @Test
    public void submitLinkAsksLoginThenTheServerHoldsTheLink() {
        MainActivity main = Host.startApp(null);
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.view_submit_internet_radio).performClick();
        // not logged in: the login sheet comes first
        LoginActivity login;
        try {
            login = Host.next(LoginActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError("pending " + AccountHelper.getInstance().pendingListener + " same app "
                    + (AccountHelper.getInstance().context == org.robolectric.RuntimeEnvironment.getApplication())
                    + " account " + AccountHelper.getInstance().getAccount(), e);
        }
        logIn(loginSheet(login), "8012345678", "seeded-password");
        waitLoggedIn();
        SubmitInternetRadioActivity submit = Host.next(SubmitInternetRadioActivity.class);
        ((TextView) submit.findViewById(R.id.edit_link)).setText("https://radio.example.org/live.mp3");
        submit.findViewById(R.id.tv_submit).performClick();
        assertTrue(submit.isFinishing());
        Waits.until("the server to hold the link (last toast " + ShadowToast.getTextOfLatestToast() + ")", () -> RadioTestRunner.server().submittedLinks()
                .contains("u:100001 https://radio.example.org/live.mp3"));
        Waits.until("the toast", () -> settings.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));

        // a link that is no URL is refused by the server and the user is told
        settings.findViewById(R.id.view_submit_internet_radio).performClick();
        SubmitInternetRadioActivity again = Host.next(SubmitInternetRadioActivity.class);
        ((TextView) again.findViewById(R.id.edit_link)).setText("not a link");
        again.findViewById(R.id.tv_submit).performClick();
        Waits.until("the failure toast", () -> settings.getString(R.string.submit_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutAfterConfirmingClearsTheAccount() {
        MainActivity main = Host.startApp(null);
        logIn(main, "8012345678", "seeded-password");
        waitLoggedIn();
        SettingActivity settings = openSettings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.view_logout).getVisibility());
        settings.findViewById(R.id.view_logout).performClick();
        AlertDialog confirm = latestAlert();
        assertEquals(settings.getString(R.string.logout_alert_des, AccountHelper.getInstance().getDisplayName()),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("the settings to close", settings::isFinishing);
        assertEquals(null, AccountHelper.getInstance().getAccount());
        Waits.until("the Me header", () -> main.getString(R.string.log_in).contentEquals(main.meFragment.userNameView.getText()));
        assertEquals(View.GONE, main.meFragment.avatarView.getVisibility());
    }
}
