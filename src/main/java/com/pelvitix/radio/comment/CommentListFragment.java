/*
 * Shows the comment list of one post. It fetches hot comments and all comments with two separate
 * requests, waits until both have reported back, and then shows hot comments followed by all
 * comments in one RecyclerView. A LoadSir service switches the screen between loading, empty,
 * error and content states, and its reload listener reruns the load. Event bus subscriptions made
 * in onCreate pass deleted, liked and updated comment events to consumers that receive this
 * fragment, and onDetach disposes them. Taps on the avatar, name or edit area open the comment
 * input dialog for the post or the circle.
 */
package com.pelvitix.radio.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.login.AccountHelper;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.comment.CommentLikeConsumer;
import app.comment.CommentListCallback;
import app.comment.CommentListRefreshConsumer;
import app.comment.EmptyCommentItem;
import app.comment.PostCommentCallback;
import app.comment.ReplyLikeConsumer;
import comment.event.CommentDeletedEvent;
import comment.event.CommentLikedEvent;
import comment.event.CommentUpdateEvent;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;

import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.comment.circle.ICircle;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;


import retrofit2.Call;

public class CommentListFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onCreateView. loadComments and publishComments call it without a null check, so
     * onCreateView must run before either of them.
     */
    public LoadService stateSwitcher;
    public String tag;
    /**
     * Set in onAttach only when the parent fragment implements CommentCountListener, and cleared
     * in onDetach, so it may be null.
     */
    public CommentCountListener countListener;
    /**
     * Reported to countListener on each publish. Nothing in this class writes it, so it keeps
     * whatever value outside code set.
     */
    public int commentCount;

    public RecyclerView recyclerView;
    public CommentAdapter commentAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds one load's all-comments result. It is merged after hotComments, and loadComments
     * clears it at the start of each load.
     */
    public List<Pair<Integer, Object>> allComments = new ArrayList<Pair<Integer, Object>>();
    public List<Pair<Integer, Object>> hotComments = new ArrayList<Pair<Integer, Object>>();
    /**
     * Holds hot comments and then all comments. Once published, the adapter's items field refers
     * to this same list object, so clearing or refilling this list also changes what the adapter
     * holds.
     */
    public List<Pair<Integer, Object>> mergedComments = new ArrayList<Pair<Integer, Object>>();
    public ApiService apiService = ServiceFactory.create(ApiService.class);
    public Call<MatchPostInfoResponse> allCommentsCall;
    public Call<CircleBaseResponse<List<Comment>>> hotCommentsCall;
    /**
     * Recreated with a count of two on each load. publishComments counts it down and acts only
     * when the count reaches zero; here it is used only through countDown and getCount.
     */
    public CountDownLatch loadLatch;
    public String postId;
    /**
     * Set by each loadComments call. When true, a successful publish scrolls past the hot
     * comments.
     */
    public boolean refreshing;
    @Nullable
    public ICircle circle;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // Static entry point for publishComments()
    public static void onCommentsLoaded(CommentListFragment fragment) {
        fragment.publishComments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment, not the activity, can receive count updates.
        Fragment parent = getParentFragment();
        if (parent instanceof CommentListFragment.CommentCountListener) {
            countListener = (CommentListFragment.CommentCountListener) parent;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_img:
            case R.id.name:
            case R.id.edit_container:
                // With a circle, the dialog arguments carry the circle itself and its topic id as
                // the post id. Without a circle, the dialog is created from postId alone.
                if (circle != null) {
                    CommentInputDialogFragment fragment = new CommentInputDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CIRCLE", circle);
                    bundle.putString("key_post_id", circle.getTopicId());
                    fragment.setArguments(bundle);
                    // The fragment's tag string, which may be null, is used as the dialog's
                    // fragment tag.
                    fragment.show(getChildFragmentManager(), tag);
                } else {
                    CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.newInstance(postId);
                    commentInputDialogFragment.show(getChildFragmentManager(), tag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circle = bundle.getParcelable("CIRCLE");
            postId = bundle.getString("post_id");
            tag = bundle.getString("TAG");
        }

        // The like and update consumers below are switched to the main thread with
        // observeOnMainFlowable. This deletion consumer runs on whatever thread the bus emits on.
        disposables.add(EventBus.InstanceHolder.instance.observe(CommentDeletedEvent.class)
                .subscribe(new CommentListRefreshConsumer(this)));

        disposables.add(EventBus.InstanceHolder.instance.observe(CommentLikedEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(new ReplyLikeConsumer(this)));

        disposables.add(EventBus.InstanceHolder.instance.observe(CommentUpdateEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(new CommentLikeConsumer(this)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View topView = inflater.inflate(R.layout.fragment_comments, container, false);

        // The empty state gets the current user's avatar URL and a flag that is true only when tag
        // is "detail".
        EmptyCommentItem emptyCommentItem = new EmptyCommentItem(AccountHelper.getInstance().getAvatarUrl(), "detail".equals(tag));
        LoadSir.Builder builder = LoadSir.beginBuilder();
        builder.addCallback(new LoadingState());
        builder.addCallback(emptyCommentItem);
        builder.addCallback(new ErrorState());
        builder.setDefaultCallback(LoadingState.class);
        com.kingja.loadsir.callback.Callback.OnReloadListener onReload = this::onRetryClicked;
        // Wrap the view with the first registered target that accepts it; register throws
        // IllegalArgumentException when none does.
        stateSwitcher = builder.build().register(topView, onReload);
        // Tapping the avatar or name inside the empty state opens the input dialog through
        // onClick.
        stateSwitcher.setCallBack(EmptyCommentItem.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.default_img).setOnClickListener(CommentListFragment.this);
                view.findViewById(R.id.name).setOnClickListener(CommentListFragment.this);
            }
        });
        View editContainer = topView.findViewById(R.id.edit_container);
        // With tag "show_details" the write area is hidden and gets no click listener. Any other
        // tag, including null, shows it with a tinted edit icon at its start edge.
        if ("show_details".equals(tag)) {
            editContainer.setVisibility(View.GONE);
        } else {
            editContainer.setOnClickListener(this);
            TextView editHint = topView.findViewById(R.id.edit_write_btn);
            Drawable drawable = CommonUtilsKt.getTintedDrawable(editHint.getContext(), R.drawable.edit, Color.parseColor("#2cef9c"));
            editHint.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        // The LoadSir layout that wraps topView is returned, so it is the view that onViewCreated
        // receives and searches for rv_comments.
        return stateSwitcher.getLoadLayout();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.disposeSafely(disposables);
        countListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_comments);
        // With no item animator, the full-list refreshes in publishComments redraw without change
        // animations.
        recyclerView.setItemAnimator(null);

        // The adapter and layout manager are set only while an activity is attached. The cast
        // assumes the layout gives the RecyclerView a LinearLayoutManager.
        if (getActivity() != null) {
            commentAdapter = new CommentAdapter(getActivity(), postId, tag);
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setAdapter(commentAdapter);
        }
        // The first load is not a refresh, so the list is not scrolled past hot comments.
        loadComments(false);
    }

    /**
     * Registered as LoadSir's reload listener in onCreateView.
     */
    public void onRetryClicked(View v) {
        stateSwitcher.showCallback(LoadingState.class);
        loadComments(false);
    }

    /**
     * Must be called once per request of the current load. Example: the first call takes the latch
     * from 2 to 1 and returns, and the second takes it to 0 and publishes. A later call leaves the
     * count at 0, so it publishes again.
     */
    public final void publishComments() {
        loadLatch.countDown();
        if (loadLatch.getCount() == 0) {
            mergedComments.clear();
            // The count is reported before the lists are merged, and it is reported even when the
            // result is empty.
            if (countListener != null) {
                countListener.onCommentCountChanged(commentCount);
            }
            // Hot comments come first. Example: 3 hot and 10 other comments give 13 items, with
            // the others starting at position 3.
            mergedComments.addAll(hotComments);
            mergedComments.addAll(allComments);

            // The list is empty only when both lists came back empty, for example when postId is
            // empty and neither request was sent.
            if (mergedComments.isEmpty()) {
                stateSwitcher.showCallback(EmptyCommentItem.class);
            } else {
                stateSwitcher.showCallback(com.kingja.loadsir.callback.SuccessCallback.class);
                commentAdapter.items = mergedComments;
                commentAdapter.notifyDataSetChanged();
                commentAdapter.notifyDataSetChanged();
                if (refreshing) {
                    // On refresh the view jumps to the first non-hot comment and places it at the
                    // top edge; with 3 hot comments that is position 3.
                    layoutManager.scrollToPositionWithOffset(hotComments.size(), 0);
                }
            }
        }
    }

    /**
     * Starts a fresh load: it clears the lists, shows the loading state and arms a latch of two.
     * Each of the two steps either sends its request or, when postId is null or empty, calls
     * publishComments directly, so an empty postId ends at once in the empty state.
     */
    public void loadComments(boolean refreshing) {
        this.refreshing = refreshing;
        allComments.clear();
        hotComments.clear();
        mergedComments.clear();
        stateSwitcher.showCallback(LoadingState.class);
        loadLatch = new CountDownLatch(2);
        if (TextUtils.isEmpty(postId)) {
            publishComments();
        } else {
            // A request still in flight from an earlier load is cancelled before the field is
            // replaced.
            if (hotCommentsCall != null) {
                hotCommentsCall.cancel();
            }
            hotComments.clear();
            hotCommentsCall = apiService.getHotComments(postId);
            // CommentListCallback receives this fragment to handle the hot-comments response.
            hotCommentsCall.enqueue(new CommentListCallback(this));
        }

        if (TextUtils.isEmpty(postId)) {
            publishComments();
        } else {
            if (allCommentsCall != null) {
                allCommentsCall.cancel();
            }
            allComments.clear();
            allCommentsCall = apiService.getAllComments(postId, null, null, "4");
            // PostCommentCallback receives this fragment to handle the all-comments response.
            allCommentsCall.enqueue(new PostCommentCallback(this));
        }
    }

    /**
     * Implemented by a parent fragment to receive the comment count on every publish.
     */
    public interface CommentCountListener {
        void onCommentCountChanged(int commentCount);
    }
}
