package shared.app.radio.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid whose span count follows the width of the activity's window: at least minSpanCount
 * columns, one more for every further 180 dp of width, so cards keep their size in a wide or
 * split-screen window.
 */
public class SpanLayoutManager extends GridLayoutManager {

    private static final int COLUMN_WIDTH_DP = 180;

    public SpanLayoutManager(Context context, Activity activity, int minSpanCount) {
        super(context, spanCountFor(activity, minSpanCount));
    }

    private static int spanCountFor(Activity activity, int minSpanCount) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        float density = activity.getResources().getDisplayMetrics().density;
        int widthPx = frame.width() > 0 ? frame.width() : activity.getResources().getDisplayMetrics().widthPixels;
        return Math.max(minSpanCount, (int) (widthPx / density / COLUMN_WIDTH_DP));
    }
}
