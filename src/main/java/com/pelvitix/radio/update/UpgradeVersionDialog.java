package com.pelvitix.radio.update;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.transsnet.more.radio.R;

import java.util.List;

/**
 * Optional-update prompt: lists what the new version brings, one entry per line, and tells the
 * listener whether the user chose to update or to cancel.
 */
public class UpgradeVersionDialog {

    public final Activity activity;
    public final List<String> details;
    public UpdateActionListener actionListener;

    public UpgradeVersionDialog(Activity activity, List<String> details) {
        this.activity = activity;
        this.details = details;
    }

    public void show() {
        new AlertDialog.Builder(activity, R.style.customAlertDialogStyle)
                .setTitle(R.string.new_version_found)
                .setMessage(TextUtils.join("\n", details))
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    if (actionListener != null) {
                        actionListener.onUpdate();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (actionListener != null) {
                        actionListener.onCancel();
                    }
                })
                .show();
    }

    public interface UpdateActionListener {

        void onCancel();

        void onUpdate();
    }
}
