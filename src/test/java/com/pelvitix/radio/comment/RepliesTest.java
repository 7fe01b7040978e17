package com.pelvitix.radio.comment;

import static com.pelvitix.radio.comment.CommentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.comment.adapter.RepliesCommentAdapter;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.comment.CommentContentItem;
import app.comment.LoadMoreItem;
import app.ui.state.EmptyPostState;
import app.ui.state.EmptyState;
import stubs.server.RadioTestRunner;

/** A comment's reply thread, from the comment in the list and from the router's link. */
@RunWith(RadioTestRunner.class)
public class RepliesTest {

    @Before
    public void newProcess() throws Exception {
        CommentSteps.newProcess();
    }

    /** The reply thread the app shows, once its first answer is in. */
    static RepliesFragment thread(FragmentManager fm) {
        RepliesFragment[] found = new RepliesFragment[1];
        Waits.until("the reply thread", () -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof RepliesFragment && ((RepliesFragment) f).recyclerView != null
                        && ((RepliesFragment) f).recyclerView.getAdapter() != null) {
                    found[0] = (RepliesFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(RepliesFragment thread, int position) {
        return ((RepliesCommentAdapter.ReplyViewHolder) row(thread.recyclerView, position)).commentText.getText().toString();
    }

    @Test
    public void threadFromTheCommentAndFromTheLink() throws Exception {
        String token = tokens().get("accessToken").getAsString();
        String id = post(token, "t-ep-health-2", null, "a thread");
        for (int i = 1; i <= 3; i++) {
            post(token, "t-ep-health-2", id, "answer " + i);
        }

        CommentListActivity activity = openComments(openEpisode("ep-health-2"));
        CommentListFragment list = list(activity);
        loaded(list);
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        assertEquals(View.VISIBLE, row.replyPanel.viewRepliesView.getVisibility());
        row.replyPanel.viewRepliesView.performClick();
        RepliesFragment thread = thread(activity.getSupportFragmentManager());
        // the comment, its three replies (oldest first) and the footer
        assertEquals(5, thread.adapter.items.size());
        assertEquals("a thread", text(thread, 0));
        assertEquals("answer 1", text(thread, 1));
        assertEquals("answer 3", text(thread, 3));
        assertTrue(thread.adapter.items.get(4) instanceof LoadMoreItem);

        Host.startApp("soundi://replies_detail?postId=t-ep-health-2&commentId=" + id);
        RepliesActivity replies = Host.next(RepliesActivity.class);
        RepliesFragment linked = thread(replies.getSupportFragmentManager());
        assertEquals(5, linked.adapter.items.size());
        assertEquals(id, ((CommentContentItem) linked.adapter.items.get(0)).comment.commentId);
        assertEquals("answer 2", text(linked, 2));
        // opened from the link, the thread offers the post's page
        Waits.until("the detail link", () -> linked.detailLink.getVisibility() == View.VISIBLE);
    }

    @Test
    public void missingCommentOrPostShowsItsState() throws Exception {
        String token = tokens().get("accessToken").getAsString();
        String gone = post(token, "t-ep-tech-2", null, "soon gone");
        call("quanzi/comment/delete", token, "commentId=" + gone);

        Host.startApp("soundi://replies_detail?postId=t-ep-tech-2&commentId=" + gone);
        RepliesFragment deleted = stateOf(Host.next(RepliesActivity.class));
        Waits.until("the deleted state", () -> deleted.stateLayout.getCurrentCallback() == EmptyState.class);
        assertEquals(View.GONE, deleted.editContainer.getVisibility());
        assertEquals(View.GONE, deleted.replyCountView.getVisibility());

        // a comment without replies: the thread invites the first one
        String alone = post(token, "t-ep-tech-2", null, "no answers yet");
        Host.startApp("soundi://replies_detail?postId=t-ep-tech-2&commentId=" + alone);
        RepliesFragment empty = thread(Host.next(RepliesActivity.class).getSupportFragmentManager());
        assertEquals(1, empty.adapter.items.size());
        assertEquals(View.VISIBLE, empty.emptyReplies.getVisibility());
        empty.emptyReplies.performClick();
        CommentInputDialogFragment input = CommentWriteTest.input(empty.getChildFragmentManager());
        assertEquals("t-ep-tech-2", input.postId);
        assertEquals(alone, input.commentId);

        Host.startApp("soundi://replies_detail?postId=t-nothing&commentId=" + gone);
        RepliesFragment noPost = stateOf(Host.next(RepliesActivity.class));
        Waits.until("the missing-post state", () -> noPost.stateLayout.getCurrentCallback() == EmptyPostState.class);
        assertEquals(View.GONE, noPost.editContainer.getVisibility());
    }

    static RepliesFragment stateOf(RepliesActivity activity) {
        RepliesFragment[] found = new RepliesFragment[1];
        Waits.until("the reply thread", () -> (found[0] = (RepliesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("replies_activity")) != null && found[0].stateLayout != null);
        return found[0];
    }
}
