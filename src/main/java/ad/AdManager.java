/*
 * Caches one ad per placement in the radio preferences and refreshes that cache from the server.
 * fetchAds asks the ads API for three spots. For each spot in the reply, it stores the first ad as
 * JSON under a preference key, or removes the key when the spot has no ad, and then prefetches the
 * ad image into Glide's cache. The get methods read those keys back through GsonUtils, so screens
 * can show the last fetched ad without waiting on the network. Each setter and its getter must use
 * the same key.
 */
package ad;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AdSpots;
import com.pelvitix.radio.data.Ads;
import com.pelvitix.radio.data.AdsData;
import com.pelvitix.radio.network.ApiService;

import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.util.GsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description: 获取广告管理, 关注点： 缓存策略
 */
public class AdManager {
    /**
     * Caches both the downloaded data and the decoded result on disk, so a later Glide load of the
     * same URL with these options can be served without the network.
     */
    public static RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 读取缓存的广告  splash show_detail episode_play
     */
    @Nullable
    public static Ads getEpisodePlayAd() {
        // Returns null when nothing was ever stored or when setEpisodePlayAd(null) removed the
        // key. Otherwise it parses the JSON that setter wrote.
        String adJson = CommonUtilsKt.getRadioPrefs().getString("episode_play_ad",null);
        if(adJson != null){
            return GsonUtils.fromJson(adJson,Ads.class);
        }
        return null;
    }

    @Nullable
    public static Ads getShowDetailAd() {
        String adJson = CommonUtilsKt.getRadioPrefs().getString("show_detail_ad",null);
        if (adJson != null) {
            return GsonUtils.fromJson(adJson, Ads.class);
        }
        return null;
    }


    @Nullable
    public static Ads getSplashAd() {
        // The preference key is splash_ad, while the server spot id sent by fetchAds is
        // splash_screen. Only onNext maps one to the other.
        String adJson = CommonUtilsKt.getRadioPrefs().getString("splash_ad",null);
        if (adJson != null) {
            return GsonUtils.fromJson(adJson, Ads.class);
        }
        return null;
    }

    /**
     * Returns nothing, and onError is empty, so a failed request leaves every cached ad as it was.
     * The body sent is
     * {"adSpots":[{"spotId":"splash_screen"},{"spotId":"show_detail_ad"},{"spotId":"episode_play_ad"}]}.
     */
    public static void fetchAds(){
        JSONObject param = new JSONObject();
        try {
            JSONArray adSpots = new JSONArray();
            JSONObject spot1 = new JSONObject();
            spot1.put("spotId", "splash_screen");
            adSpots.put(spot1);
            JSONObject spot2 = new JSONObject();
            spot2.put("spotId", "show_detail_ad");
            adSpots.put(spot2);
            JSONObject spot3 = new JSONObject();
            spot3.put("spotId", "episode_play_ad");
            adSpots.put(spot3);
            param.put("adSpots",adSpots);
        } catch (JSONException e) {
            //ignore
        }
        ServiceFactory.create(ApiService.class).getAdsList(param.toString()).compose(CommonUtilsKt::ioSchedulers).subscribe(
            new Observer<BaseResponse<AdsData>>() {
                @SuppressLint("CheckResult")
                @Override public void onNext(BaseResponse<AdsData> r) {
                    // A null reply or an empty spot list keeps all three cached ads. Only the
                    // spots present in the reply touch the cache.
                    if(r != null && r.data != null && r.data.adSpots != null && !r.data.adSpots.isEmpty()){
                        List<AdSpots> adSpotsList= r.data.adSpots;
                        if(adSpotsList!=null){
                            // Spots are matched by spotId, and unknown ids are skipped. If an id
                            // appears twice, the later entry overwrites the earlier one.
                            for(AdSpots adSpots:adSpotsList){
                                  if("splash_screen".equals(adSpots.spotId)){
                                      Ads splashAd = adSpots.getFirstAd();
                                      // A spot with no ad gives null here, which removes the
                                      // stored splash ad instead of keeping the old one.
                                      AdManager.setSplashAd(splashAd);
                                      if(splashAd != null && !TextUtils.isEmpty(splashAd.imgUrl)){
                                          // submit() loads with no view target, so it only fills
                                          // the cache. A null or empty imgUrl skips the prefetch.
                                          Glide.with(App2.instance).load(splashAd.imgUrl).apply(requestOptions).submit();
                                      }

                                  }else if("show_detail_ad".equals(adSpots.spotId)){
                                      Ads showDetailAd = adSpots.getFirstAd();
                                      AdManager.setShowDetailAd(showDetailAd);
                                      if(showDetailAd != null && !TextUtils.isEmpty(showDetailAd.imgUrl)){
                                          Glide.with(App2.instance).load(showDetailAd.imgUrl).apply(requestOptions).submit();
                                      }
                                  }else if("episode_play_ad".equals(adSpots.spotId)){
                                      Ads episodePlayAd = adSpots.getFirstAd();
                                      AdManager.setEpisodePlayAd(episodePlayAd);
                                      if(episodePlayAd != null && !TextUtils.isEmpty(episodePlayAd.imgUrl)){
                                          Glide.with(App2.instance).load(episodePlayAd.imgUrl).apply(requestOptions).submit();
                                      }
                                  }
                            }
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                }

                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onComplete() {

                }

            }
        );
    }

    /**
     * Passing null removes the key, so the getter then returns null. apply() writes to disk in the
     * background, but later reads of these preferences already see the change.
     */
    public static void setEpisodePlayAd(@Nullable Ads ad){
        if(ad == null){
            CommonUtilsKt.getRadioPrefs().edit().remove("episode_play_ad").apply();
        }else{
            CommonUtilsKt.getRadioPrefs().edit().putString("episode_play_ad",GsonUtils.toJson(ad)).apply();
        }
    }

    public static void setShowDetailAd(@Nullable Ads ad){
        if(ad == null){
            CommonUtilsKt.getRadioPrefs().edit().remove("show_detail_ad").apply();
        }else{
            CommonUtilsKt.getRadioPrefs().edit().putString("show_detail_ad",GsonUtils.toJson(ad)).apply();
        }

    }

    public static void setSplashAd(@Nullable Ads ad){
        if(ad == null){
            CommonUtilsKt.getRadioPrefs().edit().remove("splash_ad").apply();
        }else{
            CommonUtilsKt.getRadioPrefs().edit().putString("splash_ad",GsonUtils.toJson(ad)).apply();
        }
    }
}
