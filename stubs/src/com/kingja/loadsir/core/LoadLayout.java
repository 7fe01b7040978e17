// Stand-in for the unserved LoadSir library: the layout put in the place of a target view. It
// holds the target (the success state) and the views of the registered states, and shows one
// of them at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;

    private final Callback.OnReloadListener reloadRelay = new Callback.OnReloadListener() {
        @Override
        public void onReload(View v) {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        }
    };

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(View content) {
        callbacks.put(SuccessCallback.class, new SuccessCallback());
        views.put(SuccessCallback.class, content);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(callback);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    show(callback);
                }
            });
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    void setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport != null) {
            transport.order(getContext(), obtainView(callback));
        }
    }

    private void show(Class<? extends Callback> callback) {
        View shown = obtainView(callback);
        for (Map.Entry<Class<? extends Callback>, View> entry : views.entrySet()) {
            View view = entry.getValue();
            if (view == shown) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(entry.getKey() == SuccessCallback.class ? View.INVISIBLE : View.GONE);
            }
        }
        currentCallback = callback;
    }

    private View obtainView(Class<? extends Callback> callback) {
        View view = views.get(callback);
        if (view != null) {
            return view;
        }
        Callback state = callbacks.get(callback);
        if (state == null) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered");
        }
        view = state.createView(getContext(), reloadRelay);
        views.put(callback, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.GONE);
        return view;
    }
}
