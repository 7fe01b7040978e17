/*
 * Opens the show's getYoutube() link through the app's routing service when the button is tapped.
 */
package app.player.ui;

import android.view.View;

import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.databinding.FragmentShowDetailBinding;
import com.pelvitix.radio.fragments.ShowDetailsFragment;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

import app.common.CommonUtilsKt;

public final class YoutubeClickListener implements View.OnClickListener {

    /**
     * The link is read from this object at click time, so the click uses whatever getYoutube()
     * returns then, not at construction.
     */
    public final ShowInfoBean.SocialMediaBean socialMedia;
    public final ShowInfoBean showInfo;

    @Override
    public final void onClick(View it) {
        // The service lookup can return null, and then the tap does nothing; no extras bundle is
        // passed to openUri.
        UIRouter router = (UIBusService) CommonUtilsKt.getService(UIBusService.class);
        if (router != null) {
            router.openUri(socialMedia.getYoutube(), null);
        }

    }

    public YoutubeClickListener(ShowInfoBean.SocialMediaBean socialMedia, FragmentShowDetailBinding binding,
            ShowDetailsFragment fragment, ShowInfoBean showInfo) {
        this.socialMedia = socialMedia;
        this.showInfo = showInfo;

    }
}
