package com.pelvitix.radio.audiolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.InternationalRadioActivity;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.pelvitix.radio.home.Rows;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.common.UriRouter;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import com.kingja.loadsir.callback.SuccessCallback;
import com.pelvitix.radio.home.Unreachable;
import com.transsnet.more.radio.R;
import stubs.server.RadioTestRunner;

/** The catalogue lists the router opens, paging on by lastId, and the empty state. */
@RunWith(RadioTestRunner.class)
public class AudioListActivityTest {

    @Test
    public void pagedListLoadsMoreByLastIdUntilTheEnd() {
        Host.startApp("soundi://audio_list?channelId=ch-latest&channelName=Latest&contentType=2");
        AudioListActivity list = Host.next(AudioListActivity.class);
        assertEquals(AudioListActivity.ListType.Channel, list.listType);
        // the catalogue's page is 10 items; the 12th comes with the second page
        Rows.withText(list.recyclerView, "Trans-Saharan Trade");
        Waits.until("the list to stop growing", () -> list.adapter.getItemCount() == 12);
    }

    @Test
    public void episodeListLiveShowsAndInternationalRadio() {
        Host.startApp("soundi://episode_list?channelId=ch-sports&channelName=Sports");
        EpisodeListActivity episodes = Host.next(EpisodeListActivity.class);
        Rows.withText(episodes.recyclerView, "Transfer Window Special");

        Host.startApp("soundi://live_show");
        LiveShowsActivity lives = Host.next(LiveShowsActivity.class);
        Rows.withText(Rows.list(lives.getWindow().getDecorView()), "Sports Night");

        Host.startApp("soundi://international_radio?channelId=gh&channelName=Ghana&contentType=3");
        InternationalRadioActivity international = Host.next(InternationalRadioActivity.class);
        // the screen's pager holds the fragment whose list shows the stations
        RecyclerView pages = Rows.list(international.getWindow().getDecorView());
        Rows.withText(Rows.list(Rows.withText(pages, "Joy FM")), "Joy FM").performClick();
        // a pick closes the list and plays the station
        assertEquals("r-joy", Host.nextIntent(RadioPlayingActivity.class).getStringExtra("id"));
        assertTrue(international.isFinishing());
    }

    @Test
    public void emptyAnswerShowsTheEmptyState() {
        Host.startApp("soundi://audio_list?channelId=no-such-channel&channelName=None&contentType=1");
        AudioListActivity list = Host.next(AudioListActivity.class);
        Waits.until("the empty state", () -> list.statusManager.getCurrentCallback() == EmptyState.class);
    }

    @Test
    public void unreachableServerShowsTheErrorStateAndRetryLoads() throws Exception {
        Host.startApp(null);
        AudioListActivity list;
        try {
            Unreachable.begin();
            UriRouter.openUri("soundi://audio_list?channelId=ch-music&channelName=Music&contentType=3", null);
            list = Host.next(AudioListActivity.class);
            Waits.until("the error state", () -> list.statusManager.getCurrentCallback() == ErrorState.class);
        } finally {
            Unreachable.end();
        }
        list.statusManager.getLoadLayout().findViewById(R.id.btn_retry).performClick();
        Rows.withText(list.recyclerView, "Wazobia FM");
        assertEquals(SuccessCallback.class, list.statusManager.getCurrentCallback());
    }
}
