/*
 * Receives the home list response. On code 10000 it replaces the presenter's remote groups and
 * re-renders. It then caches the list to disk on a background pool, and it reports a success event
 * if groups arrived. Any other code goes to onError, which always reports a failure. While the
 * view is attached, onError also marks data loaded so render can show cached groups or the empty
 * state.
 */
package app.home.presenter;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.gson.Gson;
import com.pelvitix.common.data.BaseResponse;

import download.util.RadioUtils;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.ThreadPools;
import app.home.view.DetachableView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public class HomeListObserver implements Observer {
    public final HomePresenter presenter;

    /**
     * Serialises the groups with Gson and writes them under the home list cache key at value index
     * 0. Null or empty data writes nothing, so an older cache survives. The cache closes in
     * finally, and IO errors are only logged.
     */
    public static void cacheHomeList(BaseResponse response) {
        List entities = (List) response.data;
        if (entities != null && entities.size() > 0) {
            String key = CommonUtilsKt.homeListCacheKey();
            String json = new Gson().toJson(entities);
            try {
                DiskLruCache diskCache = CommonUtilsKt.openDiskCache();
                try {
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    editor.set(0, json);
                    editor.commit();
                } finally {
                    diskCache.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.refer = "home";
        builder.action = "home_request_failed";
        RadioUtils.reportNewsEvent(builder.build());
        DetachableView vm = presenter.view;
        if (vm != null && !vm.isDetached()) {
            HomePresenter vm2 = presenter;
            // Setting dataLoaded on failure lets render pass its gate and fall back to cached
            // groups.
            vm2.dataLoaded = true;
            vm2.loading = false;
            vm2.render(true);
        }
    }

    @Override
    public void onNext(Object value) {
        BaseResponse response = (BaseResponse) value;
        DetachableView vm = presenter.view;
        if (vm != null && !vm.isDetached()) {
            HomePresenter vm2 = presenter;
            vm2.dataLoaded = true;
            vm2.loading = false;
            if (response.bizCode == 10000) {
                // Clearing first makes each success replace the remote groups rather than append
                // to them. Null data leaves them empty, so render uses cached groups.
                vm2.remoteGroups.clear();

                HomePresenter presenter = this.presenter;
                if (response.data != null) {
                    presenter.remoteGroups.addAll((Collection) response.data);
                }

                presenter.render(true);
                // Disk caching runs on the pool after render, so writing the file doesn't hold up
                // the display.
                ThreadPools.getInstance().threadPool.execute(() -> cacheHomeList(response));
                if (!this.presenter.remoteGroups.isEmpty()) {
                    ReportItem.Builder builder = new ReportItem.Builder();
                    builder.refer = "home";
                    builder.action = "home_request_success";
                    RadioUtils.reportNewsEvent(builder.build());
                }
                return;
            }
            // Any code other than 10000 is handled the same as a failed request.
            onError(null);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public HomeListObserver(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
