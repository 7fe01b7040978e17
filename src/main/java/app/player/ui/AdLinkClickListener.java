/*
 * Opens an ad's link through the app's routing service when the ad is tapped, passing along the
 * extras of the hosting activity's launch intent.
 */
package app.player.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvitix.radio.data.Ads;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

import app.common.CommonUtilsKt;

public final class AdLinkClickListener implements View.OnClickListener {

    public final EpisodePlayingActivity activity;
    public final Ads ads;

    @Override
    public final void onClick(View v) {
        UIRouter router = (UIBusService) CommonUtilsKt.getService(UIBusService.class);
        CharSequence linkUrl = ads.linkUrl;
        boolean isEmpty;
        // Null and zero-length links both count as empty; for example "" gives isEmpty = true, and
        // nothing opens.
        if (linkUrl != null && linkUrl.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // A non-empty link and an available router are both needed; if either is missing, the tap
        // is ignored.
        if (!isEmpty && router != null) {
            String url = ads.linkUrl;
            Intent intent = activity.getIntent();
            Bundle extras = intent.getExtras();
            router.openUri(url, extras);
        }

    }

    public AdLinkClickListener(EpisodePlayingActivity activity, Ads ads) {
        this.activity = activity;
        this.ads = ads;
    }
}
