/*
 * Screen with a single link field that sends the entered text to the server as an internet radio
 * submission. The submit button reads the field, giving null when its editable is null, and passes
 * the text to submitRadio. submitRadio skips empty input, sends the request and closes the screen
 * at once. The outcome is reported later by a toast on the application context.
 */
package com.pelvitix.radio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.App;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubmitInternetRadioActivity extends BaseActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, SubmitInternetRadioActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_submit_internet_radio);

    TextView cancelView = findViewById(R.id.tv_back);
    TextView submitView = findViewById(R.id.tv_submit);
    TextInputEditText linkEdit = findViewById(R.id.edit_link);

    cancelView.setOnClickListener(v -> {
      onBackPressed();
    });
    submitView.setOnClickListener(v -> {
      String link = linkEdit.getText() != null ? linkEdit.getText().toString() : null;
      submitRadio(link);
    });
  }

  public final void submitRadio(String link) {
    // TextUtils.isEmpty treats both null and a zero-length string as empty, so nothing is sent and
    // the screen stays open.
    if (TextUtils.isEmpty(link)) {
      return;
    }
    ApiService apiService = ServiceFactory.create(ApiService.class);
    apiService.submitInternetRadio(link)
        .compose(CommonUtilsKt::ioToMainThread)
        .subscribe(new Observer<BaseResponse>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResponse baseResponse) {
            // Only bizCode 10000 counts as accepted. Any other code is routed to onError with a
            // null Throwable, so both kinds of failure show the same toast.
            if (baseResponse.bizCode == 10000) {
              Toast.makeText(App.getAppContext(), R.string.submit_success, Toast.LENGTH_SHORT).show();
            } else {
              onError(null);
            }
          }

          @Override
          public void onError(Throwable e) {
            Toast.makeText(App.getAppContext(), R.string.submit_failed, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onComplete() {

          }
        });
    // Runs right after subscribing and before any response, which is why the toasts use
    // App.getAppContext rather than this activity.
    finish();
  }
}
