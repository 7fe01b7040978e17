/*
 * Stamps each outgoing request with client identification headers. These include fixed client and
 * API values, the encoded device board and model, device id, app version, channels, SDK level and
 * network type. When their services are found, it also adds operator, location tag and user agent
 * values. Requests whose path contains "/quanzi/" also get account and product headers. Board and
 * model are read and encoded once in the constructor and reused for every request; everything else
 * is read again on each call.
 */
package app.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.netease.tech.baseservice.AppInfoService;

import app.common.NetworkMonitor;
import app.config.AppConfig;
import app.info.AccountProvider;
import app.info.ClientTagProvider;
import app.info.OperatorInfo;
import download.util.RadioUtils;
import util.encoding.StringEncoder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor for adding client header
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Encoded Build.BOARD, or empty when the platform reports null; it is sent under the brand
     * header.
     */
    public final String board;
    public final String model;

    public HeaderInterceptor() {
        String board = Build.BOARD;
        if (board == null) {
            board = "";
        } else {
            board = StringEncoder.encode(board);
        }

        this.board = board;

        String model = Build.MODEL;
        if (model == null) {
            model = "";
        } else {
            model = StringEncoder.encode(model);
        }

        this.model = model;
    }

    @Override public Response intercept(Chain chain)
        throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().header("ClientId", "app");
        try {
            builder.header("model", model);
        } catch (Exception e) {
        }
        // A Platform header the caller already set is kept; only a missing or empty one is filled
        // with android.
        if (TextUtils.isEmpty(request.header("Platform"))){
            builder.header("Platform", "android");
        }
        String networkType = NetworkMonitor.getInstance()
            .networkType;
        // A null device id is sent as an empty string, because OkHttp's header() does not accept
        // null values.
        Request.Builder header = builder.header("DeviceId", RadioUtils.getDeviceId() == null ? "" : RadioUtils.getDeviceId())
                .header("AppVersion", AppConfig.getVersionName())
                .header("Channel", AppConfig.getChannel());
        // curChannel is shared static state: the first request that finds it empty writes default
        // into it, and every later reader sees that value.
        if (TextUtils.isEmpty(AppConfig.curChannel)) {
            AppConfig.curChannel = "default";
        }
                // header and builder refer to the same Request.Builder, since header() returns the
                // builder itself, so these calls add to the request being built.
                header.header("CurChannel", AppConfig.curChannel)
                .header("ApiLevel", String.valueOf(2))
                .header("sdkInt", String.valueOf(Build.VERSION.SDK_INT))
                .header("netType", networkType)
                .header("brand", board);
        OperatorInfo operatorInfo = app.common.CommonUtilsKt.getService(app.info.OperatorInfo.class);
        if (operatorInfo != null) {
            builder.header("OperId", operatorInfo.getOperatorId())
                .header("lang", operatorInfo.getLanguage())
                .header("country", operatorInfo.getCountry());
        }

        // add location id
        ClientTagProvider clientTagProvider = app.common.CommonUtilsKt.getService(app.info.ClientTagProvider.class);
        if (clientTagProvider != null) {
            builder.header("locationId", clientTagProvider.getClientTag());
        }

        AppInfoService appInfoService = app.common.CommonUtilsKt.getService(AppInfoService.class);
        String userAgent = null;
        if (appInfoService != null){
            userAgent = appInfoService.getUserAgent();
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        String encodedPath = chain.request()
            .url()
            .encodedPath();
        if (encodedPath.contains("/quanzi/" )){
            AccountProvider accountProvider = app.common.CommonUtilsKt.getService(app.info.AccountProvider.class);
            if (accountProvider != null){
                // Account headers need an account and a user id, and are skipped on like
                // endpoints. productId needs only the operator service, though it is still nested
                // under a found AccountProvider.
                if (accountProvider.getAccount() != null && accountProvider.getUserId()!= null && !encodedPath.contains("quanzi/like")) {
                    builder.header("accountId", accountProvider.getRegion())
                        .header("userToken", accountProvider.getUserId());
                }
                if(operatorInfo != null)
                    builder.header("productId", operatorInfo.getLocaleTag());
            }
        }
        return chain.proceed(builder.build());
    }

}
