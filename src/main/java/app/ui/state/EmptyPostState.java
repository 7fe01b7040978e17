package app.ui.state;

import android.content.Context;
import android.view.View;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * Empty-post variant; onViewCreate() is overridden with an empty body, so does nothing.
 */
public class EmptyPostState extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.empty_post;
    }

    @Override
    public void onViewCreate(Context context, View targetView) {

    }
}
