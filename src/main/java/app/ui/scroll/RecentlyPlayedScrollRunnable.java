/*
 * Runnable that, when run, moves the RecentlyPlayedViewHolder's recyclerView straight to its first
 * position, index 0.
 */
package app.ui.scroll;

import com.pelvitix.radio.adapter.holder.RecentlyPlayedViewHolder;

public class RecentlyPlayedScrollRunnable implements Runnable {

    public final RecentlyPlayedViewHolder holder;

    public RecentlyPlayedScrollRunnable(RecentlyPlayedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.recyclerView.scrollToPosition(0);
    }
}
