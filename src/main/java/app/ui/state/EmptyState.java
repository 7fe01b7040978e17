package app.ui.state;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * Empty-state variant; onCreateView() only returns R.layout.layout_empty, nothing else is overridden.
 */
public class EmptyState extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_empty;
    }
}
