// Stand-in for the unserved NetEase data-collection SDK: its configuration, built by chained
// setters.
package com.netease.caipiao.dcsdk;

import android.content.Context;

import java.util.ArrayList;

public class Configuration {

    final Context context;
    final String appKey;
    final String deviceId;
    final String channel;
    int snapshotMode;
    ArrayList<String> appPackageNames = new ArrayList<>();
    ArrayList<String> fragmentPages = new ArrayList<>();
    boolean forGame;
    boolean enableReportLocation;
    String customEventReportUrl;
    boolean checkNavigationBar;
    boolean configPages;

    public Configuration(Context context, String appKey, String deviceId, String channel) {
        this.context = context;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public Configuration setSnapshotMode(int snapshotMode) {
        this.snapshotMode = snapshotMode;
        return this;
    }

    public Configuration setAppPackageNames(ArrayList<String> appPackageNames) {
        this.appPackageNames = appPackageNames;
        return this;
    }

    public Configuration setFragmentPages(ArrayList<String> fragmentPages) {
        this.fragmentPages = fragmentPages;
        return this;
    }

    public Configuration setForGame(boolean forGame) {
        this.forGame = forGame;
        return this;
    }

    public Configuration setEnableReportLocation(boolean enableReportLocation) {
        this.enableReportLocation = enableReportLocation;
        return this;
    }

    public Configuration setCustomEventReportUrl(String customEventReportUrl) {
        this.customEventReportUrl = customEventReportUrl;
        return this;
    }

    public Configuration checkNavigationBar() {
        this.checkNavigationBar = true;
        return this;
    }

    public Configuration configPages(boolean configPages) {
        this.configPages = configPages;
        return this;
    }
}
