/*
 * Handles the reply to a comment-delete request made from a ReplyCommentDialogFragment. On success
 * it posts a CommentDeletedEvent on the app bus, shows a toast and closes the dialog. On a failed
 * reply it only shows a toast, preferring the server's message.
 */
package app.comment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.comment.ReplyCommentDialogFragment;
import com.transsnet.more.radio.R;

import lib.app.common.base.App2;
import app.toast.CustomToast;
import app.common.EventBus;
import comment.event.CommentDeletedEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCommentCallback implements Callback<BaseResponse>{
  public final ReplyCommentDialogFragment fragment;

  public DeleteCommentCallback(
      ReplyCommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A transport failure shows nothing and leaves the dialog open.
   */
  @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
  }

  @Override public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
    // Once the fragment is detached, no toast, event or dismiss happens.
    if (fragment.isDetached()) {
      return;
    }
    if (response.isSuccessful() && response.body() != null) {
      // bizCode 10000 marks success, and any other code in a body counts as failure.
      if (response.body().bizCode == 10000) {
        final CommentDeletedEvent e = new CommentDeletedEvent();
        System.currentTimeMillis();
        int parentCommentReplyCount = fragment.comment.replyCnt;
        String episodeId = fragment.postId;
        EventBus.InstanceHolder.instance.bus.onNext(e);
        CustomToast.makeNormalText(App2.instance, App2.instance.getString(R.string.comment_delete), Toast.LENGTH_LONG)
            .show();
        // This variant does not throw when the fragment's state has already been saved.
        fragment.dismissAllowingStateLoss();
      } else {
        String msg = App2.instance.getString(R.string.delete_failed);
        if(!TextUtils.isEmpty(response.body().message)){
          msg = response.body().message;
        }
        CustomToast.makeNormalText(App2.instance,msg,Toast.LENGTH_LONG).show();
      }
    } else {
      CustomToast.makeNormalText(App2.instance,App2.instance.getString(R.string.delete_failed),Toast.LENGTH_LONG).show();
    }
  }
}
