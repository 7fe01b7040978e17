/*
 * Shows a push notification as a portrait pop-up and routes its buttons: close it, open the main
 * screen, or open the notification's link in MainActivity. onCreate and onNewIntent both read the
 * notification and an optional message id from the intent, then call bindNotification to fill the
 * views. onClick later reads the same notificationInfo field to report analytics and track the
 * push click. The static isShowing flag is set when the pop-up resumes or gets a new intent and is
 * cleared on destroy.
 */
package com.pelvitix.radio.fcm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvitix.radio.MainActivity;
import com.transsion.push.PushManager;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.player.control.PlayBackManager;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.push.ActiveDownloadTask;

import java.lang.reflect.Field;

public class BlockUpNotificationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared across instances. It is true from onResume or onNewIntent until onDestroy, and it
     * stays true while the activity is only paused or stopped.
     */
    public static boolean isShowing = false;

    public TextView titleView;
    public TextView contentView;
    public ImageView picView;
    public ImageView playIcon;
    /**
     * Set from the intent extras and null when the intent has no notification_info. In that case
     * onClick reports a null itemId and the picture, text and Read views do nothing.
     */
    public NotificationInfo notificationInfo;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void bindNotification(NotificationInfo info) {
        this.titleView.setText(info.title);
        this.contentView.setText(info.content);
        // TextUtils.isEmpty treats a null URL and an empty URL the same way, so both hide the
        // picture rather than leave an empty image slot.
        if (TextUtils.isEmpty(info.imageUrl)) {
            this.picView.setVisibility(View.GONE);
        } else {
            // ic_home_active is shown if the image fails to load.
            CommonUtilsKt.loadImageWithError(this,
                    info.imageUrl, this.picView, R.drawable.ic_home_active);
            this.picView.setVisibility(View.VISIBLE);
        }

        // The play icon is hidden for every notification, whatever it contains.
        this.playIcon.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_close: {
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.itemId = notificationInfo == null ? null : notificationInfo.link;
                builder.action = "btn_clk";
                builder.refer = "refer_pop_up_close";
                RadioUtils.reportNewsEvent(builder.build());
                finish();
                break;
            }
            case R.id.tv_other_news: {
                // Opens the main screen with no data URI, unlike the link views below.
                startActivity(new Intent(this, MainActivity.class));
                // A msgId of 0 or less is never passed to trackClick; this rule also applies on
                // the link path below.
                if (notificationInfo != null && notificationInfo.msgId > 0) {
                    PushManager.getInstance().trackClick(notificationInfo.msgId);
                }

                ReportItem.Builder builder = new ReportItem.Builder();
                builder.itemId = notificationInfo == null ? null : notificationInfo.link;
                builder.action = "btn_clk";
                builder.refer = "refer_pop_up_other_news";
                RadioUtils.reportNewsEvent(builder.build());
                finish();
                break;
            }
            case R.id.iv_pic:
            case R.id.tv_content:
            case R.id.tv_read:
                // With no notification or an empty link these three views do nothing and the
                // pop-up stays open.
                if (notificationInfo != null && !TextUtils.isEmpty(notificationInfo.link)) {
                    Uri uri = Uri.parse(notificationInfo.link);
                    String itemId = (String) CommonUtilsKt.parseQueryParams(uri).get("id");
                    Intent intent = new Intent(this, MainActivity.class);
                    // The link goes in as the intent data, so MainActivity receives the full URI
                    // with its query parameters.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    startActivity(intent);

                    ReportItem.Builder builder = new ReportItem.Builder();
                    // The Read button reports channel pop_up1, and taps on the picture or text
                    // report pop_up, so the report can tell the entry points apart.
                    builder.channelId = id == R.id.tv_read ? "pop_up1" : "pop_up";
                    builder.itemId = notificationInfo.link;
                    // The action name depends on whether ActiveDownloadTask treats the link as a
                    // system push.
                    builder.action = ActiveDownloadTask.isSystemPush(builder.itemId) ? "sys_push_click" : "action_push_click";
                    builder.refer = "referrer_push";
                    // Joins the brand and the API level with an underscore; for example, brand X
                    // on API 33 gives X_33.
                    builder.followTopics = Build.BRAND + "_" + Build.VERSION.SDK_INT;
                    RadioUtils.reportNewsEvent(builder.build());

                    if (notificationInfo.msgId > 0) {
                        PushManager.getInstance().trackClick(notificationInfo.msgId);
                    }
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            // Ignore failures to lock the orientation
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_block_up_notification);
        this.titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);
        this.picView = findViewById(R.id.iv_pic);
        this.contentView.setOnClickListener(this);
        this.picView.setOnClickListener(this);
        this.playIcon = findViewById(R.id.iv_play_icon);
        View close = findViewById(R.id.tv_close);
        close.setOnClickListener(this);
        View openOtherNews = findViewById(R.id.tv_other_news);
        openOtherNews.setOnClickListener(this);
        View read = findViewById(R.id.tv_read);
        read.setOnClickListener(this);
        this.notificationInfo = getIntent().getParcelableExtra("notification_info");
        long transsionMsgId = getIntent().getLongExtra("transsion_msg_id", 0);
        if (this.notificationInfo != null) {
            // The transsion_msg_id extra overrides the parcel's msgId only when it is positive. A
            // missing extra defaults to 0 and keeps the parcel's own value.
            if (transsionMsgId > 0) {
                notificationInfo.msgId = transsionMsgId;
            }
            // With no notification, the views keep their layout defaults.
            bindNotification(this.notificationInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
        // When the pop-up goes away it marks the play scene as left, and it calls the setter only
        // if the flag is not already set.
        if (!PlayBackManager.getInstance().isLeavePlayScene()) {
            PlayBackManager.getInstance().setLeavePlayScene(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isShowing = true;
        // setIntent makes getIntent return the new intent, so the reads below see its extras and
        // not those of the intent that created the activity.
        setIntent(intent);
        this.notificationInfo = getIntent().getParcelableExtra("notification_info");
        long transsionMsgId = getIntent().getLongExtra("transsion_msg_id", 0);
        if (this.notificationInfo != null) {
            if (transsionMsgId > 0) {
                notificationInfo.msgId = transsionMsgId;
            }
            bindNotification(this.notificationInfo);
        }
    }

    @Override
    public void onResume() {
        try {
            // If super.onResume throws, the catch sets Activity's private mCalled field through
            // reflection. The framework checks that field after onResume, so setting it keeps that
            // check from raising a second error, and the original exception is only logged.
            super.onResume();
        } catch (Exception e) {
            try {
                Field field = Activity.class.getDeclaredField("mCalled");
                field.setAccessible(true);
                field.setBoolean(this, true);
            } catch (IllegalAccessException | NoSuchFieldException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // isShowing is set even when super.onResume failed.
        isShowing = true;
    }

}
