package app.ui.state;

import com.transsnet.more.radio.R;

import e.h.a.a.a;

/**
 * Error variant; only c() is overridden, returning R.layout.layout_error for this state.
 */
public class ErrorState extends a {
    @Override
    public int c () {
        return R.layout.layout_error;
    }
}
