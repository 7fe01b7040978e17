/*
 * Zero-argument function acting on its factory's current data source, chosen by kind: 0 takes the
 * pending retry action and submits it to retryExecutor, 1 invalidates the data source. Each call
 * reads sourceLiveData afresh and does nothing when it holds null.
 */
package unnamed;

import com.pelvitix.radio.fragments.international.ItemKeyedSubredditDataSource;
import com.pelvitix.radio.fragments.international.SubRedditDataSourceFactory;

import app.home.async.InvokeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyedRetryAction
    extends Lambda<Unit> implements Function0<Unit> {
  /**
   * Only 0 and 1 are handled; other values make invoke throw a NullPointerException.
   */
  public final int kind;
  /** SubRedditDataSourceFactory */
  public final Object dataSourceFactory;

  public ItemKeyedRetryAction(int kind, Object dataSourceFactory) {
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

          // Nulling the field first keeps a second call from resubmitting the same retry.
          dataSource.retryAction = null;

          if (retry != null) {
            InvokeRunnable r;
            r = new InvokeRunnable(retry);
            // Submitted to retryExecutor instead of being invoked on the calling thread.
            dataSource.retryExecutor.execute(r);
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
