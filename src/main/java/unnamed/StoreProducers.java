package unnamed;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Store producer of the view models shared app-wide: the SingletonViewModelStore.
 */
public final class StoreProducers {
  public static final Function0<ViewModelStore> storeProducer = SingletonViewModelStoreProvider.instance0;
}
