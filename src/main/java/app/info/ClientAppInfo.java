/*
 * Extends the base app-info service with device id, locale tag and operator id, and redeclares
 * version and API level.
 */
package app.info;

import com.netease.tech.baseservice.AppInfoService;

public interface ClientAppInfo extends AppInfoService {

    String getDeviceId();

    @Override
    String getVersion();

    @Override
    int getAPILevel();

    String getLocaleTag();

    String getOperatorId();
}
