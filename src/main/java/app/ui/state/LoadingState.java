package app.ui.state;

import android.content.Context;
import android.view.View;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * Loading variant; besides the layout, onReloadEvent() returns true for any context or view.
 */
public class LoadingState extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View targetView) {
        return true;
    }
}
