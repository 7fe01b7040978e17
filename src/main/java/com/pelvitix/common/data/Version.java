package com.pelvitix.common.data;

import androidx.annotation.NonNull;

/**
 * <p>Title: 版本实体类</p>
 * <p>Description: 版本类,可将版本号字符串格式化,方便比较</p>
 */
public class Version implements Comparable<Version> {
    //存储版本号对应的三个字段
    public int major = 0;
    public int minor = 0;
    public int build = 0;
    //更新类型
    public int updateType = 0;
    public Version() {}

    public Version(String version, int type) {
        setVersion(version,type);
    }
    public int getBuild() {
        return build;
    }
    public int getMajor() {
        return major;
    }
    public int getMinor() {
        return minor;
    }
    public String getString() {
        return major + "." + minor + "." + build;
    }
    public int getUpdateType() {
        return updateType;
    }
    /**
     * Parts not given keep their previous values, 0 on a new object, so "2.5" becomes 2.5.0. A
     * non-numeric part stops parsing: "1.x.3" gives 1.0.0, and updateType is still set. A null
     * string zeroes all three parts and leaves updateType unchanged.
     */
    private void setVersion(String version,int type) {
        String[] str = null;
        try {
            str = version.split("\\.");
        } catch (Exception e) {
            // nothing
        }
        if (str == null) {
            //置0并返回
            major = 0;
            minor = 0;
            build = 0;
            return;
        }
        try {
            //开始设置版本号各个部分具体值
            if (str.length > 0) {
                major = Integer.parseInt(str[0]);
            }
            if (str.length > 1) {
                minor = Integer.parseInt(str[1]);
            }
            if (str.length > 2) {
                build = Integer.parseInt(str[2]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        updateType = type;
    }
    public void setBuild(int build) {
        this.build = build;
    }
    public void setMajor(int major) {
        this.major = major;
    }
    public void setMinor(int minor) {
        this.minor = minor;
    }
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    // Compares this object to the specified object to determine their relative
    // order.
    //
    // <b/>important:</b> this class has a natural ordering that is inconsistent
    // with equals.
    //
    // @param another the object to compare to this instance.
    // @return a negative integer if this instance is less than {@code another};
    // a positive integer if this instance is greater than
    // {@code another}; 0 if this instance has the same order as
    // {@code another}.
    @Override
    public int compareTo(@NonNull Version another) {
        if (this.major != another.getMajor()) {
            return major - another.getMajor();
        }
        if (this.minor != another.getMinor()) {
            return minor - another.getMinor();
        }
        // Build matters only when the update types differ and this one is 1. Otherwise equal major
        // and minor compare as 0.
        if (updateType!=another.getUpdateType()){
            if (updateType == 1){
                return build - another.getBuild();
            }
        }
        return 0;
    }
}
