package com.pelvitix.radio.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pelvitix.account.data.UploadAvatarResponseData;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.core.common.network.ServiceFactory;
import app.user.AvatarUploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Crops the picked image (the intent data) to its centre square, shown on screen as the square
 * preview. Confirm uploads it as the avatar (msg/radio/upload/avatar, then
 * patron/radio/account/info/avatar with the returned link) and finishes with RESULT_OK once the
 * server has taken it; the new url is then in AccountHelper.
 */
public class AvatarCropActivity extends BaseActivity {
    public static final int AVATAR_SIZE = 640;

    public Bitmap bitmap;
    public ImageView cropView;
    public TextView confirmButton;
    public ProgressBar progressBar;
    public Call<BaseResponse<UploadAvatarResponseData>> uploadCall;
    public Call<BaseResponse<String>> modifyCall;

    public static void start(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, AvatarCropActivity.class);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            Toast.makeText(this, R.string.avatar_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        int side = getResources().getDisplayMetrics().widthPixels;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropView = new ImageView(this);
        cropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cropView.setImageBitmap(bitmap);
        root.addView(cropView, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));

        LinearLayout buttonBar = new LinearLayout(this);
        TextView cancelButton = newButton(R.string.cancel);
        cancelButton.setOnClickListener(v -> finish());
        confirmButton = newButton(R.string.confirm);
        confirmButton.setOnClickListener(v -> upload());
        buttonBar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    public final TextView newButton(int textRes) {
        TextView button = new TextView(this);
        button.setText(textRes);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Reads the image scaled down by a power of two while both sides stay at least AVATAR_SIZE.
     * Null when the uri cannot be read as an image.
     */
    public final Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= AVATAR_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The centre square of the image, at most AVATAR_SIZE wide, as JPEG.
     */
    public final byte[] cropToSquare() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        if (side > AVATAR_SIZE) {
            square = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public final void upload() {
        confirmButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), cropToSquare());
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "avatar.jpg", image).build();
        ApiService apiService = ServiceFactory.create(ApiService.class);
        uploadCall = apiService.uploadAvatar(body);
        uploadCall.enqueue(new Callback<BaseResponse<UploadAvatarResponseData>>() {
            @Override
            public void onResponse(Call<BaseResponse<UploadAvatarResponseData>> call,
                                   Response<BaseResponse<UploadAvatarResponseData>> response) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                BaseResponse<UploadAvatarResponseData> res = response.body();
                if (response.isSuccessful() && res != null && res.bizCode == 10000 && res.data != null
                        && !TextUtils.isEmpty(res.data.link)) {
                    // The uploaded file becomes the avatar only once the profile points at it.
                    modifyCall = apiService.modifyUserAvatar(res.data.link);
                    modifyCall.enqueue(new AvatarUploadCallback(AvatarCropActivity.this, res.data.link));
                    return;
                }
                showUploadError(AvatarCropActivity.this, res != null && !TextUtils.isEmpty(res.message)
                        ? res.message : getString(R.string.avatar_failed));
            }

            @Override
            public void onFailure(Call<BaseResponse<UploadAvatarResponseData>> call, Throwable t) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                showUploadError(AvatarCropActivity.this, getString(R.string.avatar_failed));
            }
        });
    }

    /**
     * Shows the message and lets the user try again.
     */
    public static void showUploadError(AvatarCropActivity activity, String message) {
        activity.progressBar.setVisibility(View.GONE);
        activity.confirmButton.setEnabled(true);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server has taken url as the avatar: it is stored in AccountHelper and the screen closes
     * with RESULT_OK.
     */
    public static void onAvatarSaved(AvatarCropActivity activity, String url) {
        AccountHelper.getInstance().updateAvatar(url);
        Toast.makeText(activity, R.string.avatar_saved, Toast.LENGTH_SHORT).show();
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        if (modifyCall != null) {
            modifyCall.cancel();
        }
    }
}
