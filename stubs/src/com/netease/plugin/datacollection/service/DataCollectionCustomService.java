// Stand-in for the unserved NetEase data-collection plugin: its configuration service.
package com.netease.plugin.datacollection.service;

public interface DataCollectionCustomService {

    void resetAppkey(String appKey);
}
