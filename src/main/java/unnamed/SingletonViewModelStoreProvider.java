/*
 * Supplies the ViewModelStore from SingletonViewModelStore.Companion.getInstance() as a Kotlin
 * zero-argument function; every kind from 0 to 2 returns that same call, so the three shared
 * instances differ only in kind.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

import com.pelvitix.radio.fragments.SingletonViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final int kind;

  /**
   * Preset instances for kinds 0, 1 and 2, so callers can reuse them instead of allocating.
   */
  public static final SingletonViewModelStoreProvider instance0
      = new SingletonViewModelStoreProvider(0);
  public static final SingletonViewModelStoreProvider instance1
      = new SingletonViewModelStoreProvider(1);
  public static final SingletonViewModelStoreProvider instance2
      = new SingletonViewModelStoreProvider(2);

  public SingletonViewModelStoreProvider(int kind) {
    super(0);
    this.kind = kind;
  }

  @Override
  public final ViewModelStore invoke() {
    // Kinds other than 0, 1 and 2 throw a NullPointerException.
    switch (this.kind) {
      case 0:
        return SingletonViewModelStore.Companion.getInstance();
      case 1:
        return SingletonViewModelStore.Companion.getInstance();
      case 2:
        return SingletonViewModelStore.Companion.getInstance();
      default:
        throw null;
    }
  }
}
