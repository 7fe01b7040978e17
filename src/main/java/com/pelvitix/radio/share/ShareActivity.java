/*
 * Shows the share bottom sheet for the "text" extra, and finishes at once when that extra is
 * missing. ShareDialogFragment.onDismiss finishes this activity once the sheet closes.
 */
package com.pelvitix.radio.share;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public class ShareActivity extends FragmentActivity {

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("text");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        String url = getIntent().getStringExtra("linkUrl");
        if (text != null) {
            handler = new Handler();
            // The Handler is created on the main thread, so the dialog is shown in a later
            // main-loop message, after onCreate has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // No content ID or source type is passed, and the referrer is empty; the
                    // factory only rejects null share text and a null referrer.
                    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(null, null, text,"");
                    shareDialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
                    handler.removeCallbacks(this);
                }
            });
        } else {
            finish();
        }
    }
}
