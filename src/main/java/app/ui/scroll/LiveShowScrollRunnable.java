/*
 * Runnable that moves the holder's recyclerView straight to position 0, with no smooth scroll,
 * each time it runs.
 */
package app.ui.scroll;

import com.pelvitix.radio.adapter.holder.HorLiveShowViewHolder;

public class LiveShowScrollRunnable implements Runnable {

    public final HorLiveShowViewHolder holder;

    public LiveShowScrollRunnable(HorLiveShowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.recyclerView.scrollToPosition(0);
    }
}
