/*
 * Success handler for FavoritesRepository.unsubscribe, applied to the subscriptions map: it keeps
 * only the response entries that are true, stores them as false in a copy of the current map, and
 * posts the copy.
 */
package app.favorites;

import com.pelvitix.common.data.BaseResponse;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.collections.MapsKt;

public final class UnsaveSuccessConsumer<T> implements Consumer<BaseResponse<Map<String, Boolean>>> {
    public final FavoritesRepository repository;

    public UnsaveSuccessConsumer(FavoritesRepository favoritesRepository) {
        this.repository = favoritesRepository;
    }

    public final void accept(BaseResponse<Map<String, Boolean>> baseResponse) {
        Map inverted;
        Map<String, Boolean> map = baseResponse.data;
        Map<String, Boolean> value = this.repository.subscriptions.getValue();
        Map<String, Boolean> current = value != null ? MapsKt.toMutableMap(value) : null;
        // Example: a response of {s1: true, s2: false} merges only {s1: false}, and s2 keeps
        // whatever value it already had.
        if (map != null) {
            // Entries the server reports as true are stored as false.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, Boolean> next : map.entrySet()) {
                Object entryValue = next.getValue();
                if (((Boolean) entryValue).booleanValue()) {
                    linkedHashMap.put(next.getKey(), next.getValue());
                }
            }
            // mapCapacity sizes the map for the filtered count so filling it does not resize it.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
            Iterator it2 = linkedHashMap.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                linkedHashMap2.put(entry.getKey(), Boolean.valueOf(!((Boolean) entry.getValue()).booleanValue()));
            }
            inverted = linkedHashMap2;
        } else {
            inverted = null;
        }
        // If subscriptions holds no value yet, nothing is posted; a null response map still
        // reposts the copy unchanged.
        if (current != null) {
            if (inverted == null) {
                inverted = MapsKt.emptyMap();
            }
            current.putAll(inverted);
            this.repository.subscriptions.postValue(current);
        }
    }
}
