/*
 * An invisible activity that takes a push message as JSON from the message extra, passes it to the
 * push service with service_type "message", and closes. First it initialises the push manager and
 * makes the status and navigation bars transparent with light-mode icons. Any exception is logged,
 * and finish runs in the finally block, so the activity closes even when handling fails.
 */
package com.transsion.pushui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.StatusBarUtils;

import app.city.AppUtils;
import app.context.AppContextHolder;

public class TransparentActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            PushLogUtils.LOG.info("Transparent pages onCreate");

            PushManager.getInstance().init(getApplicationContext());

            StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
            StatusBarUtils.setStatusBarLightMode(this.getWindow(),true);
            StatusBarUtils.setNavigationBarColor(this, android.R.color.transparent);
            StatusBarUtils.setNavigationBarLightMode(this,true);

            String messageJson = getIntent().getStringExtra("message");
            // With a missing or empty extra, the activity only does its setup and then finishes.
            if (!TextUtils.isEmpty(messageJson)) {

                // The JSON is parsed into a PushMessage and serialised again rather than passed
                // straight through, so the service receives the form AppUtils produces.
                PushMessage message = AppUtils.parseJson(messageJson,PushMessage.class);
                Bundle bundle = new Bundle();
                bundle.putString("message", AppUtils.serializeToJson(message));
                bundle.putString("service_type", "message");
                // The application context from the holder is used rather than this activity, which
                // finishes straight after.
                ServiceUtils.startTargetIntentService(AppContextHolder.getContext(),bundle);

            }

        }catch (Exception e){
            PushLogUtils.LOG.error("Transparent page exception，e:" + e.getMessage());
        }finally {
            finish();
        }


    }
}
