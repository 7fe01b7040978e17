/*
 * Profile editing screen that shows the account's avatar and nickname and lets the user change
 * either. Tapping the avatar bar opens ChangeAvatarDialogFragment with view-photo enabled and this
 * activity as its listener. Its callbacks open the preview, the album or the camera, requesting
 * permissions with code 2 (storage) or 1 (camera plus storage) when needed. A returned image is
 * passed to AvatarCropActivity. Avatar and nickname are read from AccountHelper on creation and
 * again on every UserInfoEvent, so changes made on other screens show up here.
 */
package com.pelvitix.radio.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.pelvitix.account.data.AccountInfo;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.LineTextViewPanel;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import lib.app.common.event.UserInfoEvent;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.city.AppUtils;

import io.reactivex.disposables.Disposable;

public class UserInfoEditActivity extends BaseActivity implements View.OnClickListener
    ,ChangeAvatarDialogFragment.AvatarOptionListener
{

  public View backButton;
  public CircleImageView avatarView;
  public View avatarBar;
  public LineTextViewPanel nickNamePanel;

  /**
   * A null context falls back to the application context, and any non-Activity context gets
   * FLAG_ACTIVITY_NEW_TASK.
   */
  public static void start(Context context) {
    if(context == null)
      context = App.getAppContext();

    Intent intent = new Intent(context,UserInfoEditActivity.class);

    if(!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_info_edit);

    backButton = findViewById(R.id.iv_back);
    backButton.setOnClickListener((v) -> {
      onBackPressed();
    });

    avatarView = findViewById(R.id.iv_avatar);
    avatarBar = findViewById(R.id.avatar_bar);
    nickNamePanel = findViewById(R.id.nick_name);

    avatarBar.setOnClickListener(this);
    nickNamePanel.setOnClickListener(this);

    // refresh avatar and nickname whenever the user info changes
    Disposable disposable = EventBus.InstanceHolder.instance.bus.ofType(UserInfoEvent.class)
        .compose(CommonUtilsKt::observeOnMainFlowable)
        .subscribe(event -> {
          refreshAvatar();
          refreshNickName();
        });
    disposables.add(disposable);

    // Fills the views once at the start; the event subscription above only covers later changes.
    refreshAvatar();
    refreshNickName();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.avatar_bar:
        ChangeAvatarDialogFragment dialogFragment = new ChangeAvatarDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("KEY_SHOW_VIEW_PHOTO",true);
        dialogFragment.setArguments(arguments);
        dialogFragment.listener = this;
        dialogFragment.show(getSupportFragmentManager(),null);
        break;
      case R.id.nick_name:
        // Nothing opens while no account info is loaded. Otherwise the current nickname is passed
        // to ChangeUserInfoActivity.
        if(getAccountInfo() != null) {
          ChangeUserInfoActivity.start(this,1,getAccountInfo().nickname);
        }
        break;
    }
  }

  @Override
  public void onViewPhoto() {
    AccountInfo accountInfo = getAccountInfo();
    if(accountInfo != null && !TextUtils.isEmpty(accountInfo.avatar)) {
      // Opened with isMe true, so the preview shows its change-photo control.
      UserAvatarPreviewActivity.start2(this,true,AccountHelper.getInstance().accountInfo.avatar);
    }
  }

  @Override
  public void onActivityResult(int requestCode,int resultCode,@Nullable Intent data) {
    super.onActivityResult(requestCode,resultCode,data);
    // Result 101 uses the URI from data and 102 the one from AppUtils.getPhotoUri; both go to
    // cropping with request code 10001.
    if(requestCode == 101) {
      if(resultCode == RESULT_OK) {
        if(data != null) {
          Uri uri = data.getData();
          if(uri != null) {
            AvatarCropActivity.start(this,uri,10001);
          }
        }
      }
    } else if(requestCode == 102) {
      if(resultCode == RESULT_OK) {
        Uri uri = AppUtils.getPhotoUri(this);
        if(uri != null) {
          AvatarCropActivity.start(this,uri,10001);
        }
      }
    }
  }

  @Override
  public void onChooseAlbum() {
    if(AppUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      AppUtils.pickImage(this);
    } else {
      ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },2);
    }
  }

  @Override
  public void onTakePhoto() {
    if(AppUtils.hasPermission(this,Manifest.permission.CAMERA)
        && AppUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      AppUtils.startCameraCapture(this);
    } else {
      ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE },1);
    }
  }

  /**
   * Read from AccountHelper on each call. It can be null, and every caller here checks for that.
   */
  public final AccountInfo getAccountInfo() {
    return AccountHelper.getInstance().accountInfo;
  }

  public final void refreshAvatar() {
    AccountInfo accountInfo = getAccountInfo();
    // Without an avatar URL the view keeps whatever image it already shows.
    if(accountInfo != null && !TextUtils.isEmpty(accountInfo.avatar)) {
      CommonUtilsKt.loadImageWithPlaceholder(UserInfoEditActivity.this,accountInfo.avatar,avatarView,R.drawable.ic_avatar_default,R.drawable.ic_avatar_default);
    }
  }

  public final void refreshNickName() {
    AccountInfo accountInfo = getAccountInfo();
    if(accountInfo == null) {
      return;
    }

    String text = accountInfo.nickname;
    // Localized text shown on the right of the panel when the nickname is null or empty.
    String ph = getString(R.string.edit);
    if(!TextUtils.isEmpty(text)) {
      nickNamePanel.setRightText(text);
    } else {
      nickNamePanel.setRightText(ph);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    if(requestCode == 1) {
      // Codes here are swapped relative to the preview screen: 1 is camera plus storage and 2 is
      // storage for the album. The grant check fails on an empty array and stops at the first
      // denied entry.
      boolean granted = grantResults.length > 0;
      for(int result : grantResults) {
        granted = result == PackageManager.PERMISSION_GRANTED;
        if(!granted)
          break;
      }

      if (granted) {
        AppUtils.startCameraCapture(this);
      }
    } else if(requestCode == 2) {
      boolean granted = grantResults.length > 0;
      for(int result : grantResults) {
        granted = result == PackageManager.PERMISSION_GRANTED;
        if(!granted)
          break;
      }

      if(granted) {
        AppUtils.pickImage(this);
      }
    }
  }
}
