// Stand-in for the unserved Transsion push SDK: a push message, as parsed from its JSON form.
package com.transsion.push.bean;

public class PushMessage {
    public long messageId;
    public int type;
    public String timeStamp;
    public String rpkg;
    public String packageName;
    public String pkgId;
    public String transData;
    public String notiIcon;
    public String notiSmallIcon;
    public String notiImgEx;
}
