/*
 * Error callback for saveFavorite's request: whatever Throwable arrives is ignored, and the
 * generic something-went-wrong toast is shown through the shared INSTANCE.
 */
package app.favorites;

import com.transsnet.more.radio.R;

import com.pelvitix.radio.App;
import app.toast.CustomToast;
import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer<T> implements Consumer<Throwable> {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    public final void accept(Throwable th) {
        CustomToast.makeNormalText(App.instance, App.instance.getString(R.string.something_went_wrong), 1).show();
    }
}
