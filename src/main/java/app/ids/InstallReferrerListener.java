/*
 * Handles the result of connecting to the Play Install Referrer service. Each of the three handled
 * response codes is reported as an event whose refer value is install_referrer and whose item id
 * names the outcome. On success, the referrer details are also read and passed to a shared
 * handler. Whatever the code, the connection is ended afterwards, so each connection yields at
 * most one read.
 */
package app.ids;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.common.CommonUtilsKt;
import app.report.ReportItem;
import download.util.RadioUtils;

public final class InstallReferrerListener implements InstallReferrerStateListener {
     /**
      * This is the client the listener was registered on, kept so the callback can both query it
      * and close it.
      */
     public final InstallReferrerClient referrerClient;

     public InstallReferrerListener(InstallReferrerClient referrerClient){
         this.referrerClient = referrerClient;
     }

     @Override
     public void onInstallReferrerSetupFinished(int responseCode) {
         // Response codes other than the three below fall through the switch and send no report,
         // but the connection is still ended.
         switch (responseCode) {
             case InstallReferrerClient.InstallReferrerResponse.OK: {
                 // Connection established.
                 ReportItem.Builder builder = new ReportItem.Builder();
                 builder.refer = "install_referrer";
                 builder.itemId = "connection_established";
                 RadioUtils.reportNewsEvent(builder.build());
                 try {
                     // This call goes to the Play Store service and can throw RemoteException. The
                     // failure is only printed, and the code still reaches endConnection below.
                     ReferrerDetails response = referrerClient.getInstallReferrer();
                     if (response != null) {
                         CommonUtilsKt.handleInstallReferrer(response);
                     }
                 } catch (RemoteException e) {
                     e.printStackTrace();
                 }
                 break;
             }
             case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED: {
                 // API not available on the current Play Store app.
                 ReportItem.Builder builder = new ReportItem.Builder();
                 builder.refer = "install_referrer";
                 builder.itemId = "not_supported";
                 RadioUtils.reportNewsEvent(builder.build());
                 break;
             }
             case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE: {
                 // Connection couldn't be established.
                 ReportItem.Builder builder = new ReportItem.Builder();
                 builder.refer = "install_referrer";
                 builder.itemId = "service_unavailable";
                 RadioUtils.reportNewsEvent(builder.build());
                 break;
             }
         }

         // This runs after every response code, releasing the service binding once setup has been
         // handled.
         referrerClient.endConnection();
     }

     /**
      * Left empty, so a dropped connection is neither reported nor retried.
      */
     @Override
     public void onInstallReferrerServiceDisconnected() {
     }
 }
