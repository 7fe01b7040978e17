/*
 * Declares the Retrofit HTTP endpoints, relative to the client's base URL, for account sign-up,
 * login and token refresh, SMS/email/call verification codes, password reset, third-party login,
 * profile and avatar edits, wallet deposit, withdraw and asset queries, shared config, a circle
 * login, and push-token binding. Retrofit builds the implementation, and each method returns a
 * Call that the caller must execute or enqueue before any request is sent. Form-encoded methods
 * send their @Field arguments as the request body, while GET methods put their arguments in the
 * URL query. Most responses are parsed into BaseResponse<T>, and the push-token calls return the
 * raw ResponseBody. The logout call carries its own Authorization header instead of relying on any
 * default.
 */
package com.pelvitix.account.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvitix.account.data.AccountInfo;
import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.account.data.UploadAvatarResponseData;
import com.pelvitix.common.data.BaseResponse;

import app.account.login.LoginSession;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The caller builds the request body as a string, and the header marks it as JSON; withdraw
     * sends its body to the matching withdraw path in the same way.
     */
    @Headers("Content-Type: application/json")
    @POST(value = "pocket/v1/bankTrades/bankTrade/deposit")
    Call<BaseResponse<JsonObject>> deposit(@Body String bankTransferRequest);

    /**
     * Sends the phone and password as form fields of a POST that creates the account.
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/account")
    Call<BaseResponse<JsonObject>> signUp(@Field("phone") String phone,
                                          @Field("password") String password);

    /**
     * Both overloads hit the same path; this one adds a pid query parameter, and the one below
     * sends no query at all.
     */
    @GET(value = "patron/radio/account/info")
    Call<BaseResponse<AccountInfo>> getAccountInfo(@Query("pid") String pid);

    @GET(value = "patron/radio/account/info")
    Call<BaseResponse<AccountInfo>> getAccountInfo();


    @FormUrlEncoded
    @PUT(value = "patron/radio/account/info/{property}")
    Call<BaseResponse<String>> modifyUserInfo(@Path("property") String property,
                                              @Field("value") String value,
                                              @Field("state") String state,
                                              @Field("area") String area,
                                              @Field("phoneCountryCode") String phoneCountryCode);

    @FormUrlEncoded
    @PUT(value = "patron/radio/account/info/nickname")
    Call<BaseResponse<String>> updateNickName(@Field("value") String value);


    /**
     * Posts the device id and returns the server's JSON unchanged inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("patron/radio/cipher")
    Call<BaseResponse<JsonObject>> getAccountKey(@Field("deviceId") String deviceId);

    /**
     * Credentials go as form fields; the returned JsonObject is left for the caller to read.
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/accessToken")
    Call<BaseResponse<JsonObject>> login(@Field("username") String username,
                                         @Field("password") String password);


    /**
     * PUT with the refresh token as a form field; it does not depend on any accountId path.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/refreshToken")
    Call<BaseResponse<JsonObject>> refreshAccessToken(@Field("refreshToken") String refreshToken);


    /**
     * bizType and token travel with the phone so the server can tell which flow the code belongs
     * to.
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/verifyCode/sms")
    Call<BaseResponse<JsonObject>> requestSmsCode(@Field("phone") String phone,
                                                  @Field("bizType") String bizType,
                                                  @Field("token") String token);

    /**
     * The first argument is sent as the email form field, even though its Java parameter is named
     * phone.
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/verifyCode/email")
    Call<BaseResponse<JsonObject>> requestEmailCode(@Field("email") String phone,
                                                    @Field("bizType") String bizType,
                                                    @Field("token") String token);

    /**
     * The accountId fills the {accountId} path segment, and the token goes in the form body.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/{accountId}/completeBySms")
    Call<BaseResponse<JsonObject>> verifySentCode(@Path("accountId") String accountId,
                                                  @Field("token") String token);

    /**
     * The third argument is sent as the phoneVerifyCode field, whatever its Java name.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/{accountId}/complete")
    Call<BaseResponse<JsonObject>> checkCode(@Path("accountId") String accountId,
                                             @Field("token") String token,
                                             @Field("phoneVerifyCode") String bizType);

    /**
     * Asks for verification by phone call for the given number.
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/verifyCode/call")
    Call<BaseResponse<JsonObject>> getCallNumber(@Field("phone") String phone);

    /**
     * Completes the call flow for an account, and the third argument is sent as the type field.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/{accountId}/completeByCall")
    Call<BaseResponse<JsonObject>> checkCallResult(@Path("accountId") String accountId,
                                                   @Field("token") String token,
                                                   @Field("type") String bizType);

    /**
     * The reset steps below are keyed only by token, with no account in the path: this one,
     * checkCodeForReset, then resetPassword with the new password.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/password/completeResetBySms")
    Call<BaseResponse<JsonObject>> verifySentCodeForReset(@Field("token") String token);

    @FormUrlEncoded
    @PUT(value = "patron/radio/password/completeReset")
    Call<BaseResponse<JsonObject>> checkCodeForReset(@Field("token") String token,
                                                     @Field("phoneVerifyCode") String bizType);

    @FormUrlEncoded
    @PUT(value = "patron/radio/password/reset")
    Call<BaseResponse<JsonObject>> resetPassword(@Field("token") String token,
                                                 @Field("password") String password);


    /**
     * 验证第三方登录信息是否已有关联
     */
    @FormUrlEncoded
    @POST(value = "patron/radio/account/thirdParty")
    Call<BaseResponse<JsonObject>> checkThirdAccount(@Field("provider") String provider,
                                                     @Field("thirdPartyToken") String thirdPartyToken,
                                                     @Field("thirdPartyTokenSecret") String thirdPartyTokenSecret);

    /**
     * 检查第三方登录是否已与手机绑定
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/completeThirdParty")
    Call<BaseResponse<JsonObject>> completeByThird(@Field("token") String token,
                                                   @Field("phoneVerifyCode") String phoneVerifyCode);

    /**
     * 给已验证过的第三方绑定账号发送验证码
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/completeThirdPartyBySms")
    Call<BaseResponse<JsonObject>> completeThirdPartyBySms(@Field("token") String token);

    //检查手机是否被注册
    @GET(value = "patron/radio/phone/checkStatus")
    Call<BaseResponse<JsonObject>> checkMobileStatus(@Query("phone") String phone);

    /**
     * Sends its argument under the phone query key, and the path string is used exactly as
     * written.
     */
    @GET(value = "patron/radio//email/checkStatus")
    Call<BaseResponse<JsonObject>> checkEmailStatus(@Query("phone") String phone);

    /**
     * The old password travels as a URL query parameter of a GET.
     */
    @GET(value = "patron/radio/password/check")
    Call<BaseResponse<JsonObject>> checkOldPassword(@Query("oldPassword") String oldPassword);

    /**
     * Sets a new password using a token from an earlier step, not the old password.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/password/changeWithToken")
    Call<BaseResponse<String>> changeWithToken(@Field("token") String token,
                                               @Field("password") String password);

    /**
     * Stores the avatar URL given by the caller as a form field.
     */
    @FormUrlEncoded
    @PUT(value = "patron/radio/account/info/avatar")
    Call<BaseResponse<String>> modifyUserAvatar(@Field("avatarUrl") String avatarUrl);

    /**
     * The caller supplies the whole RequestBody, so its content type is whatever that body
     * declares.
     */
    @POST(value = "msg/radio/upload/avatar")
    Call<BaseResponse<UploadAvatarResponseData>> uploadAvatar(@Body RequestBody body);

    /**
     * Unlike most endpoints, the payload is parsed as a JsonArray.
     */
    @POST(value = "common/config/query")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<JsonArray>> getCommonConfig(@Body String body);

    @POST(value = "pocket/v1/bankTrades/bankTrade/withdraw")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<JsonObject>> withdraw(@Body String bankTransferRequest);

    /**
     * Both the bank code and the account number go in the query string.
     */
    @GET(value = "pocket/v1/bankTrades/bankTrade/resolve")
    Call<BaseResponse<JsonObject>> getBankAccountName(@Query("bankCode") String bankCode
            , @Query("bankAccNum") String bankAccNum);

    /**
     * The wallet response body is parsed straight into a LoginSession.
     */
    @GET(value = "pocket/v1/wallet/assetsInfo")
    Call<BaseResponse<LoginSession>> getAssetsInfo();

    //circle login
    @POST(value = "quanzi/user/login")
    Call<CircleBaseResponse> circleLogin(@Query("avatarUrl") String avatarUrl,
                                         @Query("nickName") String nickName,
                                         @Query("sign") String sign);

    //newMsg bind
    @FormUrlEncoded
    @POST("msg/radio/noticeToken/byUser")
    Call<ResponseBody> bindUser(@Field("pushDevice") String pushDevice
            , @Field("notificationDevice") String notificationDevice
            , @Field("serviceProvider") int serviceProvider);

    /**
     * Takes the same fields as bindUser but posts to the byDevice path. The raw ResponseBody the
     * caller gets back must be closed once it has been read.
     */
    @FormUrlEncoded
    @POST("msg/radio/noticeToken/byDevice")
    Call<ResponseBody> bindDevice(@Field("pushDevice") String pushDevice
            , @Field("notificationDevice") String notificationDevice
            , @Field("serviceProvider") int serviceProvider);

    //newMsg unBind
    @FormUrlEncoded
    @POST("msg/radio/noticeToken/deleteByDevice")
    Call<ResponseBody> deleteByDevice(@Field("pushDevice") String pushDevice
            , @Field("notificationDevice") String notificationDevice);

    //newMsg logout
    @DELETE("msg/radio/noticeToken/deleteByUser")
    Call<ResponseBody> logout(@Header("Authorization") String Authorization);
}
