// Stand-in for the unserved LoadSir library: one page state (loading, empty, error ...) with its
// layout. A click on the state's view reloads unless onReloadEvent takes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * The layout resource of this state.
     */
    protected abstract int onCreateView();

    /**
     * Returns true to keep a click on the state's view from reloading.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Called once the state's view has been made.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Makes this state's view for a layout; clicks on it go to the given listener.
     */
    public final View createView(final Context context, final OnReloadListener listener) {
        final View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, view)) {
                    return;
                }
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        onViewCreate(context, view);
        return view;
    }
}
