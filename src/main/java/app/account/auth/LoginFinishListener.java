/*
 * RxJava consumer for auth results: on a successful AuthResultEvent it finishes the activity that
 * the LoginActivity holds in activityRef, if that activity is still present and not finishing.
 * Failed events are ignored.
 */
package app.account.auth;

import app.core.common.event.AuthResultEvent;

import com.pelvitix.account.auth.LoginActivity;

import io.reactivex.functions.Consumer;

public class LoginFinishListener implements Consumer {

    public final LoginActivity activity;

    public LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is used raw, so delivering any other event type throws ClassCastException at
        // this cast.
        AuthResultEvent event = (AuthResultEvent) o;
        if (event.success) {
            // Both the reference and its target must be non-null, and the target must not already
            // be finishing, before finish is called.
            if (activity.activityRef != null && activity.activityRef.get() != null && !activity.activityRef.get().isFinishing()) {
                activity.activityRef.get().finish();
            }
        }
    }
}
