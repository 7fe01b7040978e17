package com.pelvitix.radio.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.audiolist.AudioGroupActivity;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.home.Rows;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;

import app.ui.state.EmptyState;
import stubs.server.RadioTestRunner;

/**
 * Jobs 4-8: the Explore tab's config-driven links and the browse screens they lead to, each
 * opened by a tap on the row the server's config names.
 */
@RunWith(RadioTestRunner.class)
public class SearchFragmentTest {

    private static void tap(RecyclerView list, String text) {
        Rows.withText(list, text).performClick();
    }

    private static MainActivity exploreTab() {
        MainActivity main = Host.startApp(null);
        main.bottomNavigation.setSelectedItemId(R.id.action_search);
        Waits.until("the Explore tab", () -> main.fragments[1].getView() != null);
        return main;
    }

    @Test
    public void exploreLinksOpenByLanguageThenALanguagePage() {
        MainActivity main = exploreTab();
        View explore = main.fragments[1].getView();
        tap(explore.findViewById(R.id.recycler_view), "By Language");
        ByLanguageActivity byLanguage = Host.next(ByLanguageActivity.class);
        tap(byLanguage.recyclerView, "Pidgin");
        AudioGroupActivity group = Host.next(AudioGroupActivity.class);
        assertEquals("pcm", group.channelId);
        Rows.withText(group.recyclerView, "Naija Laughs");
    }

    @Test
    public void byLocationLeadsToACountrysRegionsAndCities() {
        MainActivity main = exploreTab();
        tap(main.fragments[1].getView().findViewById(R.id.recycler_view), "By Location");
        ByLocationActivity byLocation = Host.next(ByLocationActivity.class);
        // each group row holds its own list of links
        tap(Rows.list(Rows.withText(byLocation.recyclerView, "Nigeria")), "Nigeria");
        CountrySelectActivity country = Host.next(CountrySelectActivity.class);
        assertEquals("ng", country.countryId);
        RecyclerView regions = Rows.list(Rows.withText(country.recyclerView, "Lagos"));
        tap(regions, "Lagos");
        tap(regions, "Lekki");
        Intent list = Host.nextIntent(AudioListActivity.class);
        assertEquals("c-lekki", list.getStringExtra("extra_chanel_id"));
        AudioListActivity audios = Robolectric.buildActivity(AudioListActivity.class, list).setup().get();
        Rows.withText(audios.recyclerView, "Wazobia FM");
    }

    @Test
    public void talkTopicsOpenTheirChannelPage() {
        Host.startApp("soundi://talk?channelName=Talk");
        TalkActivity talk = Host.next(TalkActivity.class);
        tap(talk.recyclerView, "Sports");
        AudioGroupActivity group = Host.next(AudioGroupActivity.class);
        assertEquals("ch-sports", group.channelId);
        Rows.withText(group.recyclerView, "Football Weekly");
    }

    @Test
    public void countryTheServerDoesNotKnowShowsTheEmptyState() {
        Host.startApp("soundi://country_select?countryId=zz&countryName=Nowhere");
        CountrySelectActivity country = Host.next(CountrySelectActivity.class);
        Waits.until("the empty state", () -> country.stateManager.getCurrentCallback() == EmptyState.class);
    }
}
