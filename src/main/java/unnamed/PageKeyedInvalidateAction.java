/*
 * Zero-argument function whose kind chooses an action on the factory's current page-keyed data
 * source: 0 submits its pending retryCallback to the data source's executor, 1 invalidates the
 * data source. Both look up sourceLiveData on each call and skip the action when it holds null.
 */
package unnamed;

import com.pelvitix.radio.repository.inMemory.byPage.PageKeyedSubredditDataSource;
import com.pelvitix.radio.repository.inMemory.byPage.SubRedditDataSourceFactory;

import app.paging.page.PageInvokeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageKeyedInvalidateAction
    extends Lambda<Unit> implements Function0<Unit> {
  /**
   * Only 0 and 1 are handled; other values make invoke throw a NullPointerException.
   */
  public final int kind;
  /** SubRedditDataSourceFactory */
  public final Object dataSourceFactory;

  public PageKeyedInvalidateAction(int kind,
                            Object dataSourceFactory) {
    // Lambda takes the function's arity, zero here.
    super(0);
    this.kind = kind;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public final Unit invoke() {
    switch (this.kind) {
      case 0: 
        Function0 retry;

        PageKeyedSubredditDataSource dataSource;
        SubRedditDataSourceFactory factory
            = (SubRedditDataSourceFactory) this.dataSourceFactory;
    
        dataSource = factory
            .sourceLiveData.getValue();

        if (dataSource != null) {
          // Take the pending retry callback and run it on the data source's executor.
          retry = dataSource.retryCallback;
    
          // Clearing before submitting means each stored callback is scheduled at most once by
          // this action.
          dataSource.retryCallback = null;
    
          if (retry != null) {
            PageInvokeRunnable r;
            r = new PageInvokeRunnable(retry);
            // Wrapped in PageInvokeRunnable so the executor, not the caller, runs it.
            dataSource.executor.execute(r);
          }
        }

        return Unit.INSTANCE;
      case 1: 
        factory = (SubRedditDataSourceFactory)
                this.dataSourceFactory;
        dataSource = factory
            .sourceLiveData.getValue();

        if (dataSource != null) {
          dataSource.invalidate();
        }

        return Unit.INSTANCE;
      default:
        throw null;
    }
  }
}
