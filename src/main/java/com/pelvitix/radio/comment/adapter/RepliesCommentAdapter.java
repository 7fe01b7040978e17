/*
 * Backs a RecyclerView list of comment replies with two row kinds: reply rows that show a Comment
 * and send like requests, and a footer row that pages in more replies from ApiService. Both
 * holders read the adapter's shared items list by position, and the footer inserts each fetched
 * page just before itself, so the footer has to stay the last entry. Binding the footer starts a
 * page request, and its callback inserts rows, moves the LoadMoreItem's cursor, updates its flags
 * and rebinds the footer. Taps on a reply open either a reply-detail dialog or a reply input
 * dialog through the fragment's FragmentManager.
 */
package com.pelvitix.radio.comment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.comment.CommentInputDialogFragment;
import com.pelvitix.radio.comment.RepliesFragment;
import com.pelvitix.radio.comment.ReplyCommentDialogFragment;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

import lib.app.common.base.App2;
import app.common.CommonUtilsKt;
import app.core.common.network.ServiceFactory;
import app.comment.CommentContentItem;
import app.comment.CommentItem;
import app.comment.LoadMoreItem;
import comment.replies.LikeCommentCallback;
import app.city.AppUtils;
import app.util.TimeUtils;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepliesCommentAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final String postId;
    public final RepliesFragment fragment;
    /**
     * Mutable and shared by both holders: reply rows look up their CommentContentItem by position,
     * and the footer inserts fetched pages into it. It is the caller's list itself, not a copy.
     */
    public List<CommentItem> items;
    /**
     * Written onto a comment before its detail dialog opens, and passed to the reply input dialog.
     */
    public final String referId;

    /**
     * The activity is taken from the fragment once, here, and is later used for strings, drawables
     * and isFinishing checks.
     */
    public RepliesCommentAdapter(int commentCount, RepliesFragment fragment, String commentId, String postId, String referId, @NonNull ArrayList<CommentItem> items) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.postId = postId;
        this.items = items;
        this.referId = referId;
    }

    public int getItemCount() {
        // An empty list reports no rows.
        return this.items.size();
    }

    /**
     * Positions inside the list use the item's own type; any position past the end reports 11.
     */
    public int getItemViewType(int position) {
        if (position < this.items.size()) {
            return this.items.get(position).getType();
        }
        return 11;
    }

    /**
     * Each holder built by onCreateViewHolder extends BaseViewHolder2, so the cast lets each row
     * kind bind itself from the position alone.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder2) holder).bind(position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;
        // Only type 3 (reply row) and type 4 (loading footer) have a layout here.
        if (viewType != 3) {
            if (viewType == 4) {
                holder = new LoadingViewHolder(DialogHelper.inflate(parent, R.layout.layout_comment_loading, parent, false));
            }
        } else {
            holder = new ReplyViewHolder(DialogHelper.inflate(parent, R.layout.layout_replies_comment_item, parent, false));
        }
        return holder;
    }

    public class ReplyViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        public CircleImageView avatar;
        public TextView commentText;
        public TextView commentTime;
        public RelativeLayout commentContainer;
        public TextView commentsTitle;
        public LikeButton likeButton;
        public TextView likeCount;
        public View likeContainer;
        /**
         * The pending like request of this holder; a new tap cancels it before sending another.
         */
        public Call<CircleBaseResponse> likeCall;
        public TextView replyButton;
        public View titleContainer;
        public TextView userName;
        public final RepliesCommentAdapter adapter = RepliesCommentAdapter.this;

        private ReplyViewHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.avatar);
            this.titleContainer = itemView.findViewById(R.id.title_container);
            this.commentsTitle = itemView.findViewById(R.id.comments_title);
            this.userName = itemView.findViewById(R.id.user_name);
            this.commentText = itemView.findViewById(R.id.user_comment);
            this.commentTime = itemView.findViewById(R.id.comment_time);
            this.likeCount = itemView.findViewById(R.id.like_cnt);
            this.likeButton = itemView.findViewById(R.id.like_img);
            // Both icons are set once here; bind later swaps the unlike icon depending on whether
            // the comment is deleted.
            this.likeButton.setLikeDrawable(AppCompatResources.getDrawable(RepliesCommentAdapter.this.activity, R.drawable.icon_like));
            this.likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(RepliesCommentAdapter.this.activity, R.drawable.icon_unlike));
            this.replyButton = itemView.findViewById(R.id.reply_btn);
            this.commentContainer = itemView.findViewById(R.id.comment_container);
            // All three click targets share this holder's onClick, which switches on the view id.
            this.commentContainer.setOnClickListener(this);
            this.replyButton.setOnClickListener(this);
            this.likeContainer = itemView.findViewById(R.id.like_container);
            this.likeContainer.setOnClickListener(this);
        }

        public void bind(int position) {
            // Rows whose item is not a CommentContentItem keep whatever they showed from an
            // earlier bind.
            if (RepliesCommentAdapter.this.items.get(position) instanceof CommentContentItem) {
                Comment comment = ((CommentContentItem) RepliesCommentAdapter.this.items.get(position)).comment;
                // Only position 1 shows the all-replies title; other rows hide it explicitly
                // because a recycled holder may still be showing it.
                if (position == 1) {
                    this.titleContainer.setVisibility(View.VISIBLE);
                    this.commentsTitle.setText(R.string.all_replies);
                } else {
                    this.titleContainer.setVisibility(View.GONE);
                }
                CommonUtilsKt.loadImageWithPlaceholder(App2.instance, comment.replyerAvatarUrl, this.avatar, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
                this.userName.setText(comment.replyerNickName);

                // A non-empty toNickName puts the formatted reply-to prefix before the text; trim
                // then drops surrounding whitespace from the joined string.
                StringBuilder commentBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(comment.toNickName)) {
                    commentBuilder.append(RepliesCommentAdapter.this.activity.getString(R.string.to_nickname_prefix, comment.toNickName));
                }
                commentBuilder.append(comment.text);
                this.commentText.setText(commentBuilder.toString().trim());
                this.commentTime.setText(TimeUtils.formatRelativeTime(comment.createTimestamp));

                // likeCount is a numeric string: 0 shows the plain like label, and any other value
                // goes through formatLikeCountText.
                if (Integer.parseInt(comment.likeCount) == 0) {
                    this.likeCount.setText(RepliesCommentAdapter.this.activity.getString(R.string.like));
                } else {
                    this.likeCount.setText(AppUtils.formatLikeCountText(comment.likeCount, false));
                }

                // toggleLike reads this tag to find the comment, so it is set again on every bind.
                this.likeButton.setTag(Integer.valueOf(position));
                boolean isLiked = TextUtils.equals("1", comment.like);
                this.likeButton.setLiked(isLiked);
                // Both directions call toggleLike, which decides like or unlike from comment.like
                // rather than from the button's state.
                this.likeButton.setOnLikeListener(new OnLikeListener() {
                    public void liked(LikeButton likeButton) {
                        ReplyViewHolder.toggleLike(ReplyViewHolder.this, likeButton);
                    }

                    public void unLiked(LikeButton likeButton) {
                        ReplyViewHolder.toggleLike(ReplyViewHolder.this, likeButton);
                    }
                });

                this.replyButton.setVisibility(View.VISIBLE);
                // The reply button and the container carry the Comment in their tags so onClick
                // can read it without a position.
                this.replyButton.setTag(comment);

                // A deleted comment (isDelete 1) is greyed out, disabled and shown unliked with
                // the like icon; the else branch resets each of these properties, since this
                // holder may be reused from a deleted row.
                if (comment.isDelete == 1) {
                    this.commentText.setTextColor(Color.parseColor("#9ca0ab"));
                    int color = Color.parseColor("#dcdee5");
                    this.replyButton.setTextColor(color);
                    this.likeCount.setTextColor(color);
                    this.commentContainer.setEnabled(false);
                    this.replyButton.setEnabled(false);
                    this.likeButton.setEnabled(false);
                    this.likeButton.setLiked(false);
                    this.likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(App2.instance, R.drawable.icon_like));
                } else {
                    this.likeButton.setUnlikeDrawable(AppCompatResources.getDrawable(App2.instance, R.drawable.icon_unlike));
                    this.commentText.setTextColor(Color.WHITE);
                    int color = Color.parseColor("#8f96a7");
                    this.replyButton.setTextColor(color);
                    this.likeCount.setTextColor(color);
                    this.commentContainer.setEnabled(true);
                    this.replyButton.setEnabled(true);
                    this.likeButton.setEnabled(true);
                    this.likeButton.setLiked("1".equals(comment.like));
                }

                this.commentContainer.setTag(comment);
            }
        }

        // Sends a like or unlike for the comment at the position stored in the view's tag.
        public static void toggleLike(ReplyViewHolder viewHolder, View view) {
            if (viewHolder.outer().fragment == null) {
                throw null;
            } else {
                // Example: a tag of 2 reads items[2] and casts it to CommentContentItem.
                int position = ((Integer) view.getTag()).intValue();
                Comment comment = ((CommentContentItem) viewHolder.outer().items.get(position)).comment;
                if (comment != null) {
                    // If comment.like is "1" the request sends "0", otherwise "1"; the previous
                    // state is also handed to LikeCommentCallback.
                    boolean isLiked = TextUtils.equals("1", comment.like);
                    // Cancelling the holder's earlier request leaves only the latest tap in
                    // flight.
                    if (viewHolder.likeCall != null) {
                        viewHolder.likeCall.cancel();
                    }
                    viewHolder.likeCall = ServiceFactory.create(ApiService.class).circleLike(viewHolder.outer().postId, comment.commentId, isLiked ? "0" : "1");
                    viewHolder.likeCall.enqueue(new LikeCommentCallback(viewHolder, comment, isLiked));
                }
            }
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_container: {
                    Comment comment = (Comment) v.getTag();
                    // referId is written onto the Comment object held in items, so it stays set
                    // after the dialog closes.
                    comment.referId = RepliesCommentAdapter.this.referId;
                    // Without a FragmentManager no dialog opens and the tap does nothing.
                    if (RepliesCommentAdapter.this.fragment.getFragmentManager() != null) {
                        ReplyCommentDialogFragment.show(RepliesCommentAdapter.this.fragment.getFragmentManager(), "replies_activity", comment);
                        break;
                    }
                    break;
                }
                case R.id.like_container:
                    // A tap anywhere in the like area acts as a tap on the button, so it runs the
                    // same OnLikeListener.
                    this.likeButton.performClick();
                    break;
                case R.id.reply_btn:
                    Comment comment = (Comment) v.getTag();
                    if (RepliesCommentAdapter.this.fragment.getFragmentManager() != null) {
                        // The reply dialog takes its ids and nickname from the tagged comment, but
                        // referId from the adapter.
                        CommentInputDialogFragment fragment = CommentInputDialogFragment.newReplyInstance(comment.postId, RepliesCommentAdapter.this.referId, comment.replyerNickName, comment.postUserId, comment.commentId);
                        FragmentTransaction transaction = RepliesCommentAdapter.this.fragment.getFragmentManager().beginTransaction();
                        transaction.add(fragment, "replies_activity");
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, in which case the addition may not be restored.
                        transaction.commitAllowingStateLoss();
                        break;
                    }
                    break;
            }
        }

        /**
         * Gives the static toggleLike access to the enclosing adapter through a holder instance.
         */
        private RepliesCommentAdapter outer() {
            return RepliesCommentAdapter.this;
        }
    }

    /**
     * Common base so that onBindViewHolder can call bind on either row kind.
     */
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public abstract void bind(int position);

        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    public class LoadingViewHolder extends BaseViewHolder2 {
        /**
         * Refers to the LoadMoreItem inside items, so its call, cursor and flags outlive this
         * holder and survive rebinding.
         */
        public LoadMoreItem page;
        public ProgressBar progressBar;
        public TextView loadMore;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.loading_progress);
            this.loadMore = itemView.findViewById(R.id.load_more);
            // The label starts as the no-more-replies text until bind sets it from the page.
            this.loadMore.setText(this.loadMore.getContext().getString(R.string.no_more_replies));
            this.loadMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps retry only while the page still reports more; after a load_failed
                    // message hasMore is unchanged, so a tap sends the request again.
                    if (LoadingViewHolder.this.page != null && LoadingViewHolder.this.page.hasMore) {
                        LoadingViewHolder.this.loadReplies();
                    }
                }
            });
        }

        public void bind(int position) {
            // Binding the footer is what starts a load, so each rebind of this row can send a
            // request.
            if (RepliesCommentAdapter.this.items.get(position) instanceof LoadMoreItem) {
                this.page = (LoadMoreItem) RepliesCommentAdapter.this.items.get(position);
                loadReplies();
            }
        }

        public final void loadReplies() {
            // The label is shown by default, and the hasMore branch swaps it for the spinner.
            this.progressBar.setVisibility(View.GONE);
            this.loadMore.setVisibility(View.VISIBLE);
            if (!this.page.hasMore) {
                TextView textView = this.loadMore;
                // With nothing more to load, the loading flag picks the label; it is set when the
                // list holds more than 21 items, so 22 entries show the no-more-replies text while
                // 21 or fewer leave it blank.
                if (this.page.loading) {
                    textView.setText(RepliesCommentAdapter.this.activity.getString(R.string.no_more_replies));
                } else {
                    textView.setText("");
                }
            } else {
                this.progressBar.setVisibility(View.VISIBLE);
                this.loadMore.setVisibility(View.GONE);
                // Only one page request runs at a time. If a request is already pending, this call
                // cancels it and starts a new one; the cancelled callback then returns early on its
                // isCanceled check.
                if (this.page.call == null) {
                    this.page.call = ServiceFactory.create(ApiService.class).getAllComments(RepliesCommentAdapter.this.postId, this.page.tag, this.page.lastCommentId, "3");
                    this.page.call.enqueue(new Callback<MatchPostInfoResponse>() {
                        public void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                            // The call is cleared before any early return if it is still the
                            // pending one, so a later loadReplies can start a new request even if
                            // this response is dropped.
                            if (LoadingViewHolder.this.page.call == call) {
                                LoadingViewHolder.this.page.call = null;
                            }
                            // A finishing activity, a cancelled call or an emptied list drops the
                            // response without touching any view.
                            if (!LoadingViewHolder.this.outer().activity.isFinishing() && !call.isCanceled()) {
                                if (RepliesCommentAdapter.this.items.size() != 0) {
                                    if (response.isSuccessful()) {
                                        MatchPostInfoResponse baseResponse = response.body();
                                        // Only a body with result 100 and non-null post and
                                        // comments counts as success; any other outcome, including
                                        // an HTTP error, falls through to onFailure below.
                                        if (baseResponse != null && baseResponse.result == 100 && baseResponse.post != null && baseResponse.post.comments != null) {
                                            ArrayList<CommentContentItem> newItems = new ArrayList<>();
                                            for (Comment comment : baseResponse.post.comments) {
                                                CommentContentItem item = new CommentContentItem();
                                                item.comment = comment;
                                                item.tag = comment.commentId;
                                                newItems.add(item);
                                            }
                                            // An empty page ends paging: hasMore turns false and
                                            // the cursor is cleared.
                                            LoadingViewHolder.this.page.hasMore = newItems.size() > 0;
                                            if (newItems.size() > 0) {
                                                // The id of the last comment received becomes the
                                                // cursor for the next request.
                                                LoadingViewHolder.this.page.lastCommentId = newItems.get(newItems.size() - 1).comment.commentId;
                                                // Inserting at size-1 keeps the footer last.
                                                // Example: with 5 items the footer is at index 4;
                                                // three new replies take indexes 4 to 6, the footer
                                                // moves to 7, and notifyItemRangeInserted(4, 3)
                                                // reports that range.
                                                int index = RepliesCommentAdapter.this.items.size() - 1;
                                                RepliesCommentAdapter.this.items.addAll(index, newItems);
                                                RepliesCommentAdapter.this.notifyItemRangeInserted(index, newItems.size());
                                            } else {
                                                LoadingViewHolder.this.page.lastCommentId = null;
                                            }
                                            LoadingViewHolder.this.page.loading = LoadingViewHolder.this.outer().items.size() > 21;
                                            // Rebinding the footer runs bind and loadReplies
                                            // again, so after a non-empty page the next request is
                                            // sent once the footer is rebound, and after an empty
                                            // page the final label is shown.
                                            RepliesCommentAdapter.this.notifyItemChanged(RepliesCommentAdapter.this.items.size() - 1);
                                            return;
                                        }
                                    }
                                    // Unsuccessful or malformed responses are reported the same
                                    // way as network failures.
                                    onFailure(call, null);
                                }
                            }
                        }

                        public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
                            if (LoadingViewHolder.this.page.call == call) {
                                LoadingViewHolder.this.page.call = null;
                            }
                            // The same drop rules as in onResponse apply; otherwise the spinner
                            // gives way to the load_failed text.
                            if (!LoadingViewHolder.this.outer().activity.isFinishing() && !call.isCanceled() && RepliesCommentAdapter.this.items.size() != 0) {
                                LoadingViewHolder.this.progressBar.setVisibility(View.GONE);
                                LoadingViewHolder.this.loadMore.setVisibility(View.VISIBLE);
                                LoadingViewHolder.this.loadMore.setText(LoadingViewHolder.this.outer().activity.getString(R.string.load_failed));
                            }
                        }
                    });
                    return;
                }
                // The pending call is cancelled and cleared, so the recursive call takes the null
                // branch and sends a fresh request with the current cursor.
                this.page.call.cancel();
                this.page.call = null;
                loadReplies();
            }
        }

        /**
         * Lets the anonymous callbacks reach the adapter's activity and items.
         */
        final RepliesCommentAdapter outer() {
            return RepliesCommentAdapter.this;
        }
    }
}
