// Stand-in for the unserved NetEase base-service library: the host app's information service.
package com.netease.tech.baseservice;

public interface AppInfoService {

    String getChannel();

    String getUserAgent();

    String getVersion();

    String getVersionCode();

    int getAPILevel();

    String getProduct();

    boolean isTest();
}
