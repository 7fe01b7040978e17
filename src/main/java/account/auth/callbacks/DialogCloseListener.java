/*
 * Dismisses the dialog held in the fragment's dialog field when the view is clicked, so that field
 * must be set before any click arrives.
 */
package account.auth.callbacks;

import android.view.View;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

public class DialogCloseListener implements View.OnClickListener {
    public final VerifySmsFragment fragment;

    public DialogCloseListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
