/*
 * Zero-argument function whose kind picks one action on the factory's current data source: 0
 * submits its pending retry action to the data source's executor, 1 invalidates it. Both read
 * sourceLiveData on each call and do nothing while it holds no data source.
 */
package unnamed;

import com.pelvitix.radio.repository.inMemory.byItem.ItemKeyedSubredditDataSource;
import com.pelvitix.radio.repository.inMemory.byItem.SubRedditDataSourceFactory;

import app.paging.item.ItemInvokeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyedInvalidateAction
    extends Lambda<Unit> implements Function0<Unit> {
  /**
   * Only 0 and 1 are handled; other values make invoke throw a NullPointerException.
   */
  public final int kind;
  /** SubRedditDataSourceFactory */
  public final Object dataSourceFactory;

  public ItemKeyedInvalidateAction(int kind, Object dataSourceFactory) {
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

        ItemKeyedSubredditDataSource dataSource;
        SubRedditDataSourceFactory factory
            = (SubRedditDataSourceFactory) this.dataSourceFactory;
    
        dataSource = factory
            .sourceLiveData.getValue();

        if (dataSource != null) {
          // Take the pending retry action and run it on the data source's executor.
          retry = dataSource.retryAction;
    
          // Clearing the field before scheduling means repeated calls schedule a given retry only
          // once.
          dataSource.retryAction = null;
    
          if (retry != null) {
            ItemInvokeRunnable r;
            r = new ItemInvokeRunnable(retry);
            // Hands the retry to the executor instead of running it on the calling thread.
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
