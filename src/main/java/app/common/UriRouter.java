/*
 * Passes a URI and its extras to the UIBusService that CommonUtilsKt provides, and returns false
 * when no service is available.
 */
package app.common;

import android.os.Bundle;

import com.netease.tech.uibus.UIBusService;

public class UriRouter {

    public static boolean openUri(String uri, Bundle extras) {
        UIBusService service = CommonUtilsKt.getService(UIBusService.class);
        if (service != null) {
            return service.openUri(uri, extras);
        }
        return false;
    }

}
