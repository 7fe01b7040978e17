/*
 * Handles the hot comments request for a CommentListFragment. On a successful reply with result
 * 100, it marks the first comment isFirst, flags every comment isHot, and appends each one as a
 * pair of type 982 to the fragment's hotComments. A success, empty data, another result code and a
 * network failure all end in onCommentsLoaded, so the fragment moves on whatever happens.
 */
package app.comment;

import android.util.Pair;

import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.comment.CommentListFragment;
import com.pelvitix.radio.data.Comment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理热评数据
 */
public class CommentListCallback implements Callback<CircleBaseResponse<List<Comment>>> {

    /**
     * Handles the hot comments request; unless it is cancelled or the fragment is no longer added,
     * onCommentsLoaded always runs.
     */
    public final CommentListFragment fragment;
    public CommentListCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CircleBaseResponse<List<Comment>>> call, Response<CircleBaseResponse<List<Comment>>> response) {
        if (call.isCanceled() || !fragment.isAdded()) {
            return;
        }
        if (response.isSuccessful()) {
            CircleBaseResponse<List<Comment>> body = response.body();
            if (body != null && body.result == 100) {
                List<Comment> comments = body.data;
                // A null or empty list adds nothing to hotComments but still reaches
                // onCommentsLoaded below.
                if (comments != null && comments.size() > 0) {
                    comments.get(0).isFirst = true;
                    for (Comment comment : comments) {
                        comment.isHot = true;
                    }

                    List<Pair<Integer, Object>> remoteItems = new ArrayList<>();
                    for (Comment comment : comments) {
                        // 982: comment content item type
                        remoteItems.add(new Pair<>(982, comment));
                    }
                    // addAll appends, so entries already in hotComments stay.
                    fragment.hotComments.addAll(remoteItems);
                }
            }
        }
        CommentListFragment.onCommentsLoaded(fragment);
    }

    @Override
    public void onFailure(Call<CircleBaseResponse<List<Comment>>> call, Throwable t) {
        if (call.isCanceled() || !fragment.isAdded()) {
            return;
        }
        CommentListFragment.onCommentsLoaded(fragment);
    }
}
