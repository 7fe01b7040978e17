/*
 * Reports whether this app may post notifications, by reaching non-public platform calls through
 * reflection. On Android O and later it asks the notification manager's internal service whether
 * notifications are enabled for this package and uid. On older versions it checks the
 * POST_NOTIFICATION app op through AppOpsManager. Any reflection failure is logged and leaves the
 * result false.
 */
package app.push;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionChecker {

    public static boolean isNotificationEnabled(Context context) {
        boolean enable = false;
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            NotificationManager o = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Context app = context.getApplicationContext();
            ApplicationInfo ai = context.getApplicationInfo();
            String pkg = app.getPackageName();
            int uid = ai.uid;
            try {
                // getService is not public, so setAccessible is needed before invoking it; the
                // result is the internal service object used for the next lookup.
                Method serviceMethod = o.getClass().getDeclaredMethod("getService");
                serviceMethod.setAccessible(true);
                Object service = serviceMethod.invoke(o);
                serviceMethod = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                serviceMethod.setAccessible(true);
                enable = (Boolean) serviceMethod.invoke(service, pkg, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppOpsManager o = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Context app = context.getApplicationContext();
            ApplicationInfo ai = context.getApplicationInfo();
            String pkg = app.getPackageName();
            int uid = ai.uid;
            try {
                Class<?> c = Class.forName(AppOpsManager.class.getName());
                Field f = c.getDeclaredField("OP_POST_NOTIFICATION");
                Class<?> i = Integer.class;
                // The field is static, so the argument to getInt is ignored and the op code
                // constant is read.
                int _value = f.getInt(i);

                Method m = c.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Object r = m.invoke(o, _value, uid, pkg);
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                if ((Integer) r == AppOpsManager.MODE_ALLOWED) {
                    enable = true;
                } else {
                    enable = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                enable = false;
            }
        }
        return enable;
    }

}
