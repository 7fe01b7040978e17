/*
 * Success handler for FavoritesRepository.subscribe: it copies the repository's subscriptions map,
 * merges the response map into the copy when there is one, and posts the copy.
 */
package app.favorites;

import com.pelvitix.common.data.BaseResponse;
import com.transsnet.more.radio.R;

import java.util.Map;

import com.pelvitix.radio.App;
import app.toast.CustomToast;
import io.reactivex.functions.Consumer;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeSuccessConsumer<T> implements Consumer<BaseResponse<Map<String, Boolean>>> {
    public final FavoritesRepository repository;
    public final String type;

    public SubscribeSuccessConsumer(FavoritesRepository favoritesRepository, String str) {
        this.repository = favoritesRepository;
        this.type = str;
    }

    public final void accept(BaseResponse<Map<String, Boolean>> baseResponse) {
        Map<String, Boolean> map = baseResponse.data;
        Map<String, Boolean> value = this.repository.subscriptions.getValue();
        Map<String, Boolean> current = value != null ? MapsKt.toMutableMap(value) : null;
        // If subscriptions holds no value yet, nothing is posted and no toast shows; a null
        // response map still reposts the copy unchanged.
        if (current != null) {
            if (map != null) {
                current.putAll(map);
            }
            this.repository.subscriptions.postValue(current);
            // Only the Show type gets a confirmation toast.
            if (Intrinsics.areEqual(this.type, "Show")) {
                CustomToast.makeNormalText(App.instance, App.instance.getString(R.string.show_subscribed), 1).show();
            }
        }
    }
}
