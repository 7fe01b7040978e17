package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Phone;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.audiolist.AudioGroupActivity;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.audiolist.EpisodeListActivity;
import com.pelvitix.radio.audiolist.LiveShowsActivity;
import com.pelvitix.radio.comment.RepliesActivity;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.ExploreAllRadioActivity;
import com.pelvitix.radio.fragments.InternationalRadioActivity;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.pelvitix.radio.search.ByLanguageActivity;
import com.pelvitix.radio.search.ByLocationActivity;
import com.pelvitix.radio.search.CountrySelectActivity;
import com.pelvitix.radio.search.TalkActivity;
import com.pelvitix.radio.share.ShareActivity;
import com.netease.tech.uibus.UIBusService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtilsKt;
import app.config.AppConfig;
import app.country.CountryManager;
import stubs.server.RadioTestRunner;

/**
 * A soundi:// link given to the app goes from MainActivity through the UI bus to this
 * router, which opens the screen of its path with the extras that screen reads.
 */
@RunWith(RadioTestRunner.class)
public class UriRouterTest {

    @Before
    public void newProcess() {
        Phone.newProcess();
        CountryManager.saveSelection("ng", "en");
    }

    @Test
    public void aLinkGivenToTheAppOpensItsScreen() {
        Host.startApp("soundi://show_details?id=show-tech");
        assertEquals("show-tech", Host.nextIntent(ShowDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void eachPathOpensItsScreenWithTheExtrasItReads() {
        MainActivity main = Host.startApp(null);

        // lists: the list type, channel and content type
        Intent i = open(main, "audio_list?channelId=ch-news&channelName=News&contentType=1", AudioListActivity.class);
        assertList(i, AudioListActivity.ListType.Channel, "ch-news", "News", 1);
        i = open(main, "language_audio_list?channelId=yo&channelName=Yoruba&contentType=2", AudioListActivity.class);
        assertList(i, AudioListActivity.ListType.Language, "yo", "Yoruba", 2);
        i = open(main, "location_audio_list?channelId=s-lagos&channelName=Lagos", AudioListActivity.class);
        assertList(i, AudioListActivity.ListType.Location, "s-lagos", "Lagos", 0);
        i = open(main, "international_radio?channelId=ch-intl&channelName=World&contentType=3", InternationalRadioActivity.class);
        assertEquals("ch-intl", i.getStringExtra("extra_chanel_id"));
        assertEquals("World", i.getStringExtra("extra_chanel_name"));
        assertEquals(3, i.getIntExtra("extra_content_type", -1));

        // groups, channels and countries
        i = open(main, "audio_content?channelId=ch-music&channelName=Music", AudioGroupActivity.class);
        assertEquals(AudioGroupActivity.GroupType.Channel, i.getSerializableExtra("extra_type"));
        assertEquals("ch-music", i.getStringExtra("extra_chanel_id"));
        assertEquals("Music", i.getStringExtra("extra_chanel_name"));
        i = open(main, "language_content?language=yo&name=Yoruba", AudioGroupActivity.class);
        assertEquals(AudioGroupActivity.GroupType.Language, i.getSerializableExtra("extra_type"));
        assertEquals("yo", i.getStringExtra("extra_chanel_id"));
        assertEquals("Yoruba", i.getStringExtra("extra_chanel_name"));
        i = open(main, "episode_list?channelId=ch-latest&channelName=Latest", EpisodeListActivity.class);
        assertEquals("ch-latest", i.getStringExtra("extra_chanel_id"));
        assertEquals("Latest", i.getStringExtra("extra_chanel_name"));
        assertEquals("Talk", open(main, "talk?channelName=Talk", TalkActivity.class).getStringExtra("extra_chanel_name"));
        i = open(main, "country_select?countryId=ke&countryName=Kenya", CountrySelectActivity.class);
        assertEquals("ke", i.getStringExtra("extra_country_id"));
        assertEquals("Kenya", i.getStringExtra("extra_country_name"));

        // single items by id
        assertEquals("r-cool-fm", open(main, "radio_playing?id=r-cool-fm", RadioPlayingActivity.class).getStringExtra("id"));
        assertEquals("show-tech", open(main, "show_details?id=show-tech", ShowDetailsActivity.class).getStringExtra("id"));
        assertEquals("ep-tech-1", open(main, "episode_details?id=ep-tech-1", EpisodeDetailActivity.class).getStringExtra("id"));
        assertEquals("ep-tech-1", open(main, "episode_playing?id=ep-tech-1", EpisodePlayingActivity.class).getStringExtra("id"));
        i = open(main, "replies_detail?postId=ep-tech-1&commentId=c1", RepliesActivity.class);
        assertEquals("ep-tech-1", i.getStringExtra("key_post_id"));
        assertEquals("c1", i.getStringExtra("key_comment_id"));
        i = open(main, "share?text=Hi&imageUrl=http%3A%2F%2F127.0.0.1%2Fa.png&linkUrl=http%3A%2F%2F127.0.0.1%2Fs", ShareActivity.class);
        assertEquals("Hi", i.getStringExtra("text"));
        assertEquals("http://127.0.0.1/a.png", i.getStringExtra("imageUrl"));
        assertEquals("http://127.0.0.1/s", i.getStringExtra("linkUrl"));

        // screens without extras
        open(main, "by_language", ByLanguageActivity.class);
        open(main, "by_location", ByLocationActivity.class);
        open(main, "explore_all_radio", ExploreAllRadioActivity.class);
        open(main, "live_show", LiveShowsActivity.class);
        open(main, "radio_now", InternetRadioActivity.class);
        open(main, "login", LoginActivity.class);

        // the two web pages of the app's host, in the saved language and country
        assertEquals(AppConfig.getHost() + "feedback?lang=en&country=ng", openWeb(main, "feed_back"));
        assertEquals(AppConfig.getHost() + "copyright?lang=en&country=ng", openWeb(main, "copy_right"));

        // an unknown path, and a replies link without its comment, open nothing
        UIBusService bus = CommonUtilsKt.getService(UIBusService.class);
        assertFalse(bus.openUri(Uri.parse("soundi://no_such_screen?id=1"), null));
        assertFalse(bus.openUri(Uri.parse("soundi://replies_detail?postId=ep-tech-1"), null));
    }

    private static Intent open(MainActivity main, String link, Class<? extends Activity> screen) {
        main.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("soundi://" + link)));
        return Host.nextIntent(screen);
    }

    private static String openWeb(MainActivity main, String link) {
        main.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("soundi://" + link)));
        String[] page = new String[1];
        Waits.until("the " + link + " page", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            page[0] = intent != null ? intent.getDataString() : null;
            return page[0] != null;
        });
        return page[0];
    }

    private static void assertList(Intent i, AudioListActivity.ListType type, String id, String name, int contentType) {
        assertEquals(type, i.getSerializableExtra("extra_type"));
        assertEquals(id, i.getStringExtra("extra_chanel_id"));
        assertEquals(name, i.getStringExtra("extra_chanel_name"));
        assertEquals(contentType, i.getIntExtra("extra_content_type", -1));
    }
}
