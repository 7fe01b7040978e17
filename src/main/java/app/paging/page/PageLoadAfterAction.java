/*
 * Wraps a page-keyed LoadAfterConsumer as a Kotlin zero-argument function. Invoking it calls
 * loadAfter on the consumer's outer data source with its stored params and callback, so whoever
 * holds the function can run that page load later or run it again.
 */
package app.paging.page;

import com.pelvitix.radio.repository.inMemory.byPage.PageKeyedSubredditDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageLoadAfterAction extends Lambda<Unit> implements Function0<Unit> {
  public final PageKeyedSubredditDataSource.LoadAfterConsumer dataSource;
  
  public PageLoadAfterAction(PageKeyedSubredditDataSource.LoadAfterConsumer consumer) {
    // An arity of 0 is passed to the Kotlin Lambda base to match Function0.
    super(0);
    this.dataSource = consumer;
  }
  
  @Override
  public Unit invoke() {
    PageKeyedSubredditDataSource.LoadAfterConsumer source = this.dataSource;
    source.outer.loadAfter(source.params, source.callback);
    return Unit.INSTANCE;
  }
}
