package app.core.common.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fade-in of the home list: prepare hides the list (or shows it at once), start fades it in.
 */
public class ShimmerHelper {

    private static final long DURATION_MS = 400;

    public void prepare(RecyclerView recyclerView, boolean visible) {
        recyclerView.animate().cancel();
        recyclerView.setAlpha(visible ? 1f : 0f);
    }

    public void start(RecyclerView recyclerView) {
        recyclerView.animate().alpha(1f).setDuration(DURATION_MS).start();
    }
}
