/*
 * Zero-argument callback bound to one RadioHolder that calls loadData on the view model reached
 * through the holder's this$0, then returns Unit.
 */
package app.favorites;

import com.pelvitix.radio.viewmodels.InternetRadioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryLambda extends Lambda<Unit> implements Function0<Unit> {
    public final InternetRadioViewModel.RadioAdapter.RadioHolder $holder;

    public RetryLambda(InternetRadioViewModel.RadioAdapter.RadioHolder holder) {
        // 0 is the arity of Function0.
        super(0);
        this.$holder = holder;
    }

    @Override
    public Unit invoke() {
        $holder.this$0.viewModel.loadData();
        return Unit.INSTANCE;
    }
}
