package app.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Turns the change animation of a RecyclerView on or off, so rebinding an item in place does not
 * cross-fade it.
 */
public class ItemAnimatorHelper {

    public void setAnimatorEnabled(RecyclerView recyclerView, boolean enabled) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(enabled);
        }
    }
}
