/*
 * Receives the push service's client id callback and keeps a successful id in a static RadioUtils
 * field; failure messages are dropped.
 */
package app.installid;

import com.transsion.push.IClientIdListener;

import download.util.RadioUtils;

public final class ClientIdListener implements IClientIdListener {

    @Override
    public void onSuccess(final String clientId) {
        RadioUtils.pushClientId = clientId;
    }

    @Override
    public void onFail(final String message) {
    }
}
