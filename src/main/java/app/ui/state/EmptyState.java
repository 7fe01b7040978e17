package app.ui.state;

import com.transsnet.more.radio.R;

import e.h.a.a.a;

/**
 * Empty-state variant; c() only returns R.layout.layout_empty, nothing else is overridden.
 */
public class EmptyState extends a {
    @Override
    public int c () {
        return R.layout.layout_empty;
    }
}
