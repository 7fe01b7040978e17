package app.update;

import android.content.DialogInterface;

/**
 * Placeholder positive-button listener for the force dialog; owner is not stored.
 */
public class ForceUpdateClickListener implements DialogInterface.OnClickListener {

    public ForceUpdateClickListener(final UpdateChecker owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the click is handled by the listener set in UpdateDialogShowListener
        return;
    }
}
