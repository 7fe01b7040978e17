package com.pelvitix.radio.comment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvitix.account.activity.BaseAccountAuthenticatorActivity;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.transsnet.more.radio.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.account.login.AccountHelper;
import app.common.ForegroundDetector;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import sun.misc.Unsafe;
import stubs.server.RadioTestRunner;

/** Steps the comment tests share: the server's own HTTP API for set-up, and opening the screens. */
final class CommentSteps {
    static final String PHONE = "2348012345678";

    private CommentSteps() {
    }

    /**
     * What a phone has when the app's process starts, which Robolectric (one class loader for every
     * test, a new App per test) doesn't give: the process-wide singletons start with this test's App
     * (ForegroundDetector, AccountHelper, which the app's start registers as the AccountProvider
     * service).
     */
    static void newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundDetector.instance = null;
        ForegroundDetector.currentActivity = null;
        ForegroundDetector.init(app);
        Constructor<AccountHelper> helper = AccountHelper.class.getDeclaredConstructor();
        helper.setAccessible(true);
        Field instance = AccountHelper.Holder.class.getDeclaredField("INSTANCE");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(instance), unsafe.staticFieldOffset(instance), helper.newInstance());
    }

    static JsonObject call(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RadioTestRunner.server().baseUrl() + "api/" + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The seeded account's tokens, as the login endpoint hands them to the app. */
    static JsonObject tokens() throws Exception {
        return call("patron/radio/accessToken", null, "username=" + PHONE + "&password=" + app.common.PasswordEncoder.encode("seeded-password"))
                .getAsJsonObject("data");
    }

    static String post(String token, String postId, String parentId, String text) throws Exception {
        String form = "postId=" + postId + "&product=4&text="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), "UTF-8")
                + (parentId != null ? "&commentId=" + parentId : "");
        return call("quanzi/replyPosts", token, form).get("commentId").getAsString();
    }

    static JsonObject postInfo(String postId, String commentId) throws Exception {
        return call("quanzi/postInfo?product=3&postId=" + postId + (commentId != null ? "&commentId=" + commentId : ""),
                null, "lastId=");
    }

    /**
     * Deletes, through the app's delete call, the comments that an earlier run of a test left in a
     * thread holding only the seeded account's, so that the test's counts hold when it runs again.
     */
    static void clear(String token, String postId) throws Exception {
        JsonArray left;
        while ((left = postInfo(postId, null).getAsJsonObject("post").getAsJsonArray("comments")).size() > 0) {
            for (JsonElement comment : left) {
                call("quanzi/comment/delete", token, "commentId=" + comment.getAsJsonObject().get("commentId").getAsString());
            }
        }
    }

    /** Gives AccountHelper the server's tokens the way the app's login screens do. */
    static void logIn(JsonObject tokens, String nickname) {
        BaseAccountAuthenticatorActivity screen = Robolectric.buildActivity(BaseAccountAuthenticatorActivity.class).get();
        AccountHelper.getInstance().performLogin(screen, PHONE, tokens.get("accessToken").getAsString(),
                tokens.get("refreshToken").getAsString(), tokens.get("userId").getAsString(), nickname, null, false);
    }

    /** Opens an episode from the app's start (router link) and returns its player. */
    static EpisodePlayingActivity openEpisode(String episodeId) {
        Host.startApp("soundi://episode_playing?id=" + episodeId);
        EpisodePlayingActivity player = Host.next(EpisodePlayingActivity.class);
        View comment = EpisodePlayingActivity.getBinding(player).header.comment;
        Waits.until("the episode to load", comment::hasOnClickListeners);
        return player;
    }

    /** The player's comment header, tapped: the comment list. */
    static CommentListActivity openComments(EpisodePlayingActivity player) {
        Waits.until("the episode's topic", () -> {
            EpisodePlayingActivity.getBinding(player).header.comment.performClick();
            return shadowOf(player).peekNextStartedActivity() != null;
        });
        return Host.next(CommentListActivity.class);
    }

    /** The state view the list shows (loading, empty, error or the list itself). */
    static View shownState(CommentListFragment list) {
        ViewGroup states = (ViewGroup) list.stateSwitcher.getLoadLayout();
        for (int i = 0; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                return states.getChildAt(i);
            }
        }
        return null;
    }

    static CommentListFragment list(CommentListActivity activity) {
        return (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static void loaded(CommentListFragment list) {
        Waits.until("the comments", () -> list.loadLatch != null && list.loadLatch.getCount() == 0);
    }

    /** The row the user sees at a position (scrolled there). */
    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        Waits.until("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return (h[0] = rv.findViewHolderForAdapterPosition(position)) != null;
        });
        return h[0];
    }
}
