package com.pelvitix.radio.update;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.CommonUtilsKt;
import app.update.UpdateChecker;
import app.update.VersionCheckCallback;
import retrofit2.Response;
import stubs.server.RadioTestRunner;

/** The update check at the app's start, with its optional and force-update dialogs. */
@RunWith(RadioTestRunner.class)
public class UpgradeVersionDialogTest {
    private static final String KEY = "radio_app_version_ng_en";
    private static final String CURRENT = "{\"version\":\"1.0.0\",\"minorVer\":\"0.0.0\",\"url\":\"${base}app/radio.apk\","
            + "\"desc\":\"Bug fixes\\nFaster start\",\"md5\":\"\",\"updateType\":0}";

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() {
        RadioTestRunner.server().setConfig(KEY, CURRENT);
    }

    private static Intent nextBrowserIntent() {
        Intent[] found = new Intent[1];
        Waits.until("the browser", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction()) && i.getData() != null
                        && i.getData().toString().endsWith("app/radio.apk")) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void optionalUpdateListsTheNewsAndADeclinedVersionIsNotOfferedAgain() {
        RadioTestRunner.server().setConfig(KEY, "{\"version\":\"1.2.0\",\"minorVer\":\"0.0.0\","
                + "\"url\":\"${base}app/radio.apk\",\"desc\":\"Sleep timer\\nNew Home\",\"updateType\":0}");
        Host.startApp(null);
        Waits.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeVersionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        UpgradeVersionDialog dialog = (UpgradeVersionDialog) ShadowDialog.getLatestDialog();
        LinearLayout list = dialog.findViewById(R.id.ll_list);
        assertEquals(2, list.getChildCount());
        assertEquals("New Home", ((TextView) list.getChildAt(1).findViewById(R.id.tv_update_tips)).getText().toString());
        dialog.findViewById(R.id.btn_left).performClick();
        Waits.until("the version to be declined", () -> "1.2.0".equals(CommonUtilsKt.getRadioPrefs().getString("cancelVersion", null)));
        assertFalse(dialog.isShowing());

        // the next start offers nothing for the declined version
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity again = Host.startApp(null);
        for (int i = 0; i < 50; i++) {
            Waits.until("a moment", () -> true);
        }
        assertTrue(ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof UpgradeVersionDialog));

        // a newer version is offered again, and "update" opens the download page
        RadioTestRunner.server().setConfig(KEY, "{\"version\":\"1.3.0\",\"minorVer\":\"0.0.0\","
                + "\"url\":\"${base}app/radio.apk\",\"desc\":\"More\",\"updateType\":0}");
        Host.startApp(null);
        Waits.until("the newer update", () -> ShadowDialog.getLatestDialog() instanceof UpgradeVersionDialog
                && ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent browser = nextBrowserIntent();
        assertTrue(browser.getData().toString().startsWith(RadioTestRunner.server().baseUrl()));
        assertNull(CommonUtilsKt.getRadioPrefs().getString("cancelVersion", null));
    }

    @Test
    public void aReplyWithNoVersionEntryIsAFailedCheck() {
        MainActivity main = Host.startApp(null);
        BaseResponse<JsonArray> reply = new BaseResponse<>();
        reply.bizCode = 10000;
        reply.data = new JsonArray();
        new VersionCheckCallback(new UpdateChecker(main, true, false)).onResponse(null, Response.success(reply));
        assertEquals(main.getString(R.string.error_fail_to_get_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowTheMinimumVersionOnlyUpdateOrExit() {
        RadioTestRunner.server().setConfig(KEY, "{\"version\":\"2.0.0\",\"minorVer\":\"2.0.0\","
                + "\"url\":\"${base}app/radio.apk\",\"desc\":\"Required\",\"updateType\":1}");
        MainActivity main = Host.startApp(null);
        Waits.until("the force-update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("2.0.0"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // "update now" opens the download page and the dialog stays
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextBrowserIntent();
        assertTrue(dialog.isShowing());
        // "exit" closes the app
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.until("the app to close", main::isFinishing);
    }
}
