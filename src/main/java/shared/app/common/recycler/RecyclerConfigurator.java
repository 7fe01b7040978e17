package shared.app.common.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemAnimatorHelper;

/**
 * ItemAnimatorHelper under the name and method its callers use.
 */
public class RecyclerConfigurator extends ItemAnimatorHelper {

    public void configure(RecyclerView recyclerView, boolean enabled) {
        setAnimatorEnabled(recyclerView, enabled);
    }
}
