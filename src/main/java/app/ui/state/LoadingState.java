package app.ui.state;

import android.content.Context;
import android.view.View;

import com.transsnet.more.radio.R;

import e.h.a.a.a;

/**
 * Loading variant; besides the layout, d() returns true for any context or view.
 */
public class LoadingState extends a {
    @Override
    public int c () {
        return R.layout.layout_loading;
    }

    @Override
    public boolean d (Context context, View targetView) {
        return true;
    }
}
