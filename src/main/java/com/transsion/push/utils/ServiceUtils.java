/*
 * Starts push message handling in a background service, choosing the route by platform level. From
 * API 26 the work is enqueued on the job intent service. Below that, a plain service is started,
 * and if that throws, API 21 and above fall back to enqueuing the job. Errors on the job route are
 * logged, not rethrown.
 */
package com.transsion.push.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.transsion.push.bean.PushMessage;
import com.transsion.push.service.PushIntentService;
import com.transsion.push.service.PushJobIntentService;

import app.util.DialogHelper;

public final class ServiceUtils {

    public static void startTargetIntentService(PushMessage message){

    }

    public static void startTargetIntentService(Context context, Bundle extras){

        Intent intent = new Intent();
        // The caller's extras travel on the intent to whichever service handles it.
        intent.putExtras(extras);
        // From API 26 the platform restricts starting background services, so the work is enqueued
        // as a job instead.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                intent.setComponent(new ComponentName(context, PushJobIntentService.class));
                // Every enqueue here uses job id 1003, so all push work shares one job identity.
                PushJobIntentService.enqueueWork(context,
                        PushJobIntentService.class,
                        1003, intent, false);
            } catch (Exception e) {
                DialogHelper.logException(e, DialogHelper.buildMessage("start job intent service exception, e:"), PushLogUtils.LOG);
            }
        }else {
            try {
                intent.setComponent(new ComponentName(context, PushIntentService.class));
                context.startService(intent);
            }catch (Exception e){
                // Fall back to the job service where it is available
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        intent.setComponent(new ComponentName(context, PushJobIntentService.class));
                        PushJobIntentService.enqueueWork(context,
                                PushJobIntentService.class,
                                1003, intent, false);
                    } catch (Exception ex) {
                        DialogHelper.logException(ex, DialogHelper.buildMessage("start job intent service exception, e:"), PushLogUtils.LOG);
                    }
                }
            }
        }

    }
}
