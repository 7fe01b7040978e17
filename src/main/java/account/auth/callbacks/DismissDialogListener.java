/*
 * Dismisses the dialog stored in the fragment's dialog field, if one is set, and clears the field
 * so later checks see no open dialog.
 */
package account.auth.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final VerifySmsFragment fragment;

    public DismissDialogListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Dialog fragmentDialog = fragment.dialog;
        if (null != fragmentDialog) {
            fragmentDialog.dismiss();
            fragment.dialog = null;
        }
    }

}
