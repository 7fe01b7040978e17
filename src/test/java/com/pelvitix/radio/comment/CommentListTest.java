package com.pelvitix.radio.comment;

import static com.pelvitix.radio.comment.CommentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.comment.EmptyCommentItem;
import app.comment.LoadMoreItem;
import stubs.server.RadioTestRunner;

/** An episode's comments, hot then all, and the next page when the list's end is reached. */
@RunWith(RadioTestRunner.class)
public class CommentListTest {

    @Before
    public void newProcess() throws Exception {
        CommentSteps.newProcess();
    }

    @Test
    public void hotAndAllCommentsThenLoadMore() throws Exception {
        String token = tokens().get("accessToken").getAsString();
        clear(token, "t-ep-history-1");
        String first = null;
        String liked = null;
        for (int i = 1; i <= 25; i++) {
            String id = post(token, "t-ep-history-1", null, "history comment " + i);
            if (i == 1) {
                first = id;
            }
            if (i == 7) {
                liked = id;
            }
        }
        call("quanzi/like?postId=t-ep-history-1&like=1&commentId=" + liked, token, null);

        // the player shows the first 8 and a "more" row, which opens the whole list
        EpisodePlayingActivity player = openEpisode("ep-history-1");
        CommentGroupFragment group = player.commentGroupFragment;
        Waits.until("the player's comments", () -> group.commentAdapter != null && group.commentAdapter.getItemCount() == 9);
        assertEquals(984, (int) group.commentAdapter.items.get(8).first);
        row(group.recyclerView, 8).itemView.performClick();
        CommentListActivity activity = Host.next(CommentListActivity.class);
        CommentListFragment list = list(activity);
        loaded(list);

        // one hot comment, then the newest 20 and the load-more footer
        assertEquals(22, list.commentAdapter.items.size());
        Comment hot = (Comment) list.commentAdapter.items.get(0).second;
        assertEquals("history comment 7", hot.text);
        CommentAdapter.CommentViewHolder hotRow = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        assertEquals(activity.getString(R.string.hot_comments), hotRow.titleView.getText().toString());
        assertEquals("history comment 7", hotRow.commentView.contentView.getText().toString());
        assertEquals("1", hotRow.commentView.likeCountView.getText().toString());
        CommentAdapter.CommentViewHolder allRow = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 1);
        assertEquals(activity.getString(R.string.all_comments), allRow.titleView.getText().toString());
        assertEquals("history comment 25", allRow.commentView.contentView.getText().toString());
        assertEquals("Ada", allRow.commentView.userNameView.getText().toString());

        // reaching the footer loads the older five
        row(list.recyclerView, 21);
        String oldest = first;
        Waits.until("the next page", () -> {
            for (Pair<Integer, Object> item : list.commentAdapter.items) {
                if (item.second instanceof Comment && oldest.equals(((Comment) item.second).commentId)) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(27, list.commentAdapter.items.size());
        assertTrue(list.commentAdapter.items.get(26).second instanceof LoadMoreItem);
        CommentAdapter.CommentViewHolder last = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 25);
        assertEquals("history comment 1", last.commentView.contentView.getText().toString());
        // the next page is empty: the footer says there are no more
        row(list.recyclerView, 26);
        LoadMoreItem page = (LoadMoreItem) list.commentAdapter.items.get(26).second;
        try {
            Waits.until("the end of the list", () -> {
                if (page.hasMore && page.call == null) {
                    // The footer, bound again while its request was out, cancelled it and starts
                    // none (LoadingViewHolder.loadMore): as a user would, scroll it away and back.
                    list.recyclerView.scrollBy(0, -list.recyclerView.computeVerticalScrollRange());
                }
                CommentAdapter.LoadingViewHolder footer = (CommentAdapter.LoadingViewHolder) row(list.recyclerView, 26);
                return activity.getString(R.string.no_more_comments_line).equals(footer.loadMoreView.getText().toString())
                        && footer.loadMoreView.isShown();
            });
        } catch (AssertionError e) {
            CommentAdapter.LoadingViewHolder footer = (CommentAdapter.LoadingViewHolder) row(list.recyclerView, 26);
            throw new AssertionError(e.getMessage() + ": hasMore=" + page.hasMore + " loading=" + page.loading
                    + " call=" + page.call + " last=" + page.lastCommentId + " text=" + footer.loadMoreView.getText()
                    + " shown=" + footer.loadMoreView.isShown() + " spinner=" + footer.loadingView.getVisibility());
        }
    }

    @Test
    public void anEpisodeWithoutCommentsShowsTheWriteInvitation() {
        CommentListActivity activity = openComments(openEpisode("ep-history-2"));
        CommentListFragment list = list(activity);
        loaded(list);
        assertEquals(EmptyCommentItem.class, list.stateSwitcher.getCurrentCallback());
        View root = shownState(list);
        assertTrue(root.findViewById(R.id.default_img).isShown());
        assertEquals(0, list.commentAdapter.getItemCount());
        // its "add a comment" opens the input
        root.findViewById(R.id.name).performClick();
        Waits.until("the comment input", () -> list.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommentInputDialogFragment));
    }
}
