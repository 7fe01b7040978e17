// Stand-in for the unserved Transsion push SDK: the push service run as queued work.
package com.transsion.push.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class PushJobIntentService extends JobIntentService {

    /**
     * Queues the intent for the service class under the job id. The last flag of the SDK's
     * signature is not used here.
     */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work, boolean flag) {
        JobIntentService.enqueueWork(context, cls, jobId, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PushServiceWork.handle(getApplicationContext(), intent);
    }
}
