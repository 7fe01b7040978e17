/*
 * A confirm/cancel alert built on a custom layout. The title is hidden when empty, and non-empty
 * content and button texts replace the layout's defaults. Each button tap notifies actionListener
 * and then dismisses the dialog, while back presses and outside touches do not close it.
 */
package com.pelvitix.radio.comment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.transsnet.more.radio.R;

public class DeleteAlertDialog extends AlertDialog {

    public Activity activity;
    public String title, content, cancelText, confirmText;
    /**
     * Must be set before the user taps. With no listener neither button does anything, and the
     * dialog cannot be cancelled any other way.
     */
    public DialogActionListener actionListener;

    public DeleteAlertDialog(Activity context, String title, String content, String cancelText, String confirmText) {
        super(context);
        this.activity = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    public void dismiss() {
        // A dismiss that arrives after the owning activity is finishing or destroyed is ignored.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_dialog);
        // 获取titkw控件，根据情况隐藏或者显示
        TextView title1 = findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            title1.setVisibility(View.GONE);
        } else {
            title1.setVisibility(View.VISIBLE);
            title1.setText(title);
        }
        // 获取曾文控件，如果提供的文字为null的话，使用默认提供的文字
        TextView contentText = findViewById(R.id.content);
        // Null or empty strings keep the text defined in the layout, here and for both buttons.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }

        TextView cancel = findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }

        TextView sure = findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            sure.setText(confirmText);
        }
        // 监听事件
        cancel.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancel();
                dismiss();
            }
        });

        sure.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onConfirm();
                dismiss();
            }
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The window background is made transparent after showing, so only the layout's own
        // background is drawn.
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public interface DialogActionListener {
        void onConfirm();

        void onCancel();
    }
}
