/*
 * Handles the server reply to a like or unlike on the comment shown in one CommentView. The liked
 * flag holds the state before the tap. On result 100 the callback flips the comment's like and
 * likeCount, updates the button and the count text, and posts CommentUpdateEvent and then
 * CommentLikedEvent on the shared event bus so other lists can follow. On result 426 it shows a
 * message and restores the button. Replies that arrive after the activity is finishing, or after
 * the call is cancelled, are dropped.
 */
package app.comment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.comment.CommentView;
import com.transsnet.more.radio.R;

import com.pelvitix.radio.App;
import app.city.AppUtils;
import comment.event.CommentLikedEvent;
import comment.event.CommentUpdateEvent;
import app.common.EventBus;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentLikeResponseCallback implements Callback<CircleBaseResponse> {

    public final CommentView commentView;
    /**
     * The comment's like state when the user tapped; true means this request was an unlike, so
     * success sets like to "0" and the button to not liked.
     */
    public final boolean liked;

    public CommentLikeResponseCallback(CommentView commentView, boolean liked) {
        this.commentView = commentView;
        this.liked = liked;
    }

    @Override
    public void onResponse(@NonNull Call<CircleBaseResponse> call, @NonNull Response<CircleBaseResponse> response) {
        // Only an Activity context can be checked for finishing; any other context skips the
        // check.
        if (commentView.getContext() instanceof Activity) {
            if (((Activity) commentView.getContext()).isFinishing()) return;
        }
        if (call.isCanceled()) return;
        if (response.isSuccessful() && response.body() != null) {
            switch (response.body().result) {
                // 处理成功
                case 100:
                    int likeCount = 0;
                    String like;
                    // A missing or non-numeric count such as "" or "1.2k" starts from 0. A
                    // digits-only string too long for an int makes parseInt throw, and the catch
                    // leaves the count at 0.
                    if (TextUtils.isEmpty(commentView.comment.likeCount) || !TextUtils.isDigitsOnly(commentView.comment.likeCount)) {
                        likeCount = 0;
                    } else {
                        try {
                            likeCount = Integer.parseInt(commentView.comment.likeCount);
                        } catch (Exception ignored) {
                        }
                    }
                    // Unliking never takes the count below 0: 0 stays 0 and 5 becomes 4. Liking
                    // adds one, so 5 becomes 6.
                    if (liked) {
                        if (likeCount > 0) likeCount -= 1;
                    } else {
                        likeCount += 1;
                    }
                    if (liked) {
                        like = "0";
                    } else {
                        like = "1";
                    }
                    commentView.comment.likeCount = String.valueOf(likeCount);
                    commentView.comment.like = like;
                    commentView.likeButton.setLiked(!liked);
                    String likesCountText = AppUtils.formatLikeCount(likeCount, true);
                    commentView.likeCountView.setText(likesCountText);
                    // Both events carry the same Comment object that was just updated.
                    EventBus.InstanceHolder.instance.bus.onNext(new CommentUpdateEvent(commentView.comment));
                    EventBus.InstanceHolder.instance.bus.onNext(new CommentLikedEvent(commentView.comment));
                    break;
                case 426:
                    if (!TextUtils.isEmpty(response.body().resultDesc)) {
                        KeyboardUtil.showToast(response.body().resultDesc);
                    } else {
                        KeyboardUtil.showToast(App.instance.getString(R.string.post_deleted));
                    }
                    // Puts the button back to its state before the tap.
                    commentView.likeButton.setLiked(liked);
            }
        }
    }

    /**
     * A network failure puts the button back to its state before the tap.
     */
    @Override
    public void onFailure(@NonNull Call<CircleBaseResponse> call, @NonNull Throwable t) {
        if (commentView.getContext() instanceof Activity) {
            if (((Activity) commentView.getContext()).isFinishing()) return;
        }
        if (call.isCanceled()) return;
        commentView.likeButton.setLiked(liked);
    }
}
