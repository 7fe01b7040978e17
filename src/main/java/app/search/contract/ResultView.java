/*
 * Screen contract: a liveness check, hiding the loading indicator, and switching to a LoadSir
 * callback state.
 */
package app.search.contract;

public interface ResultView {

    boolean isFinished();

    void hideLoading();

    void showState(Class<? extends com.kingja.loadsir.callback.Callback> state);
}
