/*
 * AppBarLayout drag callback that allows dragging in every case; the behavior argument is not
 * kept.
 */
package app.ui.anim;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvitix.radio.widget.AppBarLayoutBehavior;

public class AlwaysDragCallback extends AppBarLayout.Behavior.DragCallback {

    public AlwaysDragCallback(AppBarLayoutBehavior behavior) {
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return true;
    }
}
