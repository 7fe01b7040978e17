/*
 * Handles the server reply to a like or unlike request for a comment shown in a reply row. On a
 * failure or on result 426, it resets the like button to its state before the click. On result
 * 100, it updates the comment's count and flag in place, redraws the row and posts two bus events.
 */
package comment.replies;

import android.text.TextUtils;

import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.comment.adapter.RepliesCommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.transsnet.more.radio.R;

import lib.app.common.base.App2;
import app.common.EventBus;
import comment.event.CommentLikedEvent;
import comment.event.CommentUpdateEvent;
import app.city.AppUtils;
import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞评论，回调处理类
 */
public class LikeCommentCallback implements Callback<CircleBaseResponse> {
  public final Comment comment;
  public final boolean liked;// 点击之前是否已点赞
  public final RepliesCommentAdapter.ReplyViewHolder holder;

  public LikeCommentCallback(RepliesCommentAdapter.ReplyViewHolder holder, Comment comment, boolean liked) {
    this.holder = holder;
    this.comment = comment;
    this.liked = liked;
  }

  @Override public void onFailure(Call<CircleBaseResponse> call, Throwable t) {
    // Nothing changes once the activity is finishing or the call was cancelled. Otherwise the
    // button returns to its state before the click.
    if (holder.adapter.activity.isFinishing() || call.isCanceled()) return;
    holder.likeButton.setLiked(liked);
  }

  @Override public void onResponse(Call<CircleBaseResponse> call, Response<CircleBaseResponse> response) {
    if (holder.adapter.activity.isFinishing() || call.isCanceled()) return;
    if (response.isSuccessful() && response.body() != null) {
      // Result codes other than 100 and 426 change nothing.
      switch (response.body().result) {
        case 100:
          // likeCount is held as a string, and parseInt throws on a non-numeric value. An unlike
          // clamps at zero: "0" stays 0 and "5" becomes 4, while a like turns "5" into 6.
          int likeCount = Integer.parseInt(comment.likeCount);
          if (liked) {
            likeCount = likeCount > 0 ? likeCount - 1 : 0;
          } else {
            likeCount++;
          }
          comment.likeCount = String.valueOf(likeCount);
          // like holds "1" for liked and "0" for not liked, set to the state after this request.
          comment.like = liked ? "0" : "1";
          holder.likeButton.setLiked(!liked);
          holder.likeCount.setText(AppUtils.formatLikeCount(likeCount, liked));
          // The thread's first row is the top-level comment itself, which the lists update on
          // CommentUpdateEvent; its replies are updated on CommentLikedEvent.
          EventBus.InstanceHolder.instance.bus.onNext(new CommentUpdateEvent(comment));
          EventBus.InstanceHolder.instance.bus.onNext(new CommentLikedEvent(comment));
          break;
        case 426:
          if (!TextUtils.isEmpty(response.body().resultDesc)) {
            KeyboardUtil.showToast(response.body().resultDesc);
          } else {
            KeyboardUtil.showToast(App2.instance.getString(R.string.post_deleted));
          }
          holder.likeButton.setLiked(liked);
          break;
      }
    }
  }
}
