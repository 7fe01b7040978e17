// Stand-in for the unserved NetEase data-collection plugin: takes the app key it is given.
// Nothing is sent anywhere.
package com.netease.plugin.datacollection.service.impl;

import com.netease.plugin.datacollection.service.DataCollectionCustomService;

public class DataCollectionConfigServiceImpl implements DataCollectionCustomService {

    @Override
    public void resetAppkey(String appKey) {
    }
}
