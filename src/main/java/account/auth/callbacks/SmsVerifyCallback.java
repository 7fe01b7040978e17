/*
 * Handles the reply to a call-number request made from the SMS verification fragment. Both
 * callbacks first clear the fragment's loading spinner and its pending-request field, then do UI
 * work only while the activity and fragment are still alive. A successful reply that carries both
 * a token and a number stores the token on the fragment. It then shows a dialog that cannot be
 * cancelled, whose dial and dialed buttons report to the fragment and whose close button uses
 * DialogCloseListener. Every other outcome shows a toast.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.VerifySmsFragment;
import com.pelvitix.common.data.BaseResponse;

import app.common.CommonUtilsKt;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class SmsVerifyCallback implements Callback<BaseResponse<JsonObject>> {
    public final VerifySmsFragment fragment;

    public SmsVerifyCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        // Reset before the liveness check, so the button and the pending request are cleared even
        // when no toast can be shown.
        fragment.callButton.setLoading(false);
        fragment.callNumberRequest = null;

        final Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            KeyboardUtil.showToast(StringIds.timeout);
        }
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        fragment.callButton.setLoading(false);
        fragment.callNumberRequest = null;

        final Activity activity = fragment.getActivity();
        // If the screen is gone, stop here; the state above is already reset and no dialog or
        // toast is created.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        boolean success = false;
        if (response.isSuccessful()) {
            BaseResponse<JsonObject> body = response.body();
            if (body != null) {
                // Value 10000 takes the dialog path, and 11706 shows its own toast and returns.
                // Any other value leaves success false and falls through to the generic toast at
                // the end.
                switch (body.bizCode) {
                    case 10000:
                        if (body.data != null) {
                            String requestId = CommonUtilsKt.getStringOrNull(body.data, "token");
                            String smsNumber = CommonUtilsKt.getStringOrNull(body.data, "smsNumber");
                            // Both strings must be non-empty. If either is null or "", success
                            // stays false and the generic toast is shown.
                            if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(smsNumber)) {
                                fragment.callRequestId = requestId;

                                LayoutInflater inflater = activity.getLayoutInflater();
                                View customView = inflater.inflate(LayoutRes.call, null);

                                TextView numberText = customView.findViewById(ViewId.number);
                                numberText.setText(smsNumber);

                                View dialedButton = customView.findViewById(ViewId.dialed);
                                // The number is kept as the view tag on both buttons, so the
                                // fragment's click handler can read it from whichever view was
                                // clicked.
                                dialedButton.setTag(smsNumber);
                                dialedButton.setOnClickListener(fragment);

                                View dialButton = customView.findViewById(ViewId.dial);
                                dialButton.setTag(smsNumber);
                                dialButton.setOnClickListener(fragment);

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.customAlertDialogStyle);
                                // Stored on the fragment because DialogCloseListener dismisses it
                                // through that field. setCancelable(false) means the back key does
                                // not close it.
                                fragment.dialog = builder.setView(customView).setCancelable(false).create();

                                customView.findViewById(ViewId.close)
                                        .setOnClickListener(new DialogCloseListener(fragment));

                                // Together with setCancelable(false), taps outside the dialog also
                                // leave it open.
                                fragment.dialog.setCanceledOnTouchOutside(false);
                                fragment.dialog.show();
                                success = true;
                            }
                        }
                        break;
                    case 11706:
                        KeyboardUtil.showToast(StringIds.line_busy);
                        return;
                }
                if (success) {
                    return;
                }
            }
        }
        // Reached on a non-2xx HTTP status, a null body, or value 10000 without usable token and
        // number data.
        KeyboardUtil.showToast(StringIds.wrong);
    }
}
