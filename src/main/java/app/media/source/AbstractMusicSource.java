package app.media.source;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the music sources: keeps the source's state (1 created, 2 initializing, 3 initialized,
 * 4 error) and holds back filterItems actions until the items are ready.
 */
public abstract class AbstractMusicSource implements MusicSource {
    public static final int STATE_CREATED = 1;
    public static final int STATE_INITIALIZING = 2;
    public static final int STATE_INITIALIZED = 3;
    public static final int STATE_ERROR = 4;

    public int state = STATE_CREATED;
    public final List<Function1<? super Boolean, Unit>> onReadyListeners = new ArrayList<>();
    // The waiting actions work the player, which lives on the main looper.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reaching 3 or 4 runs every waiting action once, with true for 3 and false for 4.
     */
    public void setState(int value) {
        synchronized (onReadyListeners) {
            state = value;
            if (value == STATE_INITIALIZED || value == STATE_ERROR) {
                final boolean ready = value == STATE_INITIALIZED;
                for (final Function1<? super Boolean, Unit> listener : onReadyListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.invoke(ready);
                        }
                    });
                }
                onReadyListeners.clear();
            }
        }
    }

    /**
     * Runs action now and returns true when the source is ready (or failed); otherwise keeps it
     * for setState and returns false.
     */
    @Override
    public boolean filterItems(Function1<? super Boolean, Unit> action) {
        synchronized (onReadyListeners) {
            if (state == STATE_CREATED || state == STATE_INITIALIZING) {
                onReadyListeners.add(action);
                return false;
            }
        }
        action.invoke(state != STATE_ERROR);
        return true;
    }

    /**
     * Items whose title contains the query, ignoring case.
     */
    @Override
    public List<MediaMetadataCompat> search(String query, Bundle extras) {
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        List<MediaMetadataCompat> result = new ArrayList<>();
        for (MediaMetadataCompat item : this) {
            String title = item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
            if (title != null && title.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                result.add(item);
            }
        }
        return result;
    }
}
