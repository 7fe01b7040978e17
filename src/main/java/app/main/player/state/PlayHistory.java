package app.main.player.state;

import com.pelvitix.radio.data.AudioCommon;

import app.favorites.SaveHistoryCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Writes a played item to the history table (SaveHistoryCoroutine) on the IO dispatcher.
 */
public final class PlayHistory {

    public static void saveHistory(AudioCommon audioCommon) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveHistoryCoroutine(audioCommon, null));
    }
}
