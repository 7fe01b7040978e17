package com.pelvitix.radio.comment;

import static com.pelvitix.radio.comment.CommentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvitix.account.activity.NicknameActivity;
import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.RadioTestRunner;

/** Writing a comment and a reply from the comment list. */
@RunWith(RadioTestRunner.class)
public class CommentWriteTest {

    @Before
    public void newProcess() throws Exception {
        CommentSteps.newProcess();
    }

    static CommentInputDialogFragment input(FragmentManager fm) {
        CommentInputDialogFragment[] found = new CommentInputDialogFragment[1];
        Waits.until("the comment input", () -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof CommentInputDialogFragment && ((CommentInputDialogFragment) f).getDialog() != null) {
                    found[0] = (CommentInputDialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void loggedOutWriterLogsInNamesThemselfThenCommentAndReplyAreSent() throws Exception {
        clear(tokens().get("accessToken").getAsString(), "t-ep-business-1");
        CommentListActivity activity = openComments(openEpisode("ep-business-1"));
        CommentListFragment list = list(activity);
        loaded(list);
        list.getView().findViewById(R.id.edit_container).performClick();
        CommentInputDialogFragment input = input(list.getChildFragmentManager());

        // the emoji pane puts its emoji at the cursor
        input.emojiIcon.performClick();
        assertEquals(View.VISIBLE, input.emojiLayout.getVisibility());
        TextView emoji = (TextView) ((ViewGroup) ((ViewGroup) input.emojiLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
        input.inputEditText.setText("Nice talk ");
        input.inputEditText.setSelection(input.inputEditText.length());
        emoji.performClick();
        String text = "Nice talk " + emoji.getText();
        assertEquals(text, input.inputEditText.getText().toString());

        // 1200 characters at most, with the count shown near the end
        char[] many = new char[1300];
        Arrays.fill(many, 'a');
        input.inputEditText.setText(new String(many));
        assertEquals(1200, input.inputEditText.length());
        assertEquals("1200/1200", input.countText.getText().toString());
        input.inputEditText.setText(text);
        assertEquals("", input.countText.getText().toString());

        // logged out: sending asks for a login first
        input.sendButton.performClick();
        Host.nextIntent(LoginActivity.class);
        // the login hands the account over without a nickname: the nickname screen comes first
        logIn(tokens(), null);
        NicknameActivity nickname = Host.next(NicknameActivity.class);
        nickname.nicknameEdit.setText("Ada");
        nickname.findViewById(R.id.save).performClick();
        Waits.until("the comment to be sent", () -> list.commentAdapter.getItemCount() > 0);
        assertEquals(activity.getString(R.string.succeed_sent), ShadowToast.getTextOfLatestToast());
        JsonArray held = postInfo("t-ep-business-1", null).getAsJsonObject("post").getAsJsonArray("comments");
        assertEquals(text, held.get(0).getAsJsonObject().get("text").getAsString());
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        assertEquals(text, row.commentView.contentView.getText().toString());

        // a reply from the comment's reply button
        row.commentView.replyButton.performClick();
        CommentInputDialogFragment reply = input(activity.getSupportFragmentManager());
        assertEquals(activity.getString(R.string.reply_to_prefix, "Ada"), reply.inputEditText.getHint().toString());
        reply.inputEditText.setText("Thanks!");
        reply.sendButton.performClick();
        Waits.until("the reply under the comment", () -> {
            if (list.commentAdapter.getItemCount() == 0) {
                return false;
            }
            Comment c = (Comment) list.commentAdapter.items.get(0).second;
            return c.replies != null && !c.replies.isEmpty();
        });
        row = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        assertEquals(View.VISIBLE, row.replyPanel.getVisibility());
        assertEquals("Thanks!", row.replyPanel.firstReplyView.contentView.getText().toString());
        String commentId = held.get(0).getAsJsonObject().get("commentId").getAsString();
        JsonObject thread = postInfo("t-ep-business-1", commentId);
        assertEquals("Thanks!", thread.getAsJsonObject("post").getAsJsonArray("comments").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aStaleTokenIsRefreshedAndTheCommentStillSent() throws Exception {
        logIn(tokens(), "Ada");
        stubs.server.RadioTestRunner.server().expireAccessTokens();
        CommentListActivity activity = openComments(openEpisode("ep-business-2"));
        CommentListFragment list = list(activity);
        loaded(list);
        list.getView().findViewById(R.id.edit_container).performClick();
        CommentInputDialogFragment input = input(list.getChildFragmentManager());
        input.sendButton.performClick();
        // blank text is refused before any request
        Waits.until("the blank-text toast", () -> activity.getString(R.string.empty_comment).equals(ShadowToast.getTextOfLatestToast()));
        input.inputEditText.setText("after a stale token");
        input.sendButton.performClick();
        Waits.until("the comment to be sent", () -> list.commentAdapter.getItemCount() > 0);
        assertEquals("after a stale token", postInfo("t-ep-business-2", null).getAsJsonObject("post")
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aReplyWrittenInTheThreadJoinsIt() throws Exception {
        JsonObject tokens = tokens();
        String id = post(tokens.get("accessToken").getAsString(), "t-ep-football-2", null, "who scored?");
        logIn(tokens, "Ada");
        Host.startApp("soundi://replies_detail?postId=t-ep-football-2&commentId=" + id);
        RepliesFragment thread = RepliesTest.thread(Host.next(RepliesActivity.class).getSupportFragmentManager());
        thread.editContainer.performClick();
        CommentInputDialogFragment reply = input(thread.getChildFragmentManager());
        reply.inputEditText.setText("the striker");
        reply.sendButton.performClick();
        Waits.until("the reply in the thread", () -> thread.adapter.items.size() == 3);
        assertEquals("the striker", RepliesTest.text(thread, 1));
        assertEquals("the striker", postInfo("t-ep-football-2", id).getAsJsonObject("post").getAsJsonArray("comments")
                .get(0).getAsJsonObject().get("text").getAsString());
    }
}
