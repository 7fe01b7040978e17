/*
 * Shows a centered dialog that warns about using mobile data, either for a download or for
 * playback depending on the scene. Cancel and OK behave alike. Each one saves a false
 * "key_setting_data_reminder" setting when the checkbox is ticked, dismisses the dialog and
 * reports an event tagged with the scene. Only OK calls the ConfirmListener. Every onCreate
 * reports a display event.
 */
package com.pelvitix.radio.download;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.transsnet.more.radio.R;

import app.report.ReportItem;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;

public class DataAlert extends AppCompatDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmListener listener;
    public String scene;

    /**
     * The scene picks the message text in onCreate and is sent as the refer of every report. If
     * listener is null, OK only dismisses the dialog and reports.
     */
    public DataAlert(Context context, String scene, ConfirmListener listener) {
        super(context, R.style.DefaultDialog);
        this.listener = listener;
        this.scene = scene;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_download);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 78% of the screen width, cast down to an int. For example, 1080 px ×
            // 0.78 = 842.4, which becomes 842 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.78f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }

        TextView tvInfo = findViewById(R.id.tv_info);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        CheckBox checkBox = findViewById(R.id.checkbox);

        if (tvInfo != null) {
            // Any scene other than these two leaves the layout's own default text.
            if ("data_download".equals(scene)) {
                tvInfo.setText(R.string.download_no_wifi_tip);
            } else if ("data_play".equals(scene)) {
                tvInfo.setText(R.string.play_no_wifi_tip);
            }
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                // A missing checkbox counts as unchecked. The same flag is reported as "1" or "0",
                // so the event records whether the user opted out.
                boolean notShow = checkBox != null && checkBox.isChecked();
                if (notShow) {
                    CommonUtilsKt.getSettingsPrefs()
                            .edit()
                            .putBoolean("key_setting_data_reminder", false)
                            .apply();
                }
                dismiss();

                RadioUtils.reportNewsEvent(new ReportItem.Builder()
                        .setAction("can")
                        .setRefer(scene)
                        .setActionParam(notShow ? "1" : "0")
                        .build());
            });
        }
        if (tvOk != null) {
            tvOk.setOnClickListener(v -> {
                boolean notShow = checkBox != null && checkBox.isChecked();
                if (notShow) {
                    CommonUtilsKt.getSettingsPrefs()
                            .edit()
                            .putBoolean("key_setting_data_reminder", false)
                            .apply();
                }
                dismiss();
                // The listener is copied to a local and null-checked. It runs only after dismiss.
                ConfirmListener listener = this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                RadioUtils.reportNewsEvent(new ReportItem.Builder()
                        .setAction("ok")
                        .setRefer(scene)
                        .setActionParam(notShow ? "1" : "0")
                        .build());
            });
        }

        // display Report
        ReportItem.Builder builder = new ReportItem.Builder();
        // Sets the builder fields directly, with action "01". The event fires each time onCreate
        // runs, not on each show.
        builder.action = "01";
        builder.refer = scene;
        RadioUtils.reportNewsEvent(builder.build());
    }
}
