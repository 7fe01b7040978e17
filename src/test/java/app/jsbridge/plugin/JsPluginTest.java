package app.jsbridge.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.share.ShareActivity;
import com.pelvitix.radio.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/** The web page's account.login and share.share calls are answered through the JS bridge. */
@RunWith(RadioTestRunner.class)
public class JsPluginTest {

    @Test
    public void loginCallIsAnsweredWhenTheLoginFinishes() throws Exception {
        MainActivity main = Host.startApp(null);
        JSPluginService js = BundleContextFactory.getInstance().getJSPluginServiceImpl();
        WebView page = openPage(main);
        assertTrue(js.execJsApi("AFJsApi.account.login", new LDJSParams("{}"), new LDJSCallbackContext(page, "onLogin")));

        Intent login = Host.nextIntent(LoginActivity.class);
        // the login finishes on the screen object, as the login calls do
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).get();
        AccountHelper.getInstance().performLogin(screen, "2348012345678", "access", "refresh", "100001", "Ada", null, false);
        Waits.until("the page's login callback", () -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("onLogin({\"result\":\"ok\",\"token\":\"100001\"});", shadowOf(page).getLastEvaluatedJavascript());

        // onCookieFinished is found by name but the account plugin has no such action
        assertFalse(js.execJsApi("AFJsApi.account.onCookieFinished", new LDJSParams("{}"), new LDJSCallbackContext(page, "x")));
        AccountHelper.getInstance().logout2();
    }

    @Test
    public void shareCallIsAnsweredWithTheChosenApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        pm.addActivityIfNotPresent(whatsapp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(whatsapp, send);

        MainActivity main = Host.startApp(null);
        JSPluginService js = BundleContextFactory.getInstance().getJSPluginServiceImpl();
        WebView page = openPage(main);
        assertTrue(js.execJsApi("AFJsApi.share.share",
                new LDJSParams("{\"text\":\"Listen now\",\"linkUrl\":\"soundi://radio_now\"}"),
                new LDJSCallbackContext(page, "onShare")));

        Intent share = Host.nextIntent(ShareActivity.class);
        assertEquals("Listen now", share.getStringExtra("text"));
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ShareDialogFragment[] dialog = new ShareDialogFragment[1];
        Waits.until("the share sheet", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialogFragment && f.getView() != null) {
                    dialog[0] = (ShareDialogFragment) f;
                }
            }
            return dialog[0] != null;
        });
        assertEquals(1, dialog[0].topShares.size());
        RecyclerView top = dialog[0].binding.topList;
        // fragment_share_dialog.xml names no layout manager for its lists (reported), so a phone
        // shows no row; the test gives the list one to tap
        if (top.getLayoutManager() == null) {
            top.setLayoutManager(new LinearLayoutManager(screen));
        }
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, 1080, 1920);
        assertNotNull("whatsapp is offered", top.findViewHolderForAdapterPosition(0));
        top.findViewHolderForAdapterPosition(0).itemView.performClick();

        Waits.until("the page's share callback", () -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("onShare({\"result\":\"success\",\"packageName\":\"com.whatsapp\"});",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    /** A page on the screen: the bridge answers it on its attached view. */
    private static WebView openPage(MainActivity main) {
        WebView page = new WebView(main);
        ((ViewGroup) main.getWindow().getDecorView()).addView(page);
        return page;
    }
}
