package com.pelvitix.radio.share;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.RadioTestRunner;

/** The router's share link opens the share sheet; a target gets the text marked for it. */
@RunWith(RadioTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    private static void installSharer(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void shareLinkOpensTheSheetAndWhatsAppGetsItsMarkedText() {
        installSharer("com.whatsapp", "WhatsApp");
        installSharer("com.example.notes", "Notes");
        String text = "Listen: https://www.share-host.example/episode_share/ep-1?lang=en&country=ng&source=_share_";
        Host.startApp("soundi://share?text=" + Uri.encode(text));
        ShareActivity share = Host.next(ShareActivity.class);
        Waits.until("the share sheet", () -> share.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null
                && share.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment").getView() != null);
        ShareDialogFragment sheet = (ShareDialogFragment) share.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        RecyclerView top = sheet.getView().findViewById(R.id.top_list);
        RecyclerView other = sheet.getView().findViewById(R.id.other_list);
        Waits.until("the targets", () -> top.getAdapter() != null && top.getAdapter().getItemCount() == 1
                && other.getAdapter() != null && other.getAdapter().getItemCount() == 1);
        top.measure(0, 0);
        top.layout(0, 0, 1080, 400);
        shadowOf(Looper.getMainLooper()).idle();
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sent = null;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_SEND.equals(i.getAction())) {
                sent = i;
            }
        }
        assertEquals("com.whatsapp", sent.getComponent() != null ? sent.getComponent().getPackageName() : sent.getPackage());
        String shared = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("source=share_whatsapp") && shared.contains("&shareTo=whatsapp"));
    }
}
