/*
 * Adds device fields to an event payload: task id, time zone offset, gaid and a visitorId filled
 * from AppUtils.getVersionName.
 */
package app.data.event;

import android.text.TextUtils;
import android.util.Log;

import app.city.AppUtils;
import app.util2.DeviceUtil;

import org.json.JSONObject;

public class DeviceInfo implements JsonBuildable {
    public long taskId;
    public String visitorId = "";
    public String timeZone = "";
    public String gaid;

    public DeviceInfo() {
        visitorId = AppUtils.getVersionName();
        timeZone = DeviceUtil.getGmtOffset();
    }


    @Override
    public void buildJson(JSONObject jpa) {
        try {
            jpa.put("tid", taskId);
            jpa.put("tz", timeZone);
            jpa.put("gaid", gaid);
            // Without a gaid, the aid from app.common.device.DeviceInfo, a different class from
            // this one, is added.
            if (TextUtils.isEmpty(gaid)) {
                jpa.put("aid", app.common.device.DeviceInfo.getAid());
            }
            jpa.put("vid", visitorId);
        } catch (Exception e) {
            DeviceUtil.logger.log(Log.getStackTraceString(e));
        }
    }
}
