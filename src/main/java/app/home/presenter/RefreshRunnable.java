/*
 * Runnable that re-renders the presenter as a first render; loadCachedGroups posts it to the main
 * thread.
 */
package app.home.presenter;

public final class RefreshRunnable implements Runnable {
    public final HomePresenter presenter;

    @Override
    public final void run() {
        this.presenter.render(true);
    }

    public RefreshRunnable(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
