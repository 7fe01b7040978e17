// Stand-in for the unserved apkplug plugin framework: progress of the bundle boot.
package org.spark.apkplug.service;

public interface AsyncEventListener {

    void onFinish(int statusCode);

    void onProgress(int loadCount, int totalCount);
}
