package app.ui.state;

import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

/**
 * No-internet variant; only onCreateView() is overridden, returning R.layout.layout_no_internet for this
 * state.
 */
public class NoInternetState extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_no_internet;
    }
}
