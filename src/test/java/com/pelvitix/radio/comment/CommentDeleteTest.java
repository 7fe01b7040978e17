package com.pelvitix.radio.comment;

import static com.pelvitix.radio.comment.CommentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvitix.radio.Waits;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.RadioTestRunner;

/** Deleting one's own comment from its sheet; another's comment offers no delete. */
@RunWith(RadioTestRunner.class)
public class CommentDeleteTest {

    @Before
    public void newProcess() throws Exception {
        CommentSteps.newProcess();
    }

    static ReplyCommentDialogFragment sheet(FragmentManager fm) {
        ReplyCommentDialogFragment[] found = new ReplyCommentDialogFragment[1];
        Waits.until("the comment's sheet", () -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof ReplyCommentDialogFragment && f.getView() != null) {
                    found[0] = (ReplyCommentDialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        com.google.gson.JsonObject tokens = tokens();
        clear(tokens.get("accessToken").getAsString(), "t-ep-health-1");
        post(tokens.get("accessToken").getAsString(), "t-ep-health-1", null, "delete me");

        // logged out, it is not the user's own comment: no delete
        CommentListActivity activity = openComments(openEpisode("ep-health-1"));
        CommentListFragment list = list(activity);
        loaded(list);
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) row(list.recyclerView, 0);
        row.commentView.findViewById(R.id.comment_container).performClick();
        ReplyCommentDialogFragment sheet = sheet(activity.getSupportFragmentManager());
        assertEquals(View.GONE, sheet.deleteButton.getVisibility());
        sheet.cancelButton.performClick();

        logIn(tokens, "Ada");
        activity = openComments(openEpisode("ep-health-1"));
        CommentListFragment mine = list(activity);
        loaded(mine);
        row = (CommentAdapter.CommentViewHolder) row(mine.recyclerView, 0);
        assertEquals("delete me", row.commentView.contentView.getText().toString());
        row.commentView.findViewById(R.id.comment_container).performClick();
        sheet = sheet(activity.getSupportFragmentManager());
        assertEquals(View.VISIBLE, sheet.deleteButton.getVisibility());
        sheet.deleteButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteAlertDialog);
        confirm.findViewById(R.id.confirm).performClick();

        Waits.until("the list without it", () -> mine.stateSwitcher.getCurrentCallback() == app.comment.EmptyCommentItem.class);
        assertEquals(0, postInfo("t-ep-health-1", null).getAsJsonObject("post").getAsJsonArray("comments").size());
    }
}
