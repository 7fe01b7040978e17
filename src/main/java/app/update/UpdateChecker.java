/*
 * Compares the version data from the server with the installed app version and picks one of three
 * outcomes. If the installed version is below the server's minimum, a force-update dialog is shown
 * that cannot be cancelled. If a newer version exists, an optional upgrade dialog is shown unless
 * the user already dismissed that major.minor. Otherwise a "no update" toast appears, but only on
 * a manual check. An instance carries the activity and the two flags, and the static methods take
 * it as owner. VersionCheckCallback supplies the data, and the listener classes handle the buttons
 * and store the dismissed version.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelvitix.common.data.Version;
import com.pelvitix.common.data.VersionData;
import com.pelvitix.radio.update.UpgradeVersionDialog;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.config.AppConfig;
import app.util.KeyboardUtil;

import java.util.Arrays;
import java.util.List;

public class UpdateChecker {
    /**
     * This preference key is shared with UpgradeDialogListener, which writes the dismissed version
     * string or null under it.
     */
    static final String CANCEL_VERSION = "cancelVersion";

    /**
     * Static, so that any new toast cancels the one before it across all checker instances and
     * VersionCheckCallback.
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static Toast lastToast;
    /**
     * Read by the force-update button handler, which does nothing once this is true; volatile
     * makes a write from another thread visible there.
     */
    public volatile boolean cancelled;

    @NonNull
    public final Activity activity;
    /**
     * Holds the force-update dialog so that UpdateDialogShowListener can reach its positive
     * button.
     */
    public AlertDialog dialog;
    /**
     * When true, the up-to-date and failure toasts are shown; automatic checks stay silent.
     */
    public final boolean manualCheck;
    public final boolean forceUpdate;

    public static void checkVersion(UpdateChecker owner, VersionData versionData) {
        if(versionData == null) { return; }

        // The minimum version is built before forceUpdate overrides updateType, so only
        // versionServer carries type 1.
        Version minoVersionOfServer = new Version(versionData.minorVer, versionData.updateType);
        if(owner.forceUpdate) { versionData.updateType = 1; }
        Version versionServer = new Version(versionData.version, versionData.updateType);
        Version versionLocal = new Version(AppConfig.getVersionName(), 0);

        if(minoVersionOfServer.compareTo(versionLocal) > 0) { // local version is below the server's minimum version: force update
            // No dialog is created for an activity that is already finishing.
            if(owner.activity.isFinishing()) { return; }
            String msg = owner.activity.getString(R.string.force_update, versionData.version);
            owner.dialog = new AlertDialog.Builder(owner.activity, R.style.customAlertDialogStyle)
                    .setMessage(msg)
                    .setPositiveButton(owner.activity.getString(R.string.update_now), new ForceUpdateClickListener(owner))
                    .setNegativeButton(R.string.exit, new ExitClickListener(owner))
                    .setCancelable(false)
                    .create();
            // Button behaviour is wired in onShow, since AlertDialog only creates its buttons once
            // it is shown.
            owner.dialog.setOnShowListener(new UpdateDialogShowListener(owner, versionData));
            owner.dialog.setCanceledOnTouchOutside(false);
            owner.dialog.show();
        } else if(versionServer.compareTo(versionLocal) > 0) {
            SharedPreferences preferences = CommonUtilsKt.getRadioPrefs();
            String cancelVersion = preferences.getString(CANCEL_VERSION, null);
            String sv = versionServer.getString();
            // Only the first two dotted parts are compared. With a stored "2.5.0" and a server
            // "2.5.3", 2>=2 and 5>=5, so the dialog is skipped. With a server "2.6.0", 5>=6 fails
            // and the dialog is shown. Both strings need at least two numeric parts for the parse
            // to succeed.
            if(cancelVersion != null) {
                String[] splitsPr = (cancelVersion.split("\\."));
                String[] splitsSv = (sv.split("\\."));
                boolean isGreater = Integer.parseInt(splitsPr[0]) >= Integer.parseInt(splitsSv[0])
                        && Integer.parseInt(splitsPr[1]) >= Integer.parseInt(splitsSv[1]);
                if(isGreater) { return; }
            }

            // An empty description means no upgrade dialog is shown at all.
            if(owner.activity.isFinishing() || TextUtils.isEmpty(versionData.desc)) {
                return;
            }

            // Each line of the description becomes one entry in the dialog's list.
            String[] det = versionData.desc.split("\\n");
            List<String> list = Arrays.asList(det);
            UpgradeVersionDialog versionDialog = new UpgradeVersionDialog(owner.activity, list);
            // sv is handed over so that pressing cancel records exactly this offered version.
            versionDialog.actionListener = new UpgradeDialogListener(owner, sv, versionData);
            versionDialog.show();
        } else {
            if (!owner.manualCheck) { return; }
            if(lastToast != null) {
                lastToast.cancel();
            }
            lastToast = KeyboardUtil.showToastText(owner.activity.getString(R.string.no_update));
        }

    }

    //true if opened ok
    public static boolean openDownloadUrl(UpdateChecker owner, Context context, String url) {
        try {
            // throws if no app can handle the url
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The flag is needed because the context may be the application rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public UpdateChecker(@NonNull Activity activity, boolean manualCheck, boolean forceUpdate) {
        new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.manualCheck = manualCheck;
        this.forceUpdate = forceUpdate;
    }
}
