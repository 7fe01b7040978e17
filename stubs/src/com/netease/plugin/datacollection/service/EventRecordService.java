// Stand-in for the unserved NetEase data-collection plugin: its event-record service.
package com.netease.plugin.datacollection.service;

public interface EventRecordService {
}
