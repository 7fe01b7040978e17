package app.account.login;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Receives the FCM token when the country changes and asks the server to drop the push
 * registration of this device under it.
 */
public class DeleteDeviceCallback implements OnSuccessListener<InstanceIdResult> {
    public final AccountHelper accountHelper;
    public final NoopResponseCallback responseCallback;

    public DeleteDeviceCallback(AccountHelper accountHelper, NoopResponseCallback responseCallback) {
        this.accountHelper = accountHelper;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        accountHelper.deleteDevice(result.getToken(), responseCallback);
    }
}
