package app.ui.state;

import android.content.Context;
import android.view.View;

import com.transsnet.more.radio.R;

import e.h.a.a.a;

/**
 * Empty-post variant; e() is overridden with an empty body, so does nothing.
 */
public class EmptyPostState extends a {
    @Override
    public int c () {
        return R.layout.empty_post;
    }

    @Override
    public void e (Context context, View targetView) {

    }
}
