/*
 * Full-screen, zoomable avatar viewer that can save the shown image and, for the user's own
 * avatar, start a change flow. Download and both photo sources check runtime permissions first.
 * When a permission is missing they request it with code 1 (save), 2 (camera plus storage) or 3
 * (storage for the album). onRequestPermissionsResult resumes the matching action only when every
 * permission was granted. A picked or captured image goes to AvatarCropActivity with request code
 * 10001; its OK result reloads the avatar from AccountHelper and returns RESULT_OK to this
 * activity's caller.
 */
package com.pelvitix.radio.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvitix.common.base.BaseActivity;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import app.user.marker.UserMarker;
import app.city.AppUtils;

public class UserAvatarPreviewActivity extends BaseActivity implements View.OnClickListener
    , ChangeAvatarDialogFragment.AvatarOptionListener
{
  /**
   * Read from the KEY_IS_ME extra, default false. It only decides whether the change-photo control
   * is visible.
   */
  public boolean isMe;
  /**
   * Image being shown. It starts as the KEY_IMG_URL extra and is replaced by the account avatar
   * after a successful crop, so a later save downloads the new image.
   */
  public String imageUrl;
  public PhotoView photoView;

  /**
   * The context must be an Activity, because no FLAG_ACTIVITY_NEW_TASK is added here.
   */
  public static void start2(Context context,boolean isMe,String url) {
    Intent intent = new Intent(context,UserAvatarPreviewActivity.class);
    intent.putExtra("KEY_IS_ME",isMe);
    intent.putExtra("KEY_IMG_URL",url);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_avatar_preview);

    isMe = getIntent().getBooleanExtra("KEY_IS_ME",false);
    imageUrl = getIntent().getStringExtra("KEY_IMG_URL");
    AppCompatImageView backView = findViewById(R.id.iv_back);
    AppCompatImageView downloadView = findViewById(R.id.iv_download);
    photoView = findViewById(R.id.photo_view);
    View changePhotoView = findViewById(R.id.change_photo);

    changePhotoView.setVisibility(isMe ? View.VISIBLE : View.GONE);

    backView.setOnClickListener(this);
    downloadView.setOnClickListener(this);
    changePhotoView.setOnClickListener(this);

    // An empty or missing URL shows the default avatar drawable directly; otherwise that same
    // drawable is used as both placeholder and error image.
    if(!TextUtils.isEmpty(imageUrl)) {
      CommonUtilsKt.loadImageWithPlaceholder(this,imageUrl,photoView,R.drawable.ic_avatar_default,R.drawable.ic_avatar_default);
    } else {
      photoView.setImageResource(R.drawable.ic_avatar_default);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_download:
        if(AppUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          saveImage();
        } else {
          ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },1);
        }
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.change_photo:
        ChangeAvatarDialogFragment dialogFragment = new ChangeAvatarDialogFragment();
        Bundle arguments = new Bundle();
        // View-photo is switched off in the dialog because this screen already shows the photo.
        arguments.putBoolean("KEY_SHOW_VIEW_PHOTO",false);
        dialogFragment.setArguments(arguments);
        dialogFragment.listener = this;
        dialogFragment.show(getSupportFragmentManager(),null);
        break;
    }
  }

  public final void saveImage() {
    String url = imageUrl;
    if(TextUtils.isEmpty(url)) {
      return;
    }
    // Files are written under a fixed folder at the root of external storage.
    String dir = Environment.getExternalStorageDirectory().getPath() + "/Soundi/";
    UserMarker resultListener = new UserMarker() {
      @Override
      public void onImageSaved() {
        // The saved callback moves to the UI thread before showing the toast, because downloadFile
        // runs on the worker thread started below.
        runOnUiThread(() -> AppUtils.showToastRes(R.string.image_saved));
      }
    };

    if(TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
      return;
    }
    new Thread(()-> {
      AppUtils.downloadFile(url,dir,resultListener,UserAvatarPreviewActivity.this);
    }).start();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    if(requestCode == 1) {
      // Access counts as granted only if the array is non-empty and every entry is
      // PERMISSION_GRANTED. For example, an empty array gives false, and [GRANTED, DENIED] stops
      // at the second entry with false.
      boolean granted = grantResults.length > 0;
      for(int result : grantResults) {
        granted = result == PackageManager.PERMISSION_GRANTED;
        if(!granted)
          break;
      }

      if(granted) {
        saveImage();
      }
    } else if(requestCode == 2) {
      boolean granted = grantResults.length > 0;
      for(int result : grantResults) {
        granted = result == PackageManager.PERMISSION_GRANTED;
        if(!granted)
          break;
      }

      if (granted) {
        AppUtils.startCameraCapture(this);
      }
    } else if(requestCode == 3) {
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

  @Override
  public void onActivityResult(int requestCode,int resultCode,@Nullable Intent data) {
    super.onActivityResult(requestCode,resultCode,data);
    // Result 101 takes the image URI from the returned Intent; 102 ignores data and reads the URI
    // from AppUtils.getPhotoUri. Both hand the URI to cropping with code 10001.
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
    } else if(requestCode == 10001) {
      if(resultCode == RESULT_OK) {
        // The crop result's Intent is not read. The new avatar URL comes from the account info
        // held by AccountHelper.
        imageUrl = AccountHelper.getInstance().accountInfo.avatar;
        if(!TextUtils.isEmpty(imageUrl)) {
          CommonUtilsKt.loadImageWithPlaceholder(this,imageUrl,photoView,R.drawable.ic_avatar_default,R.drawable.ic_avatar_default);
        } else {
          photoView.setImageResource(R.drawable.ic_avatar_default);
        }
        // Tells the activity that opened this preview that the avatar changed.
        setResult(RESULT_OK);
      }
    }
  }

  @Override
  public void onViewPhoto() {
  }

  @Override
  public void onChooseAlbum() {
    if(AppUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      AppUtils.pickImage(this);
    } else {
      ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },3);
    }
  }

  @Override
  public void onTakePhoto() {
    if(AppUtils.hasPermission(this,Manifest.permission.CAMERA)
        && AppUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      AppUtils.startCameraCapture(this);
    } else {
      ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE },2);
    }
  }
}
