/*
 * Receives the deferred app link fetched through the Facebook SDK, records it and routes the app
 * to it. When the link has a target URI, it clears a stored fetch flag, reports a deeplink event
 * and an analytics event, and saves a channel taken from a query parameter. It then opens the URI
 * through the UI bus on the main thread, unless the URI contains a fixed marker string.
 */
package app.ids;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.applinks.AppLinkData;
import com.netease.tech.uibus.UIBusService;

import app.common.CommonUtilsKt;
import app.report.ReportItem;
import download.util.RadioUtils;

public final class FacebookDeeplinkHandler implements AppLinkData.CompletionHandler{
 
     @Override
     public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
         // A null result means no deferred link was found, so nothing is reported, stored or
         // opened.
         if (appLinkData == null)
             return;
 
         final Uri targetUri = appLinkData.getTargetUri();
         if (targetUri != null) {
             // The flag is cleared only once a target URI has arrived, so a fetch that yields no
             // URI leaves it as it was.
             CommonUtilsKt.getRadioPrefs().edit().putBoolean("fetch_facebook_data", false).apply();
             ReportItem.Builder builder = new ReportItem.Builder();
             builder.itemId = targetUri.toString();
             builder.action = "deeplink";
             builder.refer = "facebook";
             RadioUtils.reportNewsEvent(builder.build());
             RadioUtils.logAnalyticsEvent("deeplink2");
 
             String channelId = targetUri.getQueryParameter("transsnet_source");
             // An absent or empty parameter leaves the saved channel unchanged.
             if (!TextUtils.isEmpty(channelId)) {
                 CommonUtilsKt.saveChannel(channelId);
             }
 
             if (!targetUri.toString().contains("wyfSkrSkr")) {
                 final String uriString = targetUri.toString();
                 RadioUtils.postToMainThread(() -> {
                     UIBusService uiBusService = CommonUtilsKt.getService(UIBusService.class);
                     if (uiBusService != null) {
                         uiBusService.openUri(uriString, null);
                     }
             });
             }
         }
     }
}
