/*
 * Wraps a page-keyed LoadInitialConsumer as a Kotlin zero-argument function. Invoking it calls
 * loadInitial on the consumer's outer data source with its stored params and callback, so whoever
 * holds the function can run the first page load later or run it again.
 */
package app.paging.page;

import com.pelvitix.radio.repository.inMemory.byPage.PageKeyedSubredditDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageLoadInitialAction extends Lambda<Unit> implements Function0<Unit> {
  public final PageKeyedSubredditDataSource.LoadInitialConsumer dataSource;
  
  public PageLoadInitialAction(PageKeyedSubredditDataSource.LoadInitialConsumer consumer) {
    // An arity of 0 is passed to the Kotlin Lambda base to match Function0.
    super(0);
    this.dataSource = consumer;
  }
  
  @Override
  public Unit invoke() {
    PageKeyedSubredditDataSource.LoadInitialConsumer source = this.dataSource;
    source.outer.loadInitial(source.params, source.callback);
    return Unit.INSTANCE;
  }
}
