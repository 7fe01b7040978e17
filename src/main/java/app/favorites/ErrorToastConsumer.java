/*
 * Error callback that shows a toast with the load_fail string for any Throwable it receives.
 * INSTANCE$0 and INSTANCE$1 run identical code and serve the two request branches of
 * RefreshDataCoroutine.
 */
package app.favorites;

import com.pelvitix.radio.App;

import com.transsnet.more.radio.R;

import lib.app.common.base.App2;

import app.toast.CustomToast;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer<T> implements Consumer {
    public static final ErrorToastConsumer INSTANCE$0 = new ErrorToastConsumer<>(0);
    public static final ErrorToastConsumer INSTANCE$1 = new ErrorToastConsumer<>(1);
    public final int $id;

    public ErrorToastConsumer(int i) {
        $id = i;
    }

    @Override
    public final void accept(Object arg0) {
        switch ($id) {
            case 0:
                Throwable th = (Throwable) arg0;
                CustomToast.makeNormalText(App.getAppContext(), App2.instance.getString(R.string.load_fail), 1).show();
                return;
            case 1:
                Throwable t1 = (Throwable) arg0;
                CustomToast.makeNormalText(App.getAppContext(), App2.instance.getString(R.string.load_fail), 1).show();
                return;
            default:
                // Any $id other than 0 or 1 throws a NullPointerException through throw null.
                throw null;
        }
    }
}
