package app.ui.state;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * Empty-state variant; c() only returns R.layout.layout_empty, nothing else is overridden.
 */
public class EmptyState extends Callback {
    @Override
    public int c () {
        return R.layout.layout_empty;
    }
}
