package app.installid;

import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Falls back to a generated id when no installation id has been stored yet when the timer fires.
 */
public class InstallIdTimeoutTask extends TimerTask {

    public final InstallIdManager owner;
    public final Timer timer;
    public final Observer observer;

    public InstallIdTimeoutTask(InstallIdManager manager, Timer timer, Observer observer) {
        this.owner = manager;
        this.timer = timer;
        this.observer = observer;
    }

    @Override
    public void run() {
        // Cancel first so the timer cannot run this task again. An id is generated only if none
        // has been stored by the time it fires.
        timer.cancel();
        owner.idLock.lock();
        try {
            if (null == this.owner.getId()) {
                owner.installId = owner.getOrCreateId(owner.prefs);
                if (observer != null) {
                    // "-2" marks the timeout path to the observer; fetchInstallId reports "-1" or
                    // elapsed milliseconds.
                    observer.update(null, "-2");
                }
            }
        } finally {
            owner.idLock.unlock();
        }
    }
}
