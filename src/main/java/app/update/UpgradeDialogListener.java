/*
 * Handles the two actions of the optional upgrade dialog and records the choice under the
 * preference key that UpdateChecker reads. onCancel stores the offered version, so later checks
 * against the same major.minor skip the dialog. onUpdate clears that record and opens the download
 * URL.
 */
package app.update;

import android.content.SharedPreferences;

import com.pelvitix.common.data.VersionData;
import com.pelvitix.radio.update.UpgradeVersionDialog;

import lib.app.common.base.App2;
import app.common.CommonUtilsKt;

public class UpgradeDialogListener implements UpgradeVersionDialog.UpdateActionListener {

    public final UpdateChecker owner;
    public final String cancelVersion;
    public final VersionData versionData;


    public UpgradeDialogListener(final UpdateChecker owner, final String cancelVersion, final VersionData versionData) {
        this.owner = owner;
        this.cancelVersion = cancelVersion;
        this.versionData = versionData;
    }
    @Override
    public void onCancel() {
        SharedPreferences preferences = CommonUtilsKt.getRadioPrefs();
        // apply() writes in the background, so a check run right after may still see the old
        // value.
        preferences.edit().putString(UpdateChecker.CANCEL_VERSION, cancelVersion).apply();
    }

    @Override
    public void onUpdate() {
        SharedPreferences preferences = CommonUtilsKt.getRadioPrefs();
        // Storing null clears the key, so a later check finds no dismissed version and may offer
        // the upgrade again.
        preferences.edit().putString(UpdateChecker.CANCEL_VERSION, null).apply();
        UpdateChecker.openDownloadUrl(owner, App2.instance, versionData.url);
    }
}
