package com.example.android.uamp.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import kotlin.jvm.functions.Function2;

/**
 * Each result is passed to the callback on the thread the handler belongs to.
 */
public final class MusicServiceConnection$sendCommand$2 extends ResultReceiver {
    public final Function2 $callback;

    public MusicServiceConnection$sendCommand$2(Function2 callback, Handler handler) {
        super(handler);
        this.$callback = callback;
    }

    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        // The result code and bundle are forwarded unchanged, including a null bundle.
        this.$callback.invoke(i, bundle);
    }
}
