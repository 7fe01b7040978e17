/*
 * After the force-update dialog is shown, puts a click handler on its positive button that opens
 * the download URL, while the dialog, which cannot be cancelled, stays up. The button is looked up
 * through owner.dialog and not the dialog argument, so owner.dialog must be assigned before show()
 * is called.
 */
package app.update;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.common.data.VersionData;

import lib.app.common.base.App2;

public class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    public final UpdateChecker owner;
    public final VersionData versionData;

    public UpdateDialogShowListener(final UpdateChecker owner, final VersionData versionData1) {
        this.owner = owner;
        this.versionData = versionData1;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // set on the button itself so the dialog stays open after the click
        Button positiveButton = owner.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once owner.cancelled is set, clicks no longer open the download page.
                if(owner.cancelled) { return; }
                UpdateChecker.openDownloadUrl(owner, App2.instance, versionData.url);
            }
        });
    }
}
