/*
 * Starts a mail app addressed to the show's contact address when tapped, but only if some
 * installed app can handle the request.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.databinding.FragmentShowDetailBinding;
import com.pelvitix.radio.fragments.ShowDetailsFragment;

public final class MailShareClickListener implements View.OnClickListener {

    public final ShowInfoBean.SocialMediaBean socialMedia;
    public final ShowDetailsFragment fragment;
    public final ShowInfoBean showInfo;

    @Override
    public final void onClick(View v) {
        // SENDTO with a bare "mailto:" URI targets mail apps; the recipient is supplied through
        // the EMAIL extra instead of the URI.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("text/plain");
        intent.setData(Uri.parse("mailto:"));
        String[] recipients = new String[] {this.socialMedia.getMail()};
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        Activity activity = fragment.getActivity();
        // resolveActivity returns null when no app accepts the intent, and checking it first
        // avoids the ActivityNotFoundException that startActivity would throw. A fragment with no
        // activity also skips the launch.
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            fragment.startActivity(intent);
        }

    }

    public MailShareClickListener(ShowInfoBean.SocialMediaBean socialMedia, FragmentShowDetailBinding binding,
            ShowDetailsFragment fragment, ShowInfoBean showInfo) {
        this.socialMedia = socialMedia;
        this.fragment = fragment;
        this.showInfo = showInfo;

    }
}
