// Stand-in for the unserved apkplug plugin framework: the start properties the host hands in.
package org.spark.apkplug.framework;

public interface PropertyInstance {

    boolean Debug();

    String getProperty(String key);

    void setProperty(String key, String value);

    String[] AutoInstall();

    String[] AutoStart();
}
