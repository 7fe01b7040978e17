/*
 * Adapts a Kotlin zero-argument function to Runnable; each run() calls invoke on the stored
 * function and discards the result.
 */
package app.paging.item;

import kotlin.jvm.functions.Function0;

public final class ItemInvokeRunnable implements Runnable {
  public final Function0 action;
  
  public ItemInvokeRunnable(Function0 function) {
    this.action = function;
  }
  
  @Override
  public final void run() {
    this.action.invoke();
  }
}
