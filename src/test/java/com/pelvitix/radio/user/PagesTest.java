package com.pelvitix.radio.user;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.meTab;
import static com.pelvitix.account.AccountSteps.openLoginSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.RadioTestRunner;

/** The copyright and feedback pages (Me's menu) and the policy pages (login sheet) open as web pages. */
@RunWith(RadioTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    private static String nextWebPage() {
        String[] url = new String[1];
        Waits.until("a web page", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction()) && i.getData() != null
                        && i.getData().getScheme().startsWith("http")) {
                    url[0] = i.getData().toString();
                    return true;
                }
            }
            return false;
        });
        return url[0];
    }

    @Test
    public void menuPagesAndPolicyLinks() {
        MainActivity main = Host.startApp(null);
        View menuIcon = meTab(main).findViewById(R.id.iv_menu);
        menuIcon.performClick();
        // the overflow menu (an AppCompat popup, which Robolectric doesn't track) hands its items
        // to MeFragment.handleMenuItem
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(main, menuIcon);
        popup.getMenuInflater().inflate(R.menu.menu_me, popup.getMenu());
        MeFragment.handleMenuItem(popup.getMenu().findItem(R.id.action_copy_right));
        assertEquals(RadioTestRunner.server().baseUrl() + "copyright?lang=en&country=ng", nextWebPage());
        MeFragment.handleMenuItem(popup.getMenu().findItem(R.id.action_feed_back));
        assertEquals(RadioTestRunner.server().baseUrl() + "feedback?lang=en&country=ng", nextWebPage());

        LoginDialogFragment sheet = openLoginSheet(main);
        TextView privacy = sheet.getDialog().findViewById(R.id.privacy);
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        List<String> pages = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(privacy);
            pages.add(nextWebPage());
        }
        assertTrue(pages.toString(), pages.get(0).contains("app-term") && pages.get(1).contains("app-privacy-policy"));
    }
}
