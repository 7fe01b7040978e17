// Stand-in for the unserved NetEase data-collection plugin: the event-record service (the app
// only registers it).
package com.netease.plugin.datacollection.service.impl;

import com.netease.plugin.datacollection.service.EventRecordService;

public class EventRecordServiceImpl implements EventRecordService {
}
