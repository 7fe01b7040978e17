/*
 * Dialog button listener that launches the fragment's dialIntent from the captured activity; the
 * intent is read at click time, so it is whatever the fragment holds then.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

public class StartActivityListener implements DialogInterface.OnClickListener {

    public final VerifySmsFragment fragment;
    public final Activity activity;

    public StartActivityListener(VerifySmsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(fragment.dialIntent);
    }

}
