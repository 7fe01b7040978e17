/*
 * Runnable holding one HorShowViewHolder; running it puts that holder's recyclerView back at
 * position 0.
 */
package app.ui.scroll;

import com.pelvitix.radio.adapter.holder.HorShowViewHolder;

public class ShowScrollRunnable implements Runnable {

    public final HorShowViewHolder holder;

    public ShowScrollRunnable(HorShowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.recyclerView.scrollToPosition(0);
    }
}
