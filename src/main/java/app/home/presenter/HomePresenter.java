/*
 * Holds the home screen state and builds the item list the adapter shows. City, cached groups,
 * remote groups, the radio cover and banners arrive from separate loaders and observers. Each one
 * updates a field and calls render, which rebuilds the whole list from current state. render does
 * nothing until dataLoaded is set by a non-empty cache or a list response, and nothing once the
 * view detaches. After the adapter applies the list, the view stops refreshing, shows success or
 * empty, and may scroll to the top and show the guide.
 */
package app.home.presenter;

import androidx.recyclerview.widget.ListAdapter;

import com.pelvitix.radio.adapter.HomeListAdapter;
import com.pelvitix.radio.data.BannerData;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.data.InternetRadio;
import com.pelvitix.radio.data.LogoData;
import com.pelvitix.radio.home.HomeFragment;
import com.pelvitix.radio.network.ApiService;

import download.util.RadioUtils;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.NetworkUtils;
import app.home.city.CityProvider;
import app.home.view.DetachableView;
import app.home.view.HomeMarker;
import app.ui.state.EmptyState;
import app.country.CountryManager;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的 Presenter
 */
public class HomePresenter implements HomeMarker {

    public DetachableView view;
    public CityProvider cityProvider;
    /**
     * 从接口下载的列表
     */
    public List<ContentGroup> remoteGroups = new ArrayList<>();

    public List<ContentGroup> cachedGroups = new ArrayList<>();

    /**
     * 当前城市
     */
    public CityModel city;
    /**
     * Starts as an empty InternetRadio so render always adds a radio row; InternetRadioObserver
     * swaps in one with covers.
     */
    public InternetRadio radio = new InternetRadio();
    public boolean loading = false;
    /**
     * Gate for render, set by loadCachedGroups with a non-empty cache or by any home list
     * response, success or failure.
     */
    public boolean dataLoaded;
    public HomeListAdapter adapter;
    /**
     * 本次是否还可以显示指引
     */
    public boolean radioTipPending = true;

    /**
     * Stays null until the first banner response; BannerObserver treats null as its first render.
     */
    public List<BannerData> banners;

    /**
     * Added after the radio row only when it holds items.
     */
    public ContentGroup extraGroup;

    public HomePresenter(DetachableView view, HomeListAdapter adapter) {
        this.view = view;
        cityProvider = new CityProvider();
        this.adapter = adapter;
    }

    // 城市（本地获取）
    public void loadCity() {
        // Captured before the city is replaced, so only the first load counts as a first render;
        // render is posted to the main thread.
        boolean firstRender = this.city == null;
        this.city = this.cityProvider.getCity();
        RadioUtils.postToMainThread(() -> render(firstRender));
    }

    // 缓存的内容列表
    public void loadCachedGroups() {
        // A missing or empty cache changes nothing and leaves dataLoaded as it was.
        List<ContentGroup> groups = CommonUtilsKt.loadHomeList();
        if (groups != null && groups.size() > 0) {
            cachedGroups.clear();
            cachedGroups.addAll(groups);
            dataLoaded = true;
            RadioUtils.postToMainThread(new RefreshRunnable(this));
        }
    }

    public void refresh(boolean animRefresh) {
        render(animRefresh);
    }

    public void loadData() {
        // Only HomeListObserver clears this; the radio and banner observers never touch it.
        loading = true;

        // 首页推荐列表
        ServiceFactory.create(ApiService.class).getHomeList()
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new HomeListObserver(this));

        // 内置国家电台
        ServiceFactory.create(ApiService.class).getInternetRadioCoverList()
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new InternetRadioObserver(this));

        // 插播广告位
        JSONArray array = new JSONArray();
        // Builds a one-element request array for the banner config key, suffixed with the language
        // code. If a put throws, the error is only logged and the array may be sent empty.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appId", "common");
            obj.put("namespace", "application");
            obj.put("operId", CountryManager.getDialCodeId());
            obj.put("configKey", "radio_home_banner_" + CountryManager.getLanguage2());
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three requests run independently. Each response triggers its own render, and every
        // render still waits for dataLoaded.
        ServiceFactory.create(ApiService.class).getCommonConfig(array.toString())
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new BannerObserver(this));
    }

    public final void render(boolean firstRender) {
        if (!dataLoaded) return;
        DetachableView view = this.view;
        if (view == null || view.isDetached()) {
            return;
        }

        // Order is city, radio, extra group and content groups; banners are inserted next, and the
        // logo goes last.
        List<Object> items = new ArrayList<>();
        if (city != null) {
            items.add(city);
        }
        // 内置国家电台
        items.add(radio);

        // 附加内容
        if (extraGroup != null && extraGroup.getSize() > 0) {
            items.add(extraGroup);
        }

        // 首页列表，优先使用远程列表
        if (!remoteGroups.isEmpty()) {
            items.addAll(remoteGroups);
        } else if (!cachedGroups.isEmpty()) {
            items.addAll(cachedGroups);
        }

        // 逐个广告插入列表
        if (banners != null && !banners.isEmpty()) {
            // Banners insert one after another, so earlier ones shift later positions. For
            // example, [city, radio, g1] with banners at 1 then 2 becomes [city, b1, b2, radio,
            // g1]. A position equal to the size appends.
            for (BannerData banner : banners) {
                if (banner != null) {
                    if (banner.position >= 0 && banner.position <= items.size()) {
                        items.add(banner.position, banner);
                    } else {
                        // 位置无效时放在列表末尾
                        items.add(banner);
                    }
                }
            }
        }

        // 底部 Logo
        if (!items.isEmpty()) {
            items.add(new LogoData());
        }

        ListAdapter adapter = this.adapter;
        if (adapter != null) {
            // The callback runs after the adapter commits the list, and it casts the view to
            // HomeFragment, so the view must be one.
            adapter.submitList(items, () -> {
                HomeFragment hfv = ((HomeFragment) this.view);
                // 停止动画
                hfv.stopRefreshing();
                if (items.isEmpty()) {
                    // 全空
                    hfv.navigateTo(EmptyState.class);
                } else {
                    hfv.navigateTo(SuccessCallback.class);
                    if (firstRender) {
                        // 滚到顶
                        hfv.scrollToTopAndAnimate();
                    }

                    // The guide needs a radio, a pending tip and network connectivity; once shown
                    // it is never shown again here.
                    if (radio != null && radioTipPending && NetworkUtils.isNetworkConnected(App2.instance)) {
                        radioTipPending = false;
                        hfv.showGuide();
                    }
                }
            });
        }
    }
}
