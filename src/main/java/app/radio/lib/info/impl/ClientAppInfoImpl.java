/*
 * Supplies app, device and operator details to the base service, mostly read from AppConfig,
 * RadioUtils and an OperatorInfo service looked up on each call. When no OperatorInfo is
 * registered, operator-dependent values fall back to the operator id "2". The user agent is built
 * once and cached in a static field, so later operator or config changes don't reach it.
 */
package app.radio.lib.info.impl;

import android.os.Build;

import com.netease.tech.baseservice.AppInfoService;

import app.common.CommonUtilsKt;
import app.info.OperatorInfo;
import app.info.ClientAppInfo;
import app.config.AppConfig;
import download.util.RadioUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 实现App基本信息的接口.
 */
public class ClientAppInfoImpl implements ClientAppInfo, AppInfoService {

    @Override
    public String getOperatorId() {
        OperatorInfo operatorInfo = CommonUtilsKt.getService(OperatorInfo.class);
        return (operatorInfo != null) ? operatorInfo.getOperatorId() : "2";
    }

    @Override
    public String getLocaleTag() {
        String operatorId = "2";
        OperatorInfo operatorInfo = CommonUtilsKt.getService(OperatorInfo.class);
        if (operatorInfo != null) {
            operatorId = operatorInfo.getOperatorId();
            String country = operatorInfo.getCountry();
            // A country of "none" short-circuits to "none" before the operator check.
            if ("none".equals(country)) {
                return "none";
            }
        }
        // The else branch runs only with a non-null operatorInfo, since a missing service leaves
        // operatorId at "2". For example, country "gh" with language "en" gives "examplefm_gh_en".
        if ("2".equals(operatorId)) {
            return "examplefm_ng_en";
        } else {
            return "examplefm_" + operatorInfo.getCountry() + "_" + operatorInfo.getLanguage();
        }
    }

    @Override
    public String getChannel() {
        return AppConfig.getChannel();
    }

    @Override
    public String getDeviceId() {
        return RadioUtils.getDeviceId();
    }

    @Override
    public String getUserAgent() {
        if (userAgentCache == null) {
            StringBuilder sb = new StringBuilder(" company/examplefm client/examplefm");
            try {
                // Also stores the looked-up service in AppConfig.operatorInfo as a side effect.
                OperatorInfo operatorInfo = AppConfig.operatorInfo = CommonUtilsKt.getService(OperatorInfo.class);
                if (operatorInfo != null) {
                    sb.append(" county/").append(AppConfig.operatorInfo.getCountry());
                    sb.append(" lan/").append(AppConfig.operatorInfo.getLanguage());
                    sb.append(" operatorId/").append(AppConfig.operatorInfo.getOperatorId());
                }
                sb.append(" version/").append(AppConfig.getVersionName());
                sb.append(" build/").append(AppConfig.buildVersion);
                // URL-encoding turns spaces into '+' and slashes into escapes, so these device
                // values can't break the space-separated key/value layout.
                sb.append(" android/").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
                sb.append(" manufacturer/").append(URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
                sb.append(" model/").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
                sb.append(" channel/").append(AppConfig.getChannel());
                sb.append(" deviceId/").append(RadioUtils.getDeviceId());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            userAgentCache = sb.toString();
        }
        return userAgentCache;
    }

    @Override
    public String getVersion() {
        return AppConfig.getVersionName();
    }

    @Override
    public String getVersionCode() {
        return AppConfig.buildVersion;
    }

    @Override
    public int getAPILevel() {
        return 0;
    }

    @Override
    public String getProduct() {
        return "examplefm_radio";
    }

    /**
     * Shared by every instance and never cleared once set.
     */
    public static String userAgentCache;

    @Override
    public boolean isTest() {
        return false;
    }
}
