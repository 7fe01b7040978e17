/*
 * Declares the app's HTTP endpoints as a Retrofit interface. They cover radio, show, episode and
 * location queries, save and subscribe actions, ads and common configuration, and community posts,
 * comments, likes and messages. Most methods return an RxJava Observable that sends the request
 * when subscribed. The rest return a Retrofit Call that the caller must execute or enqueue. Paths
 * are relative and resolve against the base URL of the Retrofit instance, and most responses
 * arrive wrapped in BaseResponse or CircleBaseResponse.
 */
package com.pelvitix.radio.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AdsData;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.CommonConfigResponse;
import com.pelvitix.radio.data.ContentData;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.LocationStateListVO;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.data.MessageCountResponse;
import com.pelvitix.radio.data.MessageResponse;
import com.pelvitix.radio.data.PostLinkInfo;
import com.pelvitix.radio.data.PullData;
import com.pelvitix.radio.data.ReplyMatchPostsResponse;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.search.data.CityListData;
import com.transsion.push.bean.PushResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 播客详情
     *
     * @param showCode 节目标识
     * @return ShowInfoBean
     */
    @GET("radioQuery/show/info")
    Observable<BaseResponse<ShowInfoBean>> showInfo(@Query("id") String showCode);

    /**
     * 相关推荐主播
     *
     * @param from
     * @param showId
     * @return
     */
    @GET("radioQuery/shows/recommend")
    Observable<BaseResponse<List<ShowInfoBean>>> getRecommendShowList(@Query("source") String from, @Query("id") String showId);

    /**
     * Both the country id and name are sent. Retrofit leaves out any query parameter whose value
     * is null.
     */
    @GET("radioQuery/location/city/list")
    Observable<BaseResponse<List<CityListData>>> getLocationCityList(@Query("countryId") String countryId, @Query("countryName") String countryName);

    /**
     * 电台列表
     *
     * @param locationCode 地点code
     * @return List<ContentGroup>
     */

    @GET("radioQuery/radio/internet/list")
    Observable<BaseResponse<List<ContentGroup>>> radioPlayList(@Query("locationId") String locationCode);

    /**
     * Takes no parameters and returns the live items as Audio objects.
     */
    @GET("radioQuery/radio/live/list")
    Observable<BaseResponse<List<Audio>>> getLiveShows();

    /**
     * 语言内容
     *
     * @param language 语言
     * @return List<ContentData>
     */
    @GET("radioQuery/language/content/list")
    Observable<BaseResponse<List<ContentData>>> getLanguageContent(@Query("language") String language);

    /**
     * 频道内容
     *
     * @param channelId 频道标识
     * @return List<ContentData>
     */
    @GET("radioQuery/channel/content/list")
    Observable<BaseResponse<List<ContentData>>> getChannelContent(@Query("channelId") String channelId);

    /**
     * 首页列表
     *
     * @return List<ContentGroup>
     */
    @GET("radioQuery/home/list")
    Observable<BaseResponse<List<ContentGroup>>> getHomeList();

    /**
     * 根据频道ID请求电台列表
     *
     * @param channelId 频道ID
     * @param type      类型
     * @param lastId    上一页最后一条的ID
     * @return List<Audio>
     */
    @GET("radioQuery/channel/content/single/list")
    Observable<BaseResponse<List<Audio>>> getChannelAudioList(
            @Query("channelId") String channelId,
            @Query("type") int type,
            @Query("lastId") String lastId
    );

    /**
     * 根据地点ID请求电台列表
     *
     * @param locationId 地点ID
     * @param type       类型
     * @param lastId     上一页最后一条的ID
     * @return List<Audio>
     */
    @GET("radioQuery/location/content/single/list")
    Observable<BaseResponse<List<Audio>>> getLocationAudioList(
            @Query("id") String locationId,
            @Query("type") int type,
            @Query("lastId") String lastId
    );

    /**
     * 获取所有电台
     *
     * @param pageNum 页码
     * @return List<Audio>
     */
    @GET("radioQuery/channel/content/all")
    Observable<BaseResponse<List<Audio>>> allRadio(
            @Query("pageNum") int pageNum
    );

    /**
     * 根据语言ID请求电台列表
     *
     * @param language 语言
     * @param type     类型
     * @param lastId   上一页最后一条的ID
     * @return List<Audio>
     */
    @GET("radioQuery/language/content/single/list")
    Observable<BaseResponse<List<Audio>>> getLanguageAudioList(
            @Query("language") String language,
            @Query("type") int type,
            @Query("lastId") String lastId
    );

    /**
     * 获取 ads 广告
     *
     * @param body body
     * @return BaseResponse<AdsData>
     */
    @Headers("Content-Type: application/json")
    @POST("promotion/v1/ads/query")
    Observable<BaseResponse<AdsData>> getAdsList(@Body String body);

    /**
     * 点赞电台
     *
     * @param body body
     * @return BaseResponse<Map < String, Boolean>>
     */
    @Headers("Content-Type: application/json")
    @POST("radioQuery/saved/withType")
    Observable<BaseResponse<Map<String, Boolean>>> save(@Body String body);

    /**
     * 取消点赞
     *
     * @param body body
     * @return BaseResponse<Map < String, Boolean>>
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "radioQuery/saved/withType", hasBody = true)
    Observable<BaseResponse<Map<String, Boolean>>> unSave(@Body String body);

    /**
     * 订阅电台
     *
     * @param body body
     * @return BaseResponse<Map < String, Boolean>>
     */
    @Headers("Content-Type: application/json")
    @POST("radioQuery/subscribe/withType")
    Observable<BaseResponse<Map<String, Boolean>>> subscribe(@Body String body);

    /**
     * 取消订阅
     *
     * @param body body
     * @return BaseResponse<Map < String, Boolean>>
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "radioQuery/subscribe/withType", hasBody = true)
    Observable<BaseResponse<Map<String, Boolean>>> unSubscribe(@Body String body);


    /**
     * 根据 ID 获取电台信息
     *
     * @param id id
     * @return BaseResponse<AudioCommon>
     */
    @GET("radioQuery/radio/info")
    Observable<BaseResponse<AudioCommon>> radioDetail(@Query("id") String id);

    /**
     * 获取电台所属平台链接跳转
     *
     * @param postId
     * @return BaseResponse<PostLinkInfo>
     */
    @GET("quanzi/post/link")
    Observable<BaseResponse<PostLinkInfo>> getPostDetailLink(@Query("postId") String postId);

    /**
     * 热门电台列表
     *
     * @return List<Audio>
     */
    @GET("radioQuery/radio/popular/list")
    Observable<BaseResponse<List<Audio>>> popularInternetRadio();

    /**
     * Pages a show's episodes, where lastId is the id of the last item already loaded. This
     * follows the same cursor pattern as the channel, location and language list calls above, and
     * type is passed through as an int.
     */
    @GET("radioQuery/episode/list")
    Observable<BaseResponse<List<EpisodesBean>>> episodeList(@Query("id") String id, @Query("type") int type, @Query("lastId") String lastId);

    /**
     * 获取点赞过的电台
     *
     * @return
     */
    @GET("radioQuery/saved/list?type=2")
    Observable<BaseResponse<List<Audio>>> getSavedRadio();

    /**
     * 获取订阅的电台
     *
     * @return
     */
    @GET("radioQuery/subscribed/shows")
    Observable<BaseResponse<List<ShowInfoBean>>> getSubscribedShows();

    /**
     * 获取收藏的电台
     *
     * @return
     */
    @GET("radioQuery/saved/list?type=1")
    Observable<BaseResponse<List<EpisodesBean>>> getSavedShows();

    /**
     * 专辑更新
     *
     * @return
     */
    @GET("radioQuery/subscribed/episodes")
    Observable<BaseResponse<List<EpisodesBean>>> getSubscribedEpisodes();

    /**
     * 获取topic相关主播
     *
     * @param id
     * @param source
     * @return
     */
    @GET("radioQuery/shows/recommend")
    Observable<BaseResponse<List<Audio>>> getShowRecommendList(@Query("id") String id, @Query("source") String source);

    /**
     * Loads one episode by id inside the usual BaseResponse wrapper.
     */
    @GET("radioQuery/episode/info")
    Observable<BaseResponse<EpisodesBean>> episodeInfo(@Query("id") String id);

    /**
     * Same path as getUserMessageList, returned as a Call. The result is a bare MessageResponse
     * rather than BaseResponse, so status fields come from that class.
     */
    @GET("quanzi/messages")
    Call<MessageResponse> getMessageList(@Query("lastId") String lastId);

    /**
     * Observable form of the same message request, paged by lastId.
     */
    @GET("quanzi/messages")
    Observable<MessageResponse> getUserMessageList(@Query("lastId") String lastId);

    /**
     * Reads the push setting. setMessagePush below hits the same path with GET as well, differing
     * only by the isPush parameter.
     */
    @GET("quanzi/userConfig")
    Call<PushResponse> getMessagePush();

    /**
     * The change is carried by a GET, with isPush as an int in the query string.
     */
    @GET("quanzi/userConfig")
    Call<PushResponse> setMessagePush(@Query("isPush") int isPush);

    /**
     * 通用配置查询
     *
     * @param RequestBody
     * @return BaseResponse<JsonArray>
     */
    @Headers("Content-Type: application/json")
    @POST("common/config/query")
    Call<BaseResponse<JsonArray>> getCommonConfigOld(@Body String RequestBody);

    /**
     * 通用配置查询
     *
     * @param RequestBody
     * @return BaseResponse<List<CommonConfigResponse>>
     */
    @Headers("Content-Type: application/json")
    @POST("common/config/query")
    Observable<BaseResponse<List<CommonConfigResponse>>> getCommonConfig(@Body String RequestBody);

    /**
     * 当前地点信息
     *
     * @param RequestBody
     * @return BaseResponse<CityModel>
     */
    @Headers("Content-Type: application/json")
    @POST("radioQuery/location/locate")
    Observable<BaseResponse<CityModel>> getLocalInfo(@Body String RequestBody);

    /**
     * 获取所有圈子中帖子下的评论
     *
     * @param postId
     * @param commentId
     * @return MatchPostInfoResponse
     */
    @FormUrlEncoded
    @POST("quanzi/postInfo")
    Call<MatchPostInfoResponse> getAllComments(@Query("postId") String postId, @Query("commentId") String commentId, @Field("lastId") String lastId, @Query("product") String product);

    /**
     * 获取所有圈子中帖子下的评论
     *
     * @param postId
     * @param commentId
     * @return MatchPostInfoResponse
     */
    @FormUrlEncoded
    @POST("quanzi/postInfo")
    Observable<MatchPostInfoResponse> postInfo(@Query("postId") String postId, @Query("commentId") String commentId, @Field("lastId") String lastId, @Query("product") String product);

    /**
     * 获取帖子中热度最高的评论
     *
     * @param postId
     * @return CircleBaseResponse<List<Comment>>
     */
    @GET("quanzi/topComments")
    Call<CircleBaseResponse<List<Comment>>> getHotComments(@Query("postId") String postId);

    /**
     * 回复圈子中的帖子
     *
     * @param params
     * @return ReplyMatchPostsResponse
     */
    @FormUrlEncoded
    @POST("quanzi/replyPosts")
    Call<ReplyMatchPostsResponse> circleReplyPosts(@FieldMap Map<String, String> params);

    /**
     * 获取微博下的热门评论
     *
     * @param postId 微博 id
     * @return 评论和点赞的内容
     */
    @GET("quanzi/hotComments")
    Call<CircleBaseResponse<List<Comment>>> getMicroBlogHotComments(@Query("postId") String postId);

    /**
     * 点赞微博里面的评论和电台点赞
     *
     * @param postId
     * @param commentId
     * @param like
     * @return CircleBaseResponse
     */
    @GET("quanzi/like")
    Call<CircleBaseResponse> circleLike(@Query("postId") String postId, @Query("commentId") String commentId, @Query("like") String like);

    /**
     * 点赞微博里面的评论和电台点赞
     *
     * @param postId
     * @param commentId
     * @param like
     * @return CircleBaseResponse
     */
    @GET("quanzi/like")
    Observable<CircleBaseResponse> circleLikeOld(@Query("postId") String postId, @Query("commentId") String commentId, @Query("like") String like);

    /**
     * Observable twin of circleReplyPosts. Each map entry becomes a form field in the POST body,
     * and Retrofit rejects null keys or values.
     */
    @FormUrlEncoded
    @POST("quanzi/replyPosts")
    Observable<ReplyMatchPostsResponse> replyPosts(@FieldMap Map<String, String> params);

    /**
     * The comment id goes in the form body. The raw BaseResponse carries no typed data, only the
     * wrapper's fields.
     */
    @FormUrlEncoded
    @POST("quanzi/comment/delete")
    Call<BaseResponse> deleteComment(@Field("commentId") String id);

    /**
     * Returns the count object directly as a Call, without a BaseResponse wrapper.
     */
    @GET("quanzi/user/message/noticecount")
    Call<MessageCountResponse> getNewMessageCount();

    /**
     * Takes no parameters and returns pending notification entries as PullData.
     */
    @GET("radioQuery/push/message")
    Observable<BaseResponse<List<PullData>>> pullNotificationMessage();

    /**
     * Returns the covers as a list of plain strings.
     */
    @GET("radioQuery/radio/internet/cover/list")
    Observable<BaseResponse<List<String>>> getInternetRadioCoverList();

    /**
     * Sends one link as the form field named link. The reply is an untyped JsonObject, so callers
     * read its fields by name.
     */
    @FormUrlEncoded
    @POST("radioQuery/insertLink")
    Observable<BaseResponse<JsonObject>> submitInternetRadio(@Field("link") String url);

    /**
     * stateCheck is a String rather than a boolean and is sent exactly as given, or left out when
     * null.
     */
    @GET("radioQuery/location/state/list")
    Observable<BaseResponse<LocationStateListVO>> getCityListConfig(@Query("stateCheck") String isCheck);

}
