package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;

import app.paging.model.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.RadioTestRunner;

/** Every radio, a page at a time (the server pages them five at a time). */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExploreAllRadioActivityTest {

    @Test
    public void allRadiosLoadPageAfterPage() {
        Host.startApp("soundi://explore_all_radio");
        ExploreAllRadioActivity screen = Host.next(ExploreAllRadioActivity.class);
        Screen.waitShown(screen, "Cool FM Lagos");
        RecyclerView list = Screen.listShowing(screen, "Cool FM Lagos");
        // the second page comes in as the first rows are shown, then an empty third one ends the list
        AllRadioAdapter adapter = (AllRadioAdapter) list.getAdapter();
        Waits.until("all eight radios", () -> adapter.getCurrentList() != null && adapter.getCurrentList().size() == 8);
        assertEquals("Cool FM Lagos", adapter.getCurrentList().get(0).name);
        assertEquals("World Jazz Stream", adapter.getCurrentList().get(7).name);
        AllRadioExploreFragment fragment = (AllRadioExploreFragment) screen.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AllRadioExploreFragment).findFirst().get();
        Waits.until("the end of the list", () -> fragment.getExploreViewModel().getNetworkState().getValue() == NetworkState.NO_MORE_DATA);
    }
}
