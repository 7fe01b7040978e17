// Stand-in for the unserved Transsion push SDK: notification helpers.
package com.transsion.push.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationAssistUtils {

    public static boolean isOpenNotification(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
