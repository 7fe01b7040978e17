// Stand-in for the unserved NetEase data-collection plugin: its content-report service.
package com.netease.plugin.datacollection.service;

import android.os.Bundle;

public interface NewsDataService {

    void uploadNewsData(Bundle data);
}
