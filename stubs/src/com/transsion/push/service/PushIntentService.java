// Stand-in for the unserved Transsion push SDK: the push service for API levels below 26.
package com.transsion.push.service;

import android.app.IntentService;
import android.content.Intent;

public class PushIntentService extends IntentService {

    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushServiceWork.handle(getApplicationContext(), intent);
    }
}
