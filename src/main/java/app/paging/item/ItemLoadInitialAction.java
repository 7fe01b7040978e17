/*
 * Wraps a LoadInitialConsumer as a Kotlin zero-argument function. Invoking it calls loadInitial on
 * the consumer's outer data source with the consumer's stored params and callback, so whoever
 * holds the function can run the initial load later or run it again.
 */
package app.paging.item;

import com.pelvitix.radio.repository.inMemory.byItem.ItemKeyedSubredditDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemLoadInitialAction extends Lambda<Unit> implements Function0<Unit> {
  public final ItemKeyedSubredditDataSource.LoadInitialConsumer dataSource;
  
  public ItemLoadInitialAction(ItemKeyedSubredditDataSource.LoadInitialConsumer consumer) {
    // An arity of 0 is passed to the Kotlin Lambda base to match Function0.
    super(0);
    this.dataSource = consumer;
  }
  
  @Override
  public Unit invoke() {
    ItemKeyedSubredditDataSource.LoadInitialConsumer source = dataSource;
    source.outer.loadInitial(source.params, source.callback);
    return Unit.INSTANCE;
  }
}
