/*
 * Keeps two in-memory maps of item id to boolean, one for saved items and one for subscriptions,
 * each held in a MutableLiveData that callers observe through a LiveData-typed field. Save,
 * unsave, subscribe and unsubscribe each send the item as a JSON array of {ids, type} objects
 * through the ApiService built by ServiceFactory. On success, the handler copies the current map,
 * merges the response into the copy and posts the copy. Unsave and unsubscribe store
 * server-confirmed entries as false rather than removing them. Every failure shows a generic
 * toast, and the shared instance comes from getInstance.
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import com.pelvitix.radio.App;
import app.common.ClickGuard;
import app.common.CommonUtilsKt;
import app.core.common.network.ServiceFactory;
import app.report.ReportItem;
import app.toast.CustomToast;
import download.util.RadioUtils;
import io.reactivex.functions.Consumer;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FavoritesRepository {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Written only under the Companion's lock; volatile so a thread reading it without the lock
     * sees a fully constructed repository.
     */
    public static volatile FavoritesRepository instance;
    /**
     * Same object as favorites, exposed under the read-only LiveData type so callers can observe
     * but not post.
     */
    public final LiveData<Map<String, Boolean>> favoritesLive;
    /**
     * Current subscription map, updated by SubscribeSuccessConsumer and UnsaveSuccessConsumer.
     */
    public final MutableLiveData<Map<String, Boolean>> subscriptions = new MutableLiveData();
    /**
     * Read-only view of subscriptions, assigned in the constructor.
     */
    public final LiveData<Map<String, Boolean>> subscriptionsLive;
    /**
     * Current saved-state map; handlers never change the held map in place, they post a mutable
     * copy.
     */
    public final MutableLiveData<Map<String, Boolean>> favorites = new MutableLiveData();

    public FavoritesRepository() {
        Map<String, Boolean> empty = MapsKt.emptyMap();
        // postValue hands the empty map to the main thread later, so getValue can still return
        // null right after construction; while it is null the success handlers skip their merge
        // and post nothing.
        favorites.postValue(empty);
        Map<String, Boolean> empty2 = MapsKt.emptyMap();
        subscriptions.postValue(empty2);
        // Field initializers have already created favorites and subscriptions when this body runs,
        // so both views get non-null objects.
        this.favoritesLive = this.favorites;
        this.subscriptionsLive = this.subscriptions;
    }

    public final void saveFavorite(final String id, final String type, final String refer, final String liveId) {
        // When ClickGuard reports a fast click, the whole call, including reporting, does nothing.
        if (!ClickGuard.isFastClick()) {
            // This is a string switch on type: the hash only picks which equals check runs, and
            // equals decides. Radio is reported with sourceType 1, Episode with 5, and any other
            // type sends no report but is still saved.
            int hashCode = type.hashCode();
            if (hashCode != 78717915) {
                if (hashCode == 120215003 && type.equals("Episode")) {
                    ReportItem.Builder report = new ReportItem.Builder();
                    report.itemId = id;
                    report.sourceType = "5";
                    report.action = "save";
                    report.refer = refer;
                    RadioUtils.reportNewsEvent(report.build());
                }
            } else if (type.equals("Radio")) {
                ReportItem.Builder report = new ReportItem.Builder();
                report.itemId = id;
                report.sourceType = "1";
                report.action = "save";
                report.refer = refer;
                RadioUtils.reportNewsEvent(report.build());
            }
            // The reporting above happens even when id is null; only the request is skipped then.
            if (id != null) {
                JsonArray jsonArray = new JsonArray();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("ids", id);
                jsonObject.addProperty("type", type);
                jsonArray.add(jsonObject);
                // A non-null liveId is reported with sourceType 4 and saved in the same request as
                // a second entry of type Live, e.g. id a1, type Radio, liveId L9 gives
                // [{"ids":"a1","type":"Radio"},{"ids":"L9","type":"Live"}].
                if (liveId != null) {
                    ReportItem.Builder report = new ReportItem.Builder();
                    report.itemId = liveId;
                    report.sourceType = "4";
                    report.action = "save";
                    report.refer = refer;
                    RadioUtils.reportNewsEvent(report.build());
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty("ids", liveId);
                    jsonObject2.addProperty("type", "Live");
                    jsonArray.add(jsonObject2);
                }
                // The response passes through checkBizCode and then ioToMainThread before reaching
                // the handlers; any error arriving at subscribe goes to SaveErrorConsumer.
                ServiceFactory.create(ApiService.class).save(jsonArray.toString()).compose(CommonUtilsKt::checkBizCode).compose(CommonUtilsKt::ioToMainThread).subscribe(new Consumer<BaseResponse<Map<String, Boolean>>>() {
                    public final void accept(BaseResponse<Map<String, Boolean>> baseResponse) {
                        Map<String, Boolean> map = baseResponse.data;
                        Map<String, Boolean> value = FavoritesRepository.this.favorites.getValue();
                        // Merging into a copy leaves the map already held by favorites untouched;
                        // server entries overwrite existing keys.
                        Map<String, Boolean> current = value != null ? MapsKt.toMutableMap(value) : null;
                        if (current != null) {
                            current.putAll(map);
                            FavoritesRepository.this.favorites.postValue(current);
                            // The confirmation toast depends on the type passed to saveFavorite,
                            // not on the response.
                            if (Intrinsics.areEqual(type, "Radio")) {
                                CustomToast.makeNormalText(App.instance, App.instance.getString(R.string.radio_saved), 1).show();
                                return;
                            } else if (Intrinsics.areEqual(type, "Episode")) {
                                CustomToast.makeNormalText(App.instance, App.instance.getString(R.string.episode_save), 1).show();
                            }
                        }
                    }
                }, SaveErrorConsumer.INSTANCE);
            }
        }
    }

    public final void unsaveFavorite(final String id, final String type) {
        // Unlike saveFavorite, unsaving sends no report events and no liveId entry.
        if (!ClickGuard.isFastClick() && id != null) {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ids", id);
            jsonObject.addProperty("type", type);
            jsonArray.add(jsonObject);
            ServiceFactory.create(ApiService.class).unSave(jsonArray.toString()).compose(CommonUtilsKt::checkBizCode).compose(CommonUtilsKt::ioToMainThread).subscribe(new Consumer<BaseResponse<Map<String, Boolean>>>() {
                public final void accept(BaseResponse<Map<String, Boolean>> baseResponse) {
                    Map<String, Boolean> map = baseResponse.data;
                    Map<String, Boolean> value = FavoritesRepository.this.favorites.getValue();
                    Map inverted = null;
                    Map<String, Boolean> current = value != null ? MapsKt.toMutableMap(value) : null;
                    // Response entries that are false are dropped and leave the stored value
                    // unchanged; for {a1: true, b2: false} only a1 is set, to false.
                    if (map != null) {
                        // Entries the server reports as true are stored as false.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Map.Entry<String, Boolean> next : map.entrySet()) {
                            Object entryValue = next.getValue();
                            if (((Boolean) entryValue).booleanValue()) {
                                linkedHashMap.put(next.getKey(), next.getValue());
                            }
                        }
                        // mapCapacity sizes the map for the filtered count so filling it does not
                        // resize it.
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
                        Iterator it2 = linkedHashMap.entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry entry = (Map.Entry) it2.next();
                            linkedHashMap2.put(entry.getKey(), Boolean.valueOf(!((Boolean) entry.getValue()).booleanValue()));
                        }
                        inverted = linkedHashMap2;
                    }
                    if (current != null) {
                        // A null response map becomes an empty merge, so the copy is still posted
                        // unchanged.
                        if (inverted == null) {
                            inverted = MapsKt.emptyMap();
                        }
                        current.putAll(inverted);
                        FavoritesRepository.this.favorites.postValue(current);
                    }
                }
            }, UnsaveErrorConsumer.INSTANCE);
        }
    }

    /**
     * Static entry point that delegates to the Companion's lazy, double-checked creation.
     */
    public static FavoritesRepository getInstance() {
        return Companion.getInstance();
    }

    /**
     * The saved (favorites) map, for observers.
     */
    public final LiveData<Map<String, Boolean>> observe() {
        return this.favoritesLive;
    }

    /**
     * Sends a subscribe request for one item; the result is merged into subscriptions.
     */
    public final void subscribe(final String id, final String type) {
        // Unlike saveFavorite, no fast-click guard or null check runs here; type is handed to
        // SubscribeSuccessConsumer to choose its toast.
        ServiceFactory.create(ApiService.class).subscribe(withType(id, type)).compose(CommonUtilsKt::checkBizCode).compose(CommonUtilsKt::ioToMainThread).subscribe(new SubscribeSuccessConsumer(this, type), SubscribeErrorConsumer.INSTANCE);
    }

    /**
     * Sends an unsubscribe request for one item; the result is merged into subscriptions.
     */
    public final void unsubscribe(final String id, final String type) {
        // UnsaveSuccessConsumer writes to subscriptions, storing confirmed entries as false.
        ServiceFactory.create(ApiService.class).unSubscribe(withType(id, type)).compose(CommonUtilsKt::checkBizCode).compose(CommonUtilsKt::ioToMainThread).subscribe(new UnsaveSuccessConsumer(this), UnsubscribeErrorConsumer.INSTANCE);
    }

    /**
     * Builds the same one-element [{"ids": id, "type": type}] body that saveFavorite and
     * unsaveFavorite build inline.
     */
    private static String withType(String id, String type) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ids", id);
        jsonObject.addProperty("type", type);
        jsonArray.add(jsonObject);
        return jsonArray.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final FavoritesRepository getInstance() {
            FavoritesRepository result = FavoritesRepository.instance;
            if (result == null) {
                // Double-checked locking: the unlocked read skips the lock once an instance
                // exists, and the re-read under the lock stops two threads that both saw null from
                // each creating a repository.
                synchronized (this) {
                    result = FavoritesRepository.instance;
                    if (result == null) {
                        result = new FavoritesRepository();
                        FavoritesRepository.instance = result;
                    }
                }
            }
            return result;
        }
    }
}
