package app.base.common.view;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemAnimatorHelper;

/**
 * ItemAnimatorHelper under the name and method its callers use.
 */
public class RecyclerViewHelper extends ItemAnimatorHelper {

    public void setup(RecyclerView recyclerView, boolean enabled) {
        setAnimatorEnabled(recyclerView, enabled);
    }
}
