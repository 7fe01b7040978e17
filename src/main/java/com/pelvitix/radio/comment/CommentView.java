/*
 * Renders one comment row: the author's avatar and name, an optional reply-to prefix before the
 * text, a relative time, a like count and a like toggle. bindComment must be called first, because
 * the click handlers and toggleLike read the comment, post id, tag and fragment manager it stores.
 * Liking sends a network request carrying the opposite of the comment's current like flag. A reply
 * tap, or a tap on the row, opens a dialog on the bound fragment manager, and deleted comments are
 * shown greyed out.
 */
package com.pelvitix.radio.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import app.format.ErrorTipBuilder;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.comment.CommentLikeResponseCallback;
import app.util.TimeUtils;
import app.city.AppUtils;

import com.like.LikeButton;
import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

import com.like.OnLikeListener;

import retrofit2.Call;

public class CommentView extends RelativeLayout implements View.OnClickListener {
    public CircleImageView avatarView;
    public TextView contentView;
    public TextView replyButton;
    public TextView userNameView;
    public TextView likeCountView;
    public TextView timeView;
    public LikeButton likeButton;
    /**
     * Only the latest like request is kept; toggleLike cancels the previous one before sending a
     * new one.
     */
    public Call<CircleBaseResponse> likeCall;
    public Comment comment;
    public FragmentManager fragmentManager;
    public View likeContainer;
    public String postId;
    public String tag;
    /**
     * Time of the last accepted like tap, in epoch milliseconds, used for the 500 ms debounce.
     */
    public long lastClickTime = 0L;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(getContext(), R.layout.layout_comment_view, this);
        avatarView = findViewById(R.id.avatar);
        contentView = findViewById(R.id.user_comment);
        userNameView = findViewById(R.id.user_name);
        timeView = findViewById(R.id.comment_time);
        replyButton = findViewById(R.id.reply_btn);
        replyButton.setOnClickListener(this);
        likeCountView = findViewById(R.id.like_cnt);
        likeButton = findViewById(R.id.like_img);
        likeButton.setLikeDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.icon_like));
        likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.icon_unlike));
        likeContainer = findViewById(R.id.like_container);
        likeContainer.setOnClickListener(this);
        findViewById(R.id.comment_container).setOnClickListener(this);
    }

    // Static entry point for toggleLike()
    public static void onLikeClicked(CommentView view, View clicked) {
        view.toggleLike();
    }

    public final void toggleLike() {
        // Taps less than 500 ms apart in either direction are dropped. Example: a tap at 1300
        // after one accepted at 1000 differs by 300 and is ignored, while a tap at 1600 is
        // accepted. Math.abs also drops a tap whose time reads earlier than the last one by under
        // 500 ms.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        String likeState;
        // The direction comes from comment.like, not from the button state. "1" means liked, so
        // "1" sends "0", and any other value, including null, sends "1".
        final boolean like = TextUtils.equals("1", comment.like);
        likeState = like ? "0" : "1";
        if (likeCall != null) {
            likeCall.cancel();
        }
        likeCall = ServiceFactory.create(ApiService.class).circleLike(postId, comment.commentId, likeState);
        // The callback gets this view and the like state from before the tap.
        likeCall.enqueue(new CommentLikeResponseCallback(this, like));
    }

    public void bindComment(@NonNull FragmentManager fragmentManager, Comment comment, String tag) {
        this.postId = comment.postId;
        this.tag = tag;
        this.fragmentManager = fragmentManager;
        this.comment = comment;
        ErrorTipBuilder builder = new ErrorTipBuilder();
        // An empty or null name clears the text, so a name from an earlier binding does not
        // remain.
        if (!TextUtils.isEmpty(comment.replyerNickName)) {
            userNameView.setText(comment.replyerNickName);
        } else {
            userNameView.setText("");
        }
        // A reply shows a prefix built from the to_nickname_prefix string resource and the
        // target's nickname, followed by the comment text.
        if (!TextUtils.isEmpty(comment.toNickName)) {
            String nickName = App2.instance.getString(R.string.to_nickname_prefix, comment.toNickName);
            builder.appendText(nickName);
        }
        builder.appendText(comment.text);
        contentView.setText(builder);
        replyButton.setOnClickListener(this);
        timeView.setText(TimeUtils.formatRelativeTime(comment.createTimestamp));
        likeCountView.setText(AppUtils.formatLikeCountText(comment.likeCount, true));
        likeButton.setLiked("1".equals(comment.like));
        // Both listeners call toggleLike, which works out the direction itself.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                CommentView.onLikeClicked(CommentView.this, likeButton);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                CommentView.onLikeClicked(CommentView.this, likeButton);
            }
        });

        CommonUtilsKt.loadImageWithPlaceholder(getContext(), this.comment.replyerAvatarUrl, avatarView, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);

        // Each branch sets every color, enabled flag and like state, so binding another comment
        // fully overwrites the previous look. A deleted comment (isDelete == 1) always shows as
        // unliked, and its reply and like buttons are disabled.
        if (comment.isDelete == 1) {
            contentView.setTextColor(Color.parseColor("#9ca0ab"));
            int textColorHint = Color.parseColor("#dcdee5");
            replyButton.setTextColor(textColorHint);
            likeCountView.setTextColor(textColorHint);
            setEnabled(false);
            replyButton.setEnabled(false);
            likeButton.setEnabled(false);
            likeButton.setLiked(false);
            likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(App2.instance, R.drawable.icon_unlike));
        } else {
            likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(App2.instance, R.drawable.icon_unlike));
            contentView.setTextColor(Color.WHITE);
            int textColorHint = Color.parseColor("#9ca0ab");
            replyButton.setTextColor(textColorHint);
            likeCountView.setTextColor(textColorHint);
            setEnabled(true);
            replyButton.setEnabled(true);
            likeButton.setEnabled(true);
            likeButton.setLiked("1".equals(comment.like));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_container:
                // Taps on the wider like container are forwarded to the like button.
                likeButton.performClick();
                break;
            case R.id.reply_btn:
                // Opens a reply input dialog that targets this comment and its author.
                CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.newReplyInstance(comment.postId, comment.referId
                        , comment.replyerNickName, comment.postUserId, comment.commentId);
                commentInputDialogFragment.show(fragmentManager, tag);
                break;
            case R.id.comment_container:
                // A tap elsewhere on the row opens the comment's reply dialog.
                ReplyCommentDialogFragment.show(fragmentManager, null, comment);
                break;
            default:
                break;
        }
    }
}
