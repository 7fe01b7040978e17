package com.pelvitix.radio.comment;

import static com.pelvitix.radio.comment.CommentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.comment.adapter.RepliesCommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RadioTestRunner;

/**
 * Liking and unliking a comment and a reply; the count and state reach every list that
 * shows the comment, and the server keeps the like.
 */
@RunWith(RadioTestRunner.class)
public class CommentLikeTest {

    @Before
    public void newProcess() throws Exception {
        CommentSteps.newProcess();
    }

    static int serverLikes(String postId, String commentId) throws Exception {
        for (com.google.gson.JsonElement e : postInfo(postId, null).getAsJsonObject("post").getAsJsonArray("comments")) {
            if (commentId.equals(e.getAsJsonObject().get("commentId").getAsString())) {
                return Integer.parseInt(e.getAsJsonObject().get("likeCount").getAsString());
            }
        }
        throw new AssertionError("no comment " + commentId);
    }

    @Test
    public void likeAndUnlikeReachEveryList() throws Exception {
        String token = tokens().get("accessToken").getAsString();
        clear(token, "t-ep-comedy-1");
        String id = post(token, "t-ep-comedy-1", null, "funny one");
        for (int i = 1; i <= 3; i++) {
            post(token, "t-ep-comedy-1", id, "reply " + i);
        }
        // one like already, so it is a hot comment too
        call("quanzi/like?postId=t-ep-comedy-1&like=1&commentId=" + id, token, null);

        EpisodePlayingActivity player = openEpisode("ep-comedy-1");
        CommentGroupFragment group = player.commentGroupFragment;
        Waits.until("the player's comments", () -> group.commentAdapter != null && group.commentAdapter.getItemCount() > 0);
        CommentListActivity activity = openComments(player);
        CommentListFragment list = list(activity);
        loaded(list);
        CommentAdapter.CommentViewHolder hot = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        assertTrue(((Comment) list.commentAdapter.items.get(0).second).isHot);
        assertEquals("1", hot.commentView.likeCountView.getText().toString());

        hot.commentView.likeContainer.performClick();
        Waits.until("the like", () -> "2".equals(hot.commentView.likeCountView.getText().toString()));
        assertTrue(hot.commentView.likeButton.isLiked());
        assertEquals(2, serverLikes("t-ep-comedy-1", id));
        CommentAdapter.CommentViewHolder all = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 1);
        assertEquals(id, all.commentView.comment.commentId);
        assertEquals("2", all.commentView.likeCountView.getText().toString());
        assertTrue(all.commentView.likeButton.isLiked());
        Comment inPlayer = null;
        for (Pair<Integer, Object> item : group.commentAdapter.items) {
            if (item.second instanceof Comment && id.equals(((Comment) item.second).commentId)) {
                inPlayer = (Comment) item.second;
            }
        }
        assertEquals("2", inPlayer.likeCount);
        assertEquals("1", inPlayer.like);

        // unliked from the other row
        all.commentView.lastClickTime = 0;
        all.commentView.likeContainer.performClick();
        Waits.until("the unlike", () -> "1".equals(all.commentView.likeCountView.getText().toString()));
        assertFalse(all.commentView.likeButton.isLiked());
        row(list.recyclerView, 0);
        assertEquals("1", hot.commentView.likeCountView.getText().toString());
        assertFalse(hot.commentView.likeButton.isLiked());
        assertEquals(1, serverLikes("t-ep-comedy-1", id));

        // a reply, liked in its thread, is liked under the comment in the list too
        all.replyPanel.viewRepliesView.performClick();
        RepliesFragment thread = RepliesTest.thread(activity.getSupportFragmentManager());
        RepliesCommentAdapter.ReplyViewHolder reply = (RepliesCommentAdapter.ReplyViewHolder) row(thread.recyclerView, 1);
        String replyId = ((app.comment.CommentContentItem) thread.adapter.items.get(1)).comment.commentId;
        reply.likeContainer.performClick();
        Waits.until("the reply's like", () -> "1".equals(reply.likeCount.getText().toString()));
        assertTrue(reply.likeButton.isLiked());
        JsonObject held = postInfo("t-ep-comedy-1", id).getAsJsonObject("post").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(replyId, held.get("commentId").getAsString());
        assertEquals("1", held.get("likeCount").getAsString());
        CommentAdapter.CommentViewHolder again = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 1);
        assertEquals(replyId, again.replyPanel.firstReplyView.comment.commentId);
        assertEquals("1", again.replyPanel.firstReplyView.comment.like);
        assertEquals("1", again.replyPanel.firstReplyView.likeCountView.getText().toString());
    }

    @Test
    public void likingACommentDeletedMeanwhileSaysSoAndKeepsItUnliked() throws Exception {
        String token = tokens().get("accessToken").getAsString();
        String id = post(token, "t-ep-comedy-2", null, "short-lived");
        CommentListActivity activity = openComments(openEpisode("ep-comedy-2"));
        CommentListFragment list = list(activity);
        loaded(list);
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        call("quanzi/comment/delete", token, "commentId=" + id);
        String count = row.commentView.likeCountView.getText().toString();

        row.commentView.likeContainer.performClick();
        Waits.until("the deleted toast", () -> "This comment has been deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(row.commentView.likeButton.isLiked());
        assertEquals(count, row.commentView.likeCountView.getText().toString());
    }
}
