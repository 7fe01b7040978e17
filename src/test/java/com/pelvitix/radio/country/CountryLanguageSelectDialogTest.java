package com.pelvitix.radio.country;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.user.SettingActivity;
import com.transsnet.more.radio.R;
import com.transsion.push.PushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.country.CountryManager;
import stubs.server.RadioTestRunner;

/** Choosing the country and language, at first run and from the settings. */
@RunWith(RadioTestRunner.class)
public class CountryLanguageSelectDialogTest {

    @After
    public void tearDown() {
        RadioTestRunner.server().setCallerCountry(null);
    }

    private static CountryLanguageSelectDialog shownPicker() {
        Waits.until("the country picker", () -> ShadowDialog.getLatestDialog() instanceof CountryLanguageSelectDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (CountryLanguageSelectDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the row of a country in the picker (rows are in CountryManager.getCountries() order). */
    private static void pick(CountryLanguageSelectDialog picker, String country) {
        for (int i = 0; i < CountryManager.getCountries().size(); i++) {
            if (CountryManager.getCountries().get(i).countryCode.equals(country)) {
                picker.items.get(i).getRoot().performClick();
                assertEquals(View.VISIBLE, picker.items.get(i).ivSelected.getVisibility());
                return;
            }
        }
        throw new AssertionError("no row for " + country);
    }

    @Test
    public void firstRunOutsideTheOfferedCountriesAsksForOne() throws Exception {
        freshProcess();
        // the server places this phone in a country the app doesn't offer
        RadioTestRunner.server().setCallerCountry("us");
        MainActivity main = Host.startApp(null);
        CountryLanguageSelectDialog picker = shownPicker();
        assertEquals(3, picker.items.size());
        assertFalse("the first choice can't be skipped", shadowOf(picker).isCancelable());
        pick(picker, "gh");
        picker.findViewById(R.id.confirm_button).performClick();
        assertFalse(picker.isShowing());
        assertEquals("gh", CountryManager.getCountry());
        assertEquals("en", CountryManager.getLanguage2());
        assertTrue(PushManager.getInstance().getTopics().contains("gh-en"));
    }

    @Test
    public void settingsChangeCountryRestartsTheAppInTheNewCountry() throws Exception {
        freshProcess();
        MainActivity main = Host.startApp(null);
        assertEquals("ng", CountryManager.getCountry());
        meTab(main).findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Host.next(SettingActivity.class);
        settings.findViewById(R.id.view_change_country).performClick();
        CountryLanguageSelectDialog picker = shownPicker();
        assertTrue(shadowOf(picker).isCancelable());
        pick(picker, "ke");
        picker.findViewById(R.id.confirm_button).performClick();
        assertEquals("ke", CountryManager.getCountry());
        Set<String> topics = PushManager.getInstance().getTopics();
        assertTrue(topics.toString(), topics.contains("ke-en"));
        assertFalse("the old country's topic is left: " + topics, topics.contains("ng-en"));
        Intent restart = Host.nextIntent(MainActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
