package com.pelvitix.radio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelvitix.radio.App;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.data.ShowInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.HistoryDaoImpl;
import app.favorites.SaveHistoryCoroutine;
import kotlin.Unit;
import stubs.server.RadioTestRunner;

/** The history the player writes, and the download rows the app resets at its start. */
@RunWith(RadioTestRunner.class)
public class DBManagerTest {

    /** An item as the player holds it while it plays. */
    public static AudioCommon playing(String id, String name, int mediaType, String showId, String showName) {
        ShowInfoBean show = null;
        if (showId != null) {
            show = new ShowInfoBean();
            show.setId(showId);
            show.setName(showName);
        }
        return new AudioCommon(id, name, null, mediaType, null, null, null, null, null, null, 0, 60, false,
                "http://127.0.0.1:1/media/" + id + ".wav", null, 0L, show, false, 0, 0L, 0f, null, null, null,
                0, 0, null, 0L, null);
    }

    /** Runs the player's history write (SaveHistoryCoroutine, as PlayHistory launches it) off the main thread. */
    public static void played(AudioCommon... items) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            for (AudioCommon item : items) {
                Future<?> done = io.submit(() -> new SaveHistoryCoroutine(item, null).invokeSuspend(Unit.INSTANCE));
                done.get();
                Thread.sleep(2);
            }
        } finally {
            io.shutdown();
        }
    }

    @Test
    public void historyIsReadNewestFirstAndTrimmedToFiftyAGroup() throws Exception {
        List<AudioCommon> items = new ArrayList<>();
        for (int i = 0; i < 55; i++) {
            items.add(playing("ep-trim-" + i, "Episode " + i, 2, "show-tech", "Tech Talk Lagos"));
            items.add(playing("r-trim-" + i, "Radio " + i, i % 2 == 0 ? 31 : 32, null, null));
        }
        played(items.toArray(new AudioCommon[0]));
        // a played item again moves to the top instead of adding a row
        played(playing("ep-trim-10", "Episode 10", 2, "show-tech", "Tech Talk Lagos"));

        Application app = RuntimeEnvironment.getApplication();
        HistoryDaoImpl dao = (HistoryDaoImpl) DBManager.getInstance(app).getHistoryDao();
        LiveData<List<History>> episodes = dao.getHistoryList();
        episodes.observeForever(list -> { });
        Waits.until("the episode history", () -> episodes.getValue() != null && !episodes.getValue().isEmpty());
        List<History> list = episodes.getValue();
        assertEquals(50, list.size());
        assertEquals("ep-trim-10", list.get(0).id);
        assertEquals("ep-trim-54", list.get(1).id);
        assertEquals("ep-trim-5", list.get(49).id);
        assertEquals("Tech Talk Lagos", list.get(0).showInfoName);

        int radios;
        try (android.database.Cursor c = dao.database.query("select count(*) from history where type in (31,32)", null)) {
            c.moveToFirst();
            radios = c.getInt(0);
        }
        assertEquals(50, radios);

        LiveData<History> resume = dao.getHistoryByShowInfoId("show-tech");
        resume.observeForever(h -> { });
        Waits.until("the show's newest episode", () -> resume.getValue() != null);
        assertEquals("ep-trim-10", resume.getValue().id);
    }

    @Test
    public void downloadRowMovesThroughItsStatusesAndIsResetAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EpisodesDaoImpl dao = DBManager.getInstance(app).getEpisodesDao();
        File kept = new File(app.getFilesDir(), "download/ep-kept.wav");
        kept.getParentFile().mkdirs();
        kept.createNewFile();
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(() -> {
                EpisodesBean row = new EpisodesBean();
                row.setId("ep-dl");
                row.setName("Downloading");
                row.setDownloadUrl("http://127.0.0.1:1/media/ep-dl.wav");
                row.setDownloadStatus(1);
                dao.insert(row);
                assertEquals(1, dao.findById("ep-dl").getDownloadStatus());
                row.setDownloadStatus(2);
                row.setDownloadProgress(0.5f);
                dao.update(row);
                assertEquals(2, dao.findById("ep-dl").getDownloadStatus());

                EpisodesBean gone = new EpisodesBean();
                gone.setId("ep-gone");
                gone.setDownloadStatus(3);
                gone.setLocalFilePath(new File(app.getFilesDir(), "download/ep-gone.wav").getPath());
                dao.insert(gone);
                EpisodesBean done = new EpisodesBean();
                done.setId("ep-kept");
                done.setDownloadStatus(3);
                done.setLocalFilePath(kept.getPath());
                dao.insert(done);
                return null;
            }).get();

            // what App.onCreate runs at every start of the main process
            ((App) app).initDownloadWatcher();

            Waits.until("the interrupted download to be reset", () -> status(io, dao, "ep-dl") == -1);
            assertEquals(0.5f, io.submit(() -> dao.findById("ep-dl").getDownloadProgress()).get(), 0f);
            assertNull(io.submit(() -> dao.findById("ep-gone")).get());
            assertEquals(3, status(io, dao, "ep-kept"));
        } finally {
            io.shutdown();
        }
    }

    private static int status(ExecutorService io, EpisodesDaoImpl dao, String id) {
        try {
            return io.submit(() -> {
                EpisodesBean row = dao.findById(id);
                return row == null ? Integer.MIN_VALUE : row.getDownloadStatus();
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
