package app.ui.state;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * Error variant; only onCreateView() is overridden, returning R.layout.layout_error for this state.
 */
public class ErrorState extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_error;
    }
}
