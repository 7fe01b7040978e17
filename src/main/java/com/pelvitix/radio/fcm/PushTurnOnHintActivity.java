/*
 * Shows a portrait prompt that asks the user to turn on notifications, with three buttons handled
 * in onClick. Turn on opens a settings screen, chosen by device and API level, when notifications
 * are disabled. It then sets the app's notification preference on, reports the tap and closes. Not
 * show again stores a flag in the push_config preferences and reports it, and Not now just closes.
 */
package com.pelvitix.radio.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import lib.app.common.base.App2;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.city.AppUtils;
import app.push.NotificationPermissionChecker;

public class PushTurnOnHintActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void finish() {
        // Passing 0 for both animations makes the prompt close with no transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.tv_not_show_again: {
                // permission_not_show is written with apply, which saves it in the background.
                App2.instance.getSharedPreferences("push_config", Context.MODE_PRIVATE).edit().putBoolean("permission_not_show", true).apply();
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.action = "btn_clk";
                builder.refer = "refer_push_not_show_again";
                RadioUtils.reportNewsEvent(builder.build());
                finish();
                break;
            }
            case R.id.tv_not_now: {
                // No report is sent for Not now.
                finish();
                break;
            }
            case R.id.tv_turn_on: {
                // A settings screen opens only while NotificationPermissionChecker reports
                // notifications as disabled for this app.
                if (!NotificationPermissionChecker.isNotificationEnabled(this)) {
                    // Devices that AppUtils.isXiaomiDevice flags go to the app details screen and
                    // not to the notification settings page.
                    if (AppUtils.isXiaomiDevice()) {
                        //xiaomi
                        try {
                            Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent1.setData(Uri.fromParts("package", App2.instance.getPackageName(), null));
                            // A failure to start this screen is only logged; the code below still
                            // sets the preference on, reports and closes.
                            startActivityForResult(intent1, 999);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The app's uid is read once and placed in the extras of the settings
                        // intent below.
                        int applicationUid = getApplicationInfo().uid;
                        Intent intent = null;
                        try {
                            // API 21 and up get the app notification settings action with
                            // app_package and app_uid extras. API 19 gets the app details page for
                            // this package. Any other level, such as 20, falls through to the
                            // general settings screen.
                            if (Build.VERSION.SDK_INT >= 21) {
                                intent = new Intent();
                                if (Build.VERSION.SDK_INT >= 26) {
                                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, App2.instance.getPackageName());
                                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationUid);
                                }
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", App2.instance.getPackageName());
                                intent.putExtra("app_uid", applicationUid);
                            } else if (Build.VERSION.SDK_INT == 19) {
                                intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + App2.instance.getPackageName()));
                            } else {
                                intent = new Intent(Settings.ACTION_SETTINGS);
                            }
                            // Every settings launch in this method uses request code 999.
                            startActivityForResult(intent, 999);
                        } catch (Exception e) {
                            // If the chosen screen cannot be started, the general settings screen
                            // opens instead.
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 999);
                            e.printStackTrace();
                        }
                    }
                    // The preference is set on as soon as settings open, before the user has
                    // changed anything there.
                    CommonUtilsKt.setNotificationOn(true);
                } else if (!CommonUtilsKt.getNotificationOn()) {
                    CommonUtilsKt.setNotificationOn(true);
                }
                // Every Turn on tap is reported and closes the prompt, whichever branch ran.
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.action = "btn_clk";
                builder.refer = "refer_push_turn_on";
                RadioUtils.reportNewsEvent(builder.build());
                finish();
                break;
            }
            default:
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            // Ignore failures to lock the orientation
        }
        setContentView(R.layout.activity_push_turn_on_hint);
        findViewById(R.id.tv_turn_on).setOnClickListener(this);
        findViewById(R.id.tv_not_now).setOnClickListener(this);
        findViewById(R.id.tv_not_show_again).setOnClickListener(this);
    }
}
