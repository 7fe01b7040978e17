package com.pelvitix.radio.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.pelvitix.radio.Waits;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.media.playback.CrashHandler;

/** What the playback tests read: the service the app bound, the history table, a shown icon. */
public final class PlayChecks {
    private PlayChecks() {
    }

    /** The phone is on Wi-Fi (on mobile data the player stops for the app's data warning). */
    public static void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    public static MusicService service() {
        return CrashHandler.instance.service;
    }

    /** Waits until the service's player plays the given media id from the server. */
    public static void waitPlaying(String mediaId) {
        MusicService service = service();
        try {
            Waits.until(mediaId + " to play", () -> mediaId.equals(playingId())
                    && service.exoPlayer.getPlaybackState() == Player.STATE_READY
                    && service.exoPlayer.isPlaying()
                    && MusicServiceConnection.instance.playbackState.getValue().getState() == PlaybackStateCompat.STATE_PLAYING);
        } catch (AssertionError e) {
            Player p = service.exoPlayer;
            throw new AssertionError(e.getMessage() + "; the player holds "
                    + playingId()
                    + " of " + p.getMediaItemCount() + ", state " + p.getPlaybackState()
                    + ", playWhenReady " + p.getPlayWhenReady() + ", error " + p.getPlayerError()
                    + ", the screens see " + MusicServiceConnection.instance.playbackState.getValue(), p.getPlayerError());
        }
    }

    /** The media id of the player's current item (its tag is the item's description). */
    public static String playingId() {
        MediaItem item = service().exoPlayer.getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null
                : ((MediaDescriptionCompat) item.localConfiguration.tag).getMediaId();
    }

    /** "id:type" of the history rows, newest first. */
    public static List<String> history() {
        List<String> rows = new ArrayList<>();
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("radio.db");
        if (!file.exists()) {
            return rows;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select id, type from history order by historyTime desc", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + ":" + c.getInt(1));
            }
        } catch (RuntimeException noTableYet) {
            // the table is made on Room's first use
        } finally {
            db.close();
        }
        return rows;
    }

    public static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
