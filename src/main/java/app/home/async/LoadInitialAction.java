/*
 * Wraps a LoadInitialTask as a Kotlin Function0. Invoking it passes the task's params and callback
 * to its owner's loadInitial and returns Unit.
 */
package app.home.async;

import com.pelvitix.radio.fragments.international.ItemKeyedSubredditDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadInitialAction extends Lambda<Unit> implements Function0<Unit> {
    public final ItemKeyedSubredditDataSource.LoadInitialTask dataSource;

    @Override
    public Unit invoke() {
        this.dataSource.owner.loadInitial(this.dataSource.params, this.dataSource.callback);
        return Unit.INSTANCE;
    }

    public LoadInitialAction(ItemKeyedSubredditDataSource.LoadInitialTask task) {
        // Arity 0 matches Function0, since the action takes no arguments.
        super(0);
        this.dataSource = task;
    }
}
