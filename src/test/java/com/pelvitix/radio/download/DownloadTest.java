package com.pelvitix.radio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.FileObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.App;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.download.adapter.DownloadPagedListAdapter;
import com.pelvitix.radio.download.view.DownloadingPanel;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.EpisodesViewHolder;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.pelvitix.radio.widget.DownloadButton;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.common.NetworkMonitor;
import stubs.server.RadioTestRunner;

/** Downloading an episode from a show's episode list, and the downloaded list. */
@RunWith(RadioTestRunner.class)
public class DownloadTest {

    @Test
    public void downloadButtonFetchesTheEpisodeIntoTheDownloadFolder() throws Exception {
        setNetwork(false, true);
        Host.startApp("soundi://show_details?id=show-tech");
        ShowDetailsActivity show = Host.next(ShowDetailsActivity.class);
        RecyclerView list = episodeList(show);

        // offline: a toast, nothing starts
        setNetwork(false, false);
        EpisodesViewHolder first = row(list, 0);
        EpisodesBean episode = first.downloadButton.episode;
        first.downloadButton.performClick();
        Waits.until("the offline toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(show.getString(R.string.toast_no_internet), ShadowToast.getTextOfLatestToast());

        // mobile data: the data alert asks first
        setNetwork(false, true);
        first.downloadButton.performClick();
        Waits.until("the mobile-data alert", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.dismiss();
        File folder = new File(show.getExternalFilesDir(null), "download");
        File target = new File(folder, episode.getId() + ".wav");
        assertFalse("nothing starts without a yes", target.exists());

        // Wi-Fi: the file lands in the download folder, the same bytes as the server's
        setNetwork(true, true);
        first.downloadButton.performClick();
        Waits.until("the download to finish", target::exists);
        assertArrayEquals(serverBytes(episode.getDownloadUrl()), Files.readAllBytes(target.toPath()));
        assertFalse(new File(target.getPath() + ".tmp").exists());
        Waits.until("the row to show the finished download", () -> row(list, 0).downloadButton.getStatus() == 3);

        // leaving Wi-Fi pauses a download part-way; the downloaded screen's panel leads to it
        EpisodesViewHolder second = row(list, 1);
        EpisodesBean other = second.downloadButton.episode;
        File otherTarget = new File(folder, other.getId() + ".wav");
        File otherPart = new File(otherTarget.getPath() + ".tmp");
        second.downloadButton.performClick();
        Waits.until("the second download to start", () -> otherPart.length() > 0);
        setNetwork(false, true);
        Waits.until("the paused row", () -> row(list, 1).downloadButton.getStatus() == 0);
        long part = otherPart.length();
        assertFalse(otherTarget.exists());

        DownloadedActivity.start(show);
        DownloadedActivity downloaded = Host.next(DownloadedActivity.class);
        DownloadingPanel panel = downloaded.findViewById(R.id.downloading_panel);
        Waits.until("the downloading panel", () -> panel.getVisibility() == View.VISIBLE);
        panel.performClick();
        DownloadingActivity downloading = Host.next(DownloadingActivity.class);
        RecyclerView pending = downloading.findViewById(R.id.recycler_view);
        Waits.until("the downloading row", () -> laidOut(pending).getAdapter().getItemCount() == 1);

        // back on Wi-Fi it resumes from where it stopped and ends byte-identical to the server's
        setNetwork(true, true);
        Waits.until("the resumed download to finish", otherTarget::exists);
        assertTrue(part < otherTarget.length());
        assertArrayEquals(serverBytes(other.getDownloadUrl()), Files.readAllBytes(otherTarget.toPath()));
        Waits.until("the downloading list to empty", () -> laidOut(pending).getAdapter().getItemCount() == 0);

        // the downloaded list holds both; a row opens its details
        RecyclerView rows = downloaded.findViewById(R.id.recycler_view);
        Waits.until("the downloaded rows", () -> laidOut(rows).getAdapter().getItemCount() == 2);
        downloadedDetail(rows, 0).performClick();
        assertNotNull(Host.nextIntent(EpisodeDetailActivity.class));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(Host.nextIntent(EpisodePlayingActivity.class));

        // deleting a downloaded file removes the file and the row
        DownloadButton button = downloadedButton(rows, 0);
        EpisodesBean gone = button.episode;
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        File goneFile = new File(folder, gone.getId() + ".wav");
        Waits.until("the deleted file and row to go", () -> !goneFile.exists() && rows.getAdapter().getItemCount() == 1);

        // a downloaded file removed behind the app's back: the folder watcher drops its row
        EpisodesBean last = downloadedButton(laidOut(rows), 0).episode;
        File lastFile = new File(folder, last.getId() + ".wav");
        assertTrue(lastFile.delete());
        ((App) RuntimeEnvironment.getApplication()).downloadWatcher.onEvent(FileObserver.DELETE, lastFile.getName());
        Waits.until("the watcher to drop the row", () -> laidOut(rows).getAdapter().getItemCount() == 0);
    }

    /** On mobile data a confirmed alert downloads, the row shows progress, and a tap cancels. */
    @Test
    public void confirmedOnMobileDataThenCancelled() throws Exception {
        setNetwork(false, true);
        Host.startApp("soundi://show_details?id=show-history");
        ShowDetailsActivity show = Host.next(ShowDetailsActivity.class);
        RecyclerView list = episodeList(show);
        EpisodesBean episode = row(list, 0).downloadButton.episode;
        File target = new File(new File(show.getExternalFilesDir(null), "download"), episode.getId() + ".wav");
        File part = new File(target.getPath() + ".tmp");

        row(list, 0).downloadButton.performClick();
        Waits.until("the mobile-data alert", () -> ShadowDialog.getLatestDialog() instanceof DataAlert
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Waits.until("the download to show progress", () -> part.length() > 0
                && row(list, 0).downloadButton.getStatus() == 2 && row(list, 0).downloadButton.getProgress() > 0);

        row(list, 0).downloadButton.performClick();
        Waits.until("the cancelled row", () -> row(list, 0).downloadButton.getStatus() == 0);
        Waits.until("the partial file to go", () -> !part.exists());
        assertFalse(target.exists());
    }

    /** The system's part: the connection state and its broadcast, as a phone switching networks gives. */
    static void setNetwork(boolean wifi, boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifiState = connected && wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State mobileState = connected && !wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(connected && wifi ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifiState);
        NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(connected && !wifi ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, mobileState);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        shadowOf(cm).setActiveNetworkInfo(connected ? (wifi ? wifiInfo : mobileInfo) : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected);
        // the monitor registers once per process; the process outlives a test's application
        NetworkMonitor.getInstance().onReceive(app, change);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static RecyclerView episodeList(Activity activity) {
        RecyclerView[] found = new RecyclerView[1];
        Waits.until("the episode list", () -> {
            found[0] = findEpisodeList(activity.getWindow().getDecorView());
            if (found[0] == null) {
                return false;
            }
            found[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            found[0].layout(0, 0, 1080, 1920);
            return found[0].findViewHolderForAdapterPosition(1) instanceof EpisodesViewHolder;
        });
        return found[0];
    }

    private static RecyclerView findEpisodeList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.pelvitix.radio.fragments.EpisodesAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findEpisodeList(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static EpisodesViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (EpisodesViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static byte[] serverBytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static View downloadedDetail(RecyclerView rows, int position) {
        return ((DownloadPagedListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).detailText;
    }

    static DownloadButton downloadedButton(RecyclerView rows, int position) {
        return ((DownloadPagedListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(position)).downloadButton;
    }
}
