/*
 * Adapts a Kotlin zero-argument function to Runnable; each run() calls invoke on the stored
 * function and discards the result.
 */
package app.paging.page;

import kotlin.jvm.functions.Function0;

public final class PageInvokeRunnable implements Runnable {
  public final Function0 action;
  
  public PageInvokeRunnable(Function0 function) {
    this.action = function;
  }
  
  @Override
  public final void run() {
    this.action.invoke();
  }
}
