// Stand-in for the unserved NetEase data-collection plugin: keeps the uploaded reports in
// memory instead of sending them.
package com.netease.plugin.datacollection.service.impl;

import android.os.Bundle;

import com.netease.plugin.datacollection.service.NewsDataService;

import java.util.ArrayList;
import java.util.List;

public class NewsDataServiceImpl implements NewsDataService {

    private final List<Bundle> uploaded = new ArrayList<>();

    @Override
    public synchronized void uploadNewsData(Bundle data) {
        uploaded.add(new Bundle(data));
    }

    public synchronized List<Bundle> getUploaded() {
        return new ArrayList<>(uploaded);
    }
}
