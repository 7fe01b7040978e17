/*
 * Plain holder of five version-related strings and an integer updateType.
 */
package com.pelvitix.common.data;

public class VersionData {
    public String version;
    public String minorVer;
    public String url;
    public String desc;
    public String md5;
    //更新类型
    public int updateType;
}
