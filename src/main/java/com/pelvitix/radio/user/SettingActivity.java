/*
 * Settings screen that reads two boolean preferences into switches and writes each toggle straight
 * back. It also shows the version and cache size, and opens dialogs or screens for country, cache
 * clearing, submitting a radio link and logging out. onCreate sets both switch states before it
 * attaches their change listeners, so loading the saved values does not write them back. Logout
 * visibility follows the current account, both at creation and on each AuthResultEvent from the
 * shared event bus. That subscription is kept in the base class's disposables.
 */
package com.pelvitix.radio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.country.CountryLanguageSelectDialog;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.account.login.LoginListener;
import lib.app.common.base.App2;
import app.config.AppConfig;
import app.core.common.event.AuthResultEvent;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import download.util.RadioShortcuts;

import io.reactivex.disposables.Disposable;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{
  public SwitchMaterial dataReminderSwitch;
  public SwitchMaterial pushSwitch;
  public View changeCountryView;
  public View clearCacheView;
  public View submitRadioView;
  public View logoutView;
  public TextView cacheSizeText;

  /**
   * A null context falls back to the application context. Any non-Activity context gets
   * FLAG_ACTIVITY_NEW_TASK, since Android requires that flag to start an activity from outside an
   * activity.
   */
  public static void start(Context context) {
    if(context == null)
      context = App.getAppContext();

    Intent intent = new Intent(context,SettingActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);

    TextView titleTv = findViewById(R.id.title);
    AppCompatImageView backIv = findViewById(R.id.iv_back);
    TextView versionText = findViewById(R.id.tv_version);

    titleTv.setText(R.string.action_settings);
    backIv.setOnClickListener((view)->{
      onBackPressed();
    });
    // The version string is built from the name and the numeric code through the version_prefix
    // format resource.
    versionText.setText(getString(R.string.version_prefix,AppConfig.getVersionName(),AppConfig.versionCode));

    dataReminderSwitch = findViewById(R.id.switch_data_reminder);
    pushSwitch = findViewById(R.id.switch_push);
    changeCountryView = findViewById(R.id.view_change_country);
    clearCacheView = findViewById(R.id.view_clear_cache);
    submitRadioView = findViewById(R.id.view_submit_internet_radio);
    logoutView = findViewById(R.id.view_logout);
    cacheSizeText = findViewById(R.id.tv_cache_size);

    // Both switches default to on when their keys have never been written.
    dataReminderSwitch.setChecked(CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_data_reminder",true));
    pushSwitch.setChecked(CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_push",true));
    cacheSizeText.setText(CommonUtilsKt.getCacheSizeText(App2.instance));

    // Logout is hidden while AccountHelper has no account and shown otherwise.
    logoutView.setVisibility(AccountHelper.getInstance().getAccount() == null ? View.GONE : View.VISIBLE);

    dataReminderSwitch.setOnCheckedChangeListener((compoundButton,checked)->{
      // apply stores the new value in memory at once and writes it to disk in the background.
      CommonUtilsKt.getSettingsPrefs().edit().putBoolean("key_setting_data_reminder",checked).apply();
    });

    pushSwitch.setOnCheckedChangeListener((compoundButton,checked)->{
      CommonUtilsKt.getSettingsPrefs().edit().putBoolean("key_setting_push",checked).apply();
    });

    changeCountryView.setOnClickListener(this);
    clearCacheView.setOnClickListener(this);
    submitRadioView.setOnClickListener(this);
    logoutView.setOnClickListener(this);

    // show or hide logout whenever the login state changes
    Disposable disposable = EventBus.InstanceHolder.instance.bus.ofType(AuthResultEvent.class)
        .compose(CommonUtilsKt::observeOnMainFlowable)
        .subscribe(event -> {
          logoutView.setVisibility(AccountHelper.getInstance().getAccount() == null ? View.GONE : View.VISIBLE);
        });
    disposables.add(disposable);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_change_country:
        // The dialog is opened with "setting" as its source string and two true flags.
        new CountryLanguageSelectDialog(this,"setting",true,true).show();
        break;
      case R.id.view_clear_cache:
        new MaterialAlertDialogBuilder(this,R.style.dialog)
            .setMessage(R.string.clear_all_caches)
            .setPositiveButton(R.string.confirm,(dialog,which) -> {
              // The cache size is read again after clearing, so the row shows the new size.
              CommonUtilsKt.clearCache(App2.instance);
              cacheSizeText.setText(CommonUtilsKt.getCacheSizeText(App2.instance));
            })
            .setNegativeButton(R.string.cancel,null)
            .show();
        break;
      case R.id.view_submit_internet_radio:
        AccountHelper accountHelper = AccountHelper.getInstance();
        // Runs once the login request finishes. The submit screen opens only when an account is
        // returned; with a null account nothing happens.
        LoginListener loginListener = (account, result) -> {
          if (account != null) {
            SubmitInternetRadioActivity.start(SettingActivity.this);
          }
        };
        // not logged in yet: report that the sign-up page is opened
        if (accountHelper.getAccount() == null) {
          ReportItem.Builder reportItem = new ReportItem.Builder();
          reportItem.action = "open_signup_page";
          reportItem.sourceType = SettingActivity.class.getSimpleName();
          RadioShortcuts.report(reportItem.build());
        }
        // requestLogin is called whether or not an account already exists; the report above is
        // sent only in the logged-out case.
        accountHelper.requestLogin(loginListener);
        break;
      case R.id.view_logout:
        new MaterialAlertDialogBuilder(this,R.style.dialog)
            .setMessage(getString(R.string.logout_alert_des,AccountHelper.getInstance().getDisplayName()))
            .setPositiveButton(R.string.log_out,(dialog,which) -> {
              // After logout2 this settings screen closes itself.
              AccountHelper.getInstance().logout2();
              finish();
            })
            .setNegativeButton(R.string.cancel,null)
            .show();
        break;
      default:
        break;
    }
  }
}
