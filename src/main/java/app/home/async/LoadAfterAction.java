/*
 * Wraps a LoadAfterTask as a Kotlin Function0. Invoking it passes the task's params and callback
 * to its owner's loadAfter and returns Unit.
 */
package app.home.async;

import com.pelvitix.radio.fragments.international.ItemKeyedSubredditDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 加载后面的数据
 */
public final class LoadAfterAction extends Lambda<Unit> implements Function0<Unit> {
    public final ItemKeyedSubredditDataSource.LoadAfterTask dataSource;

    @Override
    public Unit invoke() {
        this.dataSource.owner.loadAfter(this.dataSource.params, this.dataSource.callback);
        return Unit.INSTANCE;
    }

    public LoadAfterAction(ItemKeyedSubredditDataSource.LoadAfterTask task) {
        // Arity 0 matches Function0, since the action takes no arguments.
        super(0);
        this.dataSource = task;
    }
}
