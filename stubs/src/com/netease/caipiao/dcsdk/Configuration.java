// Stand-in for the unserved NetEase data-collection SDK: its configuration, whose chained
// setters take the settings and keep none (the SDK records nothing).
package com.netease.caipiao.dcsdk;

import android.content.Context;

import java.util.ArrayList;

public class Configuration {

    public Configuration(Context context, String appKey, String deviceId, String channel) {
    }

    public Configuration setSnapshotMode(int snapshotMode) {
        return this;
    }

    public Configuration setAppPackageNames(ArrayList<String> appPackageNames) {
        return this;
    }

    public Configuration setFragmentPages(ArrayList<String> fragmentPages) {
        return this;
    }

    public Configuration setForGame(boolean forGame) {
        return this;
    }

    public Configuration setEnableReportLocation(boolean enableReportLocation) {
        return this;
    }

    public Configuration setCustomEventReportUrl(String customEventReportUrl) {
        return this;
    }

    public Configuration checkNavigationBar() {
        return this;
    }

    public Configuration configPages(boolean configPages) {
        return this;
    }
}
