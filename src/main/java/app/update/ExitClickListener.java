package app.update;

import android.content.DialogInterface;

/**
 * Negative button of the force-update dialog: without the update the app cannot be used, so the
 * dialog is closed and the activity finished.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

    public final UpdateChecker owner;

    public ExitClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
