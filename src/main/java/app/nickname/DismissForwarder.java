/*
 * Passes the dialog's dismiss event on to the owning NicknameDialog's listener. The listener is
 * read at dismiss time, so one assigned after construction is still called, and a null one is
 * skipped.
 */
package app.nickname;

import android.content.DialogInterface;

public class DismissForwarder implements DialogInterface.OnDismissListener {
    public final NicknameDialog owner;

    public DismissForwarder(NicknameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NicknameDialog.OnNicknameDismissListener listener = this.owner.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
