/*
 * Handles the full comment list reply for a post. Any reply carrying a post is broadcast as a
 * ReplyEvent with its comment count, whatever the result code. On result 100 the callback sets the
 * fragment's commentCount, wraps each comment as a pair of type 982, adds a LoadMoreItem of type
 * 983 after a non-empty page, and appends all of it to allComments. Every response then ends in
 * onCommentsLoaded, while a network failure switches the fragment to ErrorState.
 */
package app.comment;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.pelvitix.radio.comment.CommentListFragment;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.data.Post;

import comment.event.ReplyEvent;
import app.common.EventBus;
import app.ui.state.ErrorState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理全部评论列表数据
 */
public class PostCommentCallback implements Callback<MatchPostInfoResponse> {

    public final CommentListFragment fragment;

    public PostCommentCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<MatchPostInfoResponse> call, @NonNull Response<MatchPostInfoResponse> response) {
        // A fragment with no context is detached, so nothing is touched; a cancelled call is
        // dropped as well.
        if (fragment.getContext() == null || call.isCanceled()) return;
        if (response.isSuccessful()) {
            MatchPostInfoResponse body = response.body();
            if (body != null) {
                Post post = body.post;
                if (post != null) {
                    // A null or empty count is sent as 0.
                    int commentCount = TextUtils.isEmpty(post.commentCount) ? 0 : Integer.parseInt(post.commentCount);
                    EventBus.InstanceHolder.instance.bus.onNext(new ReplyEvent(fragment.postId, commentCount));
                }
            }

            if (body != null && body.result == 100) {
                if (body.post != null) {
                    if (TextUtils.isEmpty(body.post.commentCount)) {
                        fragment.commentCount = 0;
                    } else {
                        fragment.commentCount = Integer.parseInt(body.post.commentCount);
                    }
                    List<Comment> comments = body.post.comments;
                    List<Pair<Integer, Object>> remoteItems = new ArrayList<>();
                    for (Comment comment : comments) {
                        // 982: comment content item type
                        remoteItems.add(new Pair<>(982, comment));
                    }
                    if (comments.size() > 0) {
                        comments.get(0).isFirst = true;

                        LoadMoreItem loadMoreItem = new LoadMoreItem();
                        // hasMore is true when at least 20 comments came back, so 20 gives true
                        // and 7 gives false. lastCommentId comes from the last pair, which is read
                        // before the load-more pair is added.
                        loadMoreItem.hasMore = remoteItems.size() >= 20;
                        Pair<Integer, Object> lastPair = remoteItems.get(remoteItems.size() - 1);
                        loadMoreItem.lastCommentId = ((Comment) lastPair.second).commentId;
                        loadMoreItem.tag = null;
                        // 983: load more item type
                        remoteItems.add(new Pair<>(983, loadMoreItem));
                    }
                    // allComments is appended to, not replaced.
                    fragment.allComments.addAll(remoteItems);
                }
            }
        }
        CommentListFragment.onCommentsLoaded(fragment);
    }

    @Override
    public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
        if (fragment.getContext() == null) return;
        // Unlike onResponse, this path does not call onCommentsLoaded and does not check for
        // cancellation.
        fragment.stateSwitcher.showCallback(ErrorState.class);
    }
}
