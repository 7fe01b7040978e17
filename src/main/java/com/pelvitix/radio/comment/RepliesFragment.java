/*
 * Shows one comment and its replies in a bottom-anchored dialog, with a pull-to-refresh list and a
 * bar for writing a reply. Arguments from newInstance are read in onCreate, which also subscribes
 * to CommentDeletedEvent so that any deletion reloads the list. onCreateDialog builds the window,
 * the views and the LoadSir state layout, then starts the first loadReplies. loadReplies has one
 * Retrofit call in flight at a time; its callback fills the shared replyItems list, switches the
 * state layout and creates or updates the RepliesCommentAdapter. Pull-to-refresh, retry, the
 * deletion event and refreshReplies all go through loadReplies.
 */
package com.pelvitix.radio.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.radio.comment.adapter.RepliesCommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.NoSnapItemAnimator;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.format.StringFormatter;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.comment.CommentContentItem;
import app.comment.CommentItem;
import app.comment.LoadMoreItem;
import app.comment.RepliesDismissListener;
import app.comment.RepliesLinkObserver;
import app.comment.RepliesRefreshRunnable;
import comment.event.CommentDeletedEvent;
import app.ui.state.EmptyPostState;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.ui.state.NoInternetState;
import download.util.RadioUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepliesFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Built once per fragment and used both for the comment list request and for the post detail
     * link request.
     */
    public ApiService apiService = ServiceFactory.create(ApiService.class);

    /**
     * Created on the first successful load that has items; later loads reuse it and only reassign
     * its items and notify it.
     */
    public RepliesCommentAdapter adapter;
    public CircleImageView avatarView;
    public View editContainer;
    public TextView replyCountView;
    /**
     * Read from the arguments and passed on to the adapter; 0 when the argument is absent.
     */
    public int adapterPosition;
    public String postId;
    public TextView replyButton;
    public String commentId;
    public int totalReply;
    /**
     * Kept so that a newer load can cancel the older one; the callbacks check isCanceled and drop
     * results from a cancelled call.
     */
    public Call<MatchPostInfoResponse> commentCall;
    public View emptyReplies;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Taken from the root comment of the last successful load and passed to the reply input; stays
     * null until then.
     */
    public String replyerUserId;

    /**
     * Wraps swipeRefresh, so showing a state callback covers the list and showSuccess uncovers it
     * again.
     */
    public LoadService stateLayout;

    /**
     * Starts as the argument value. The special value "repliesActivity" also triggers the detail
     * link request and is sent to the reply input as an empty name. When empty, it is filled from
     * the root comment's nickname.
     */
    public String replyToName;
    public TextView detailLink;

    /**
     * The one list backing the adapter: the root comment first, then its replies, then one
     * LoadMoreItem when there is at least one reply.
     */
    public ArrayList<CommentItem> replyItems = new ArrayList<>();
    public io.reactivex.disposables.Disposable busSubscription;

    public boolean showComment;

    /**
     * Set in onAttach from the host activity or the parent fragment, and cleared in onDetach.
     */
    public RepliesListener listener;

    /**
     * Packs every argument into a Bundle under fixed keys that onCreate reads back. The keys must
     * match in both places, or the value falls back to null, 0 or false.
     */
    public static RepliesFragment newInstance(int adapterPosition, String postId, String commentId, int totalReply, boolean showComment, String commentUserName) {
        RepliesFragment fragment = new RepliesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_post_id", postId);
        bundle.putInt("ADAPTER_POSITION", adapterPosition);
        bundle.putString("key_comment_id", commentId);
        bundle.putInt("key_total_reply", totalReply);
        bundle.putBoolean("key_show_comment", showComment);
        bundle.putString("key_to_reply_name", commentUserName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public RepliesFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity takes precedence; the parent fragment is checked only when the
        // activity does not implement RepliesListener. If neither does, listener stays null.
        if (context instanceof RepliesListener) {
            listener = (RepliesListener) context;
        } else {
            Fragment parent = getParentFragment();
            if (parent instanceof RepliesListener) {
                listener = (RepliesListener) parent;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the CommentDeletedEvent subscription made in onCreate, so a deletion after detach
        // does not reload this fragment.
        EventBus.disposeQuietly(busSubscription);
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, and postId and commentId stay null for
        // the requests.
        if (bundle != null) {
            postId = bundle.getString("key_post_id");
            commentId = bundle.getString("key_comment_id");
            totalReply = bundle.getInt("key_total_reply", 0);
            adapterPosition = bundle.getInt("ADAPTER_POSITION", 0);
            replyToName = bundle.getString("key_to_reply_name");
            showComment = bundle.getBoolean("key_show_comment", false);
        }
        // Any CommentDeletedEvent reloads as a pull-down: the spinner shows, and a failure gives a
        // toast instead of the error page.
        busSubscription = EventBus.InstanceHolder.instance
                .observe(CommentDeletedEvent.class)
                .subscribe((Object event) -> {
                    refreshReplies(RepliesFragment.this, true);
                });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_replies);
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            // set animation with enter and exit
            window.setWindowAnimations(R.style.dialogWindowAnimReply);
            // ADJUST_NOTHING keeps the dialog from resizing when the keyboard opens, and
            // ALWAYS_HIDDEN keeps the keyboard closed when the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //set bg is transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Anchors the window to the bottom edge, fills the full width, and lets its height
            // follow the content.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wlp);
        }
        dialog.setOnKeyListener(this);
        //set parent height
        View parent = dialog.findViewById(R.id.view);
        // Collapses this view to zero height. A tap on it goes to RepliesDismissListener.
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        lp.height = 0;
        parent.setLayoutParams(lp);
        parent.setOnClickListener(new RepliesDismissListener(this));
        //set recycle view
        recyclerView = dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = new NoSnapItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        //refresh listener
        swipeRefresh = dialog.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        //add states
        LoadSir.Builder builder = LoadSir.beginBuilder();
        LoadingState loadingState = new LoadingState();
        builder.addCallback(loadingState);
        ErrorState errorState = new ErrorState();
        builder.addCallback(errorState);
        NoInternetState noInternetState = new NoInternetState();
        builder.addCallback(noInternetState);
        EmptyPostState emptyPostState = new EmptyPostState();
        builder.addCallback(emptyPostState);
        EmptyState emptyState = new EmptyState();
        builder.addCallback(emptyState);


        builder.setDefaultCallback(LoadingState.class);

        LoadSir stateManagerProvider = builder.build();
        stateLayout = stateManagerProvider.register(swipeRefresh);

        // A tap on the error page goes to onRetryClick, which shows the loading page again and
        // reloads without the spinner.
        CommonUtilsKt.bindErrorStateRetry(stateLayout, this::onRetryClick);

        dialog.findViewById(R.id.back_icon).setOnClickListener(this);
        editContainer = dialog.findViewById(R.id.edit_container);
        replyButton = dialog.findViewById(R.id.edit_write_btn);
        Drawable drawable = CommonUtilsKt.getTintedDrawable(replyButton.getContext(), R.drawable.edit, Color.parseColor("#2cef9c"));
        replyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        editContainer.setOnClickListener(this);
        emptyReplies = dialog.findViewById(R.id.empty_replies);

        ImageView defaultImage = dialog.findViewById(R.id.default_img);
        avatarView = dialog.findViewById(R.id.avatar_img);
        replyCountView = dialog.findViewById(R.id.back_title);

        // With no logged-in account the default avatar is set directly. Otherwise the avatar URL
        // is loaded, with the default image as placeholder and as error image.
        if (AccountHelper.getInstance().getAccount() == null) {
            avatarView.setImageResource(R.drawable.ic_avatar_default);
        } else {
            String userIcon = AccountHelper.getInstance().getAvatarUrl();
            CommonUtilsKt.loadImageWithPlaceholder(avatarView.getContext(), userIcon, avatarView, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
        }
        // A count of 0 leaves the title and the empty prompt as the layout defines them until the
        // response brings the real count.
        if (totalReply != 0) {
            updateReplyCount(totalReply);
        }

        // The first load passes false, so a failure shows the error page rather than a toast.
        loadReplies(false);
        replyButton.setText(R.string.reply_p);

        // When showComment is set, a RepliesRefreshRunnable is posted to the main thread 1000 ms
        // after the dialog is built.
        if (showComment) {
            RadioUtils.postToMainThreadDelayed(new RepliesRefreshRunnable(this), 1000L);
        }
        //add right arrow for detail link

        detailLink = dialog.findViewById(R.id.detail_link);
        detailLink.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CommonUtilsKt.getTintedDrawable(App2.instance, R.drawable.ic_keyboard_arrow_right_black_24dp, Color.parseColor("#493de8")), null);

        return dialog;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Swaps the window animation while pausing, so the exit runs the slide-out-right style
        // instead of the one set in onCreateDialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setWindowAnimations(R.style.windAnimSlideOutRight);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed only when the host is RepliesActivity: the dialog is dismissed and the
        // activity finished together. Elsewhere it returns false, so the dialog's default back
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Activity activity = getActivity();
            if (activity instanceof RepliesActivity) {
                dismiss();
                activity.finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                dismiss();

                // In RepliesActivity the dialog is the whole screen, so closing it also finishes
                // the activity.
                Activity activity = getActivity();
                if (activity instanceof RepliesActivity) {
                    activity.finish();
                }

                break;
            case R.id.edit_container:
            // The empty-replies prompt gets this listener only when a load ends with the root
            // comment alone.
            case R.id.empty_replies:
                showCommentInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadReplies(true);
    }

    /**
     * isFromPullDown decides both whether the spinner shows and how a failure is reported: a toast
     * for true, the error page for false.
     */
    public final void loadReplies(final boolean isFromPullDown) {
        // The detail link request runs in parallel with the comment request and is neither
        // cancelled nor ordered against it.
        if (TextUtils.equals(replyToName, "repliesActivity")) {
            apiService.getPostDetailLink(postId).compose(CommonUtilsKt::ioToMainThread).subscribe(new RepliesLinkObserver(this));

        }

        // Cancelling the previous call makes its callbacks return early, so only the latest load
        // can change the views.
        if (commentCall != null) {
            commentCall.cancel();
        }

        if (isFromPullDown) {
            swipeRefresh.setRefreshing(true);
        }
        commentCall = apiService.getAllComments(postId, commentId, null, "3");
        commentCall.enqueue(new Callback<MatchPostInfoResponse>() {
            @Override
            public void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                Activity activity = getActivity();
                // Drops the result if the fragment is detached, the activity is finishing or this
                // call was superseded, because the views below may no longer be valid.
                if (activity == null || activity.isFinishing() || call.isCanceled()) {
                    return;
                }

                // Uncovers the list before any branch runs; the branches for 426, 406 and 407 then
                // cover it again with their own state.
                stateLayout.showSuccess();

                swipeRefresh.setRefreshing(false);

                // A response that is not successful stops here, with the list uncovered and the
                // spinner stopped but nothing else changed.
                if (response.isSuccessful()) {
                    final MatchPostInfoResponse result = response.body();
                    // For result 426 the list is cleared, and the title, the reply bar and the
                    // list are hidden behind EmptyState.
                    if (result != null && result.result == 426) {
                        if (adapter != null) {
                            replyItems.clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                        }
                        replyCountView.setVisibility(View.GONE);
                        stateLayout.showCallback(EmptyState.class);
                        editContainer.setVisibility(View.GONE);
                    } else if (result != null
                            &&
                            (result.result == 406
                                    || result.result == 407
                            )) {
                        // Results 406 and 407 share this branch, which differs from the 426 branch
                        // only in showing EmptyPostState.
                        if (adapter != null) {
                            replyItems.clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                        }
                        replyCountView.setVisibility(View.GONE);
                        stateLayout.showCallback(EmptyPostState.class);
                        editContainer.setVisibility(View.GONE);
                    } else if (result != null && result.result == 100) {
                        // the root comment comes first, followed by its replies
                        replyItems.clear();
                        recyclerView.setVisibility(View.VISIBLE);
                        // replyToName is taken from the root comment only if it was empty. A name
                        // passed in the arguments is kept, and the reply bar keeps its visibility.
                        if (null != result.comment) {
                            if (TextUtils.isEmpty(replyToName)) {
                                replyToName = result.comment.replyerNickName;
                                replyButton.setText(R.string.reply_p);
                                if (!TextUtils.isEmpty(replyToName)) {
                                    editContainer.setVisibility(View.VISIBLE);
                                } else {
                                    editContainer.setVisibility(View.GONE);
                                }
                            }
                            replyerUserId = result.comment.replyerUserId;
                            CommentContentItem commentContentItem = new CommentContentItem();
                            commentContentItem.comment = result.comment;
                            commentContentItem.tag = result.comment.commentId;
                            replyItems.add(commentContentItem);
                            // Uses the count in the root comment, so the title stays up to date
                            // after each refresh.
                            updateReplyCount(result.comment.replyCnt);
                        }
                        List<CommentContentItem> repliesList = new ArrayList<>();
                        if (result.post != null) {
                            List<Comment> replies = result.post.comments;
                            if (replies != null) {
                                for (Comment r : replies) {
                                    CommentContentItem replyItem = new CommentContentItem();
                                    replyItem.comment = r;
                                    replyItem.tag = r.commentId;
                                    repliesList.add(replyItem);
                                }
                                if (repliesList.size() > 0) {
                                    replyItems.addAll(repliesList);
                                }
                            }
                        }

                        // Both root and replies missing leaves an empty list, which shows
                        // EmptyState and hides the reply bar.
                        if (replyItems.size() == 0) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.GONE);
                            }
                            stateLayout.showCallback(EmptyState.class);
                            editContainer.setVisibility(View.GONE);
                        } else {
                            // More than one item means there is at least one reply; the root alone
                            // is at most one item. So repliesList is not empty here, and its last
                            // element gives lastCommentId.
                            if (replyItems.size() > 1) {
                                LoadMoreItem loadMoreItem = new LoadMoreItem();
                                boolean hasMore = false;
                                // hasMore is true only when this response held 20 or more replies.
                                // For example, 20 replies give hasMore true, and 19 give false.
                                if (repliesList.size() >= 20) {
                                    hasMore = true;
                                }
                                loadMoreItem.hasMore = hasMore;
                                loadMoreItem.lastCommentId = repliesList.get(repliesList.size() - 1).comment.commentId;
                                loadMoreItem.tag = commentId;
                                replyItems.add(loadMoreItem);
                                emptyReplies.setVisibility(View.GONE);
                            } else {
                                // Root comment with no replies: the empty prompt shows and becomes
                                // tappable to open the reply input.
                                emptyReplies.setVisibility(View.VISIBLE);
                                emptyReplies.setOnClickListener(RepliesFragment.this);
                            }

                            if (adapter == null) {

                                adapter = new RepliesCommentAdapter(adapterPosition, RepliesFragment.this, result.currentUserId, postId, commentId, replyItems);
                                recyclerView.setAdapter(adapter);
                            } else {
                                // Reassigns the same replyItems list, then scrolls back to the
                                // root comment at position 0.
                                adapter.items = replyItems;
                                adapter.notifyDataSetChanged();
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }

                    } else if (result != null && !TextUtils.isEmpty(result.resultDesc)) {
                        Toast.makeText(activity, result.resultDesc, Toast.LENGTH_SHORT).show();
                    } else {
                        // A result code not handled above and with no resultDesc is handled like a
                        // network failure.
                        this.onFailure(call, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || call.isCanceled()) {
                    return;
                }

                stateLayout.showSuccess();

                swipeRefresh.setRefreshing(false);

                if (isFromPullDown) {
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    stateLayout.showCallback(ErrorState.class);
                }
            }
        });

    }

    /**
     * Count 1 or more shows the formatted reply count, otherwise the no_reply text. The empty
     * prompt shows at 1 or below. For example, 1 gives the count text with the prompt, and 2 gives
     * the count text without it.
     */
    public final void updateReplyCount(int replyCount) {
        if (replyCount >= 1) {
            replyCountView.setText(StringFormatter.formatString(getContext(), R.string.reply_num, replyCount));
        } else {
            replyCountView.setText(R.string.no_reply);
        }
        if (replyCount <= 1) {
            emptyReplies.setVisibility(View.VISIBLE);
        } else {
            emptyReplies.setVisibility(View.GONE);
        }
    }

    public final void showCommentInput() {
        if (getContext() != null) {
            // Opens the reply input as a child of this dialog. commentId is passed in two argument
            // positions, and the "repliesActivity" marker is replaced by an empty name.
            DialogFragment commentInputFragment = CommentInputDialogFragment.newReplyInstance(postId, commentId, "repliesActivity".equals(replyToName)? "" : replyToName, replyerUserId, commentId);
            commentInputFragment.show(RepliesFragment.this.getChildFragmentManager(), getTag());
        }
    }

    /**
     * Static entry point that reloads the given fragment. The flag is used as isFromPullDown, so
     * true shows the spinner and reports a failure with a toast.
     */
    public static void refreshReplies(RepliesFragment fragment, boolean isFromCommentInput) {
        fragment.loadReplies(isFromCommentInput);

    }

    public static void openCommentInput(RepliesFragment fragment) {
        fragment.showCommentInput();
    }

    /**
     * Shows the loading page first, because loadReplies with false does not start the spinner.
     */
    public void onRetryClick(View v) {//network load error
        stateLayout.showCallback(LoadingState.class);
        loadReplies(false);
    }

    public interface RepliesListener {
        void onReplyAction();

    }

}
