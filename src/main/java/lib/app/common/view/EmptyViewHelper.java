package lib.app.common.view;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemAnimatorHelper;

/**
 * ItemAnimatorHelper under the name and method its callers use.
 */
public class EmptyViewHelper extends ItemAnimatorHelper {

    public void attach(RecyclerView recyclerView, boolean enabled) {
        setAnimatorEnabled(recyclerView, enabled);
    }
}
