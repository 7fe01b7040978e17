/*
 * Turns custom "soundi" URIs into screen launches: the URI host picks the destination and the
 * query parameters become its arguments. The String overload parses and hands off to the Uri
 * overload, which refuses http and https outright. A recognised host returns true once its screen
 * is started. An empty host, an unknown host or missing replies ids return false. The feed_back
 * and copy_right hosts instead build a web page URL and return whatever app.common.UriRouter
 * reports for it.
 */
package app.router;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.radio.audiolist.AudioGroupActivity;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.audiolist.EpisodeListActivity;
import com.pelvitix.radio.audiolist.LiveShowsActivity;
import com.pelvitix.radio.comment.RepliesActivity;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.ExploreAllRadioActivity;
import com.pelvitix.radio.fragments.InternationalRadioActivity;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.pelvitix.radio.search.ByLanguageActivity;
import com.pelvitix.radio.search.ByLocationActivity;
import com.pelvitix.radio.search.CountrySelectActivity;
import com.pelvitix.radio.search.TalkActivity;
import com.pelvitix.radio.share.ShareActivity;
import com.netease.tech.uibus.UIRouter;

import lib.app.common.base.App2;
import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import app.country.CountryManager;

import java.util.Map;

public class UriRouter implements UIRouter {

    /**
     * Integer.parseInt throws on a null argument as well as on non-digits, so an absent key and a
     * bad value both end in the catch; "12" gives 12 and "abc" gives 0.
     */
    public final int parseContentType(final Map<String, String> params) {
        int contentType = 0;
        String contentTypeValue = params.get("contentType");
        try {
            contentType = Integer.parseInt(contentTypeValue);
        }catch (Exception e) {
            // missing or not a number: keep 0
        }
        return contentType;
    }

    @Override
    public boolean openUri(String uri, Bundle bundle) {
        boolean ret = false;
        // A null or empty string returns false without being parsed.
        if(!TextUtils.isEmpty(uri)) {
            Uri newUri = Uri.parse(uri);
            ret = openUri(newUri, bundle);
        }
        return ret;
    }

    @Override
    public boolean verifyUri(Uri uri) {
        // A null uri returns false; only the scheme is checked, so any host passes here even if
        // openUri would not recognise it.
        return uri != null && "soundi".equals(uri.getScheme());
    }

    @Override
    public boolean openUri(Uri uri, Bundle bundle) {
        boolean ret = false;
        // uri must be non-null here, since unlike verifyUri there is no null check before
        // getScheme.
        String scheme = uri.getScheme();
        boolean isHttp = "http".equals(scheme);
        boolean isHttps = "https".equals(scheme);
        // Web schemes return false before any screen lookup is done.
        if(isHttp || isHttps) {
            return false;
        }

        // Most screens are started from the application-wide context rather than from the
        // foreground activity; only replies_detail prefers the activity.
        Context context = App2.instance;
        // Channel is the list type shared by the audio_list and international_radio hosts.
        AudioListActivity.ListType listType = AudioListActivity.ListType.Channel;
        // Any scheme other than soundi, http or https skips the switch and returns false.
        if(TextUtils.equals("soundi", uri.getScheme())) {
            Activity activity = ForegroundDetector.requireInstance().getCurrentActivity();
            String action = uri.getHost();
            // The isEmpty check also keeps a null host out of the String switch, which would throw
            // on null.
            if(!TextUtils.isEmpty(action)) {
                // ret starts as true for every host; only the default branch and a replies_detail
                // call missing its ids turn the result into false.
                ret = true;
                Map<String, String> params = CommonUtilsKt.parseQueryParams(uri);
                switch (action) {
                    case "audio_list":
                        AudioListActivity.start(context, listType, params.get("channelId"), params.get("channelName"), parseContentType(params));
                        break;
                    case "language_audio_list":
                        AudioListActivity.start(context, AudioListActivity.ListType.Language, params.get("channelId"), params.get("channelName"), parseContentType(params));
                        break;
                    case "location_audio_list":
                        AudioListActivity.start(context, AudioListActivity.ListType.Location, params.get("channelId"), params.get("channelName"), parseContentType(params));
                        break;
                    case "audio_content":
                        AudioGroupActivity.start(context, AudioGroupActivity.GroupType.Channel, params.get("channelId"), params.get("channelName"));
                        break;
                    case "language_content":
                        // language_content reads the "language" and "name" keys instead of the
                        // channel keys.
                        AudioGroupActivity.start(context, AudioGroupActivity.GroupType.Language, params.get("language"), params.get("name"));
                        break;
                    case "by_language":
                        ByLanguageActivity.start(context);
                        break;
                    case "by_location":
                        ByLocationActivity.start(context);
                        break;
                    case "country_select":
                        CountrySelectActivity.start(context, params.get("countryId"), params.get("countryName"));
                        break;
                    case "radio_playing":
                        RadioPlayingActivity.start(context, params.get("id"), null);
                        break;
                    case "talk":
                        TalkActivity.start(context, params.get("channelName"));
                        break;
                    case "episode_list":
                        EpisodeListActivity.start(context, params.get("channelId"), params.get("channelName"));
                        break;
                    case "show_details":
                        ShowDetailsActivity.start(context, params.get("id"));
                        break;
                    case "explore_all_radio":
                        ExploreAllRadioActivity.start(context);
                        break;
                    case "international_radio":
                        // international_radio reuses the audio list keys and the Channel list
                        // type.
                        InternationalRadioActivity.start(context, listType, params.get("channelId"), params.get("channelName"), parseContentType(params));
                        break;
                    case "live_show":
                        LiveShowsActivity.start(context);
                        break;
                    case "episode_details":
                        EpisodeDetailActivity.start(context, params.get("id"));
                        break;
                    case "episode_playing":
                        // Only episode_playing forwards the caller's bundle to the screen it
                        // starts.
                        EpisodePlayingActivity.launchById(context, params.get("id"), bundle);
                        break;
                    case "radio_now":
                        InternetRadioActivity.Companion.start(context);
                        break;
                    case "feed_back":
                        StringBuilder sb = new StringBuilder();
                        // Result is whatever app.common.UriRouter reports, not ret. With language "en" and
                        // country "NG" the URL ends "feedback?lang=en&country=NG".
                        sb.append(app.config.AppConfig.getHost("https://www.listen-hub.example/"));
                        sb.append("feedback?lang=");
                        sb.append(CountryManager.getLanguage2());
                        sb.append("&country=");
                        sb.append(CountryManager.getCountry());
                        return app.common.UriRouter.openUri(sb.toString(), null);
                    case "copy_right" :
                        // sb is the variable declared in the feed_back case, since the whole
                        // switch body is one scope; it is given a new builder here before use.
                        sb = new StringBuilder();
                        sb.append(app.config.AppConfig.getHost("https://www.listen-hub.example/"));
                        sb.append("copyright?lang=");
                        sb.append(CountryManager.getLanguage2());
                        sb.append("&country=");
                        sb.append(CountryManager.getCountry());
                        return app.common.UriRouter.openUri(sb.toString(), null);
                    case "share":
                        params = CommonUtilsKt.parseQueryParams(uri);
                        Intent intent = new Intent(context, ShareActivity.class);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Query keys that are absent become null extras.
                        intent.putExtra("text", params.get("text"));
                        intent.putExtra("imageUrl", params.get("imageUrl"));
                        intent.putExtra("linkUrl", params.get("linkUrl"));
                        context.startActivity(intent);
                        break;
                    case "login":
                        intent = new Intent(context, LoginActivity.class);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        break;
                    case "replies_detail":
                        // ignored while a monkey test is running
                        if (ActivityManager.isUserAMonkey()) {
                            break;
                        }
                        params = CommonUtilsKt.parseQueryParams(uri);
                        String postId = params.get("postId");
                        String commentId = params.get("commentId");
                        // If either id is missing, the method returns false even though ret was
                        // already true.
                        if (TextUtils.isEmpty(postId) || TextUtils.isEmpty(commentId)) {
                            return false;
                        }
                        // A foreground activity starts the replies screen in its own task; without
                        // one, the application context is used and needs the NEW_TASK flag.
                        if (activity != null) {
                            intent = new Intent(activity, RepliesActivity.class);
                            intent.putExtra("key_post_id", postId);
                            intent.putExtra("key_comment_id", commentId);
                            activity.startActivity(intent);
                        } else {
                            intent = new Intent(context, RepliesActivity.class);
                            intent.putExtra("key_post_id", postId);
                            intent.putExtra("key_comment_id", commentId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;

                    default:
                        // An unknown host returns false so the caller knows the URI was not
                        // handled.
                        ret = false;
                        break;
                }

            }
        }
        // Every case that ends with break reaches this line, carrying the ret value set above.
        return ret;
    }
}
