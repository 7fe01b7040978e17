package com.app.hubert.guide.lifecycle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.guide.task.Task;

/**
 * androidx 包下 Fragment 的版本
 */
public class V4ListenerFragment extends Fragment {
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
            // Runs after the androidx teardown in super, and only here; the other lifecycle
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
