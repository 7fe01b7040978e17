package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import androidx.annotation.Nullable;

import app.guide.task.Task;

/**
 * 生命周期监听Fragment，在onDestroyView时回调监听
 */
public class ListenerFragment extends Fragment {
    /**
     * Null means nothing runs when the view is destroyed; the class never sets it itself.
     */
    @Nullable
    public Task listener;


    public void setListener(Task listener) {
        this.listener = listener;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            // Runs after the platform teardown in super, and only here; the other lifecycle
            // callbacks never invoke the listener.
            listener.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
        }
    }
}
