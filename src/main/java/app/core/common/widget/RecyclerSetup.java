package app.core.common.widget;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemAnimatorHelper;

/**
 * ItemAnimatorHelper under the name and method its callers use.
 */
public class RecyclerSetup extends ItemAnimatorHelper {

    public void apply(RecyclerView recyclerView, boolean enabled) {
        setAnimatorEnabled(recyclerView, enabled);
    }
}
