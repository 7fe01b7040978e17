/*
 * Shows a post's comment groups in a RecyclerView, together with the current user's avatar and
 * three tap targets that open the comment input dialog for that post. onCreateView inflates the
 * layout, reads the post id and tag from the arguments and attaches a CommentAdapter;
 * onViewCreated runs after it and subscribes to bus events on the main thread. The like handler
 * finds matching replies among the Comment objects in `items`, updates them in place and refreshes
 * their rows through commentAdapter. Comment updates go to a GroupCommentLikeConsumer that is
 * given this fragment.
 */
package com.pelvitix.radio.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.data.Comment;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.comment.GroupCommentLikeConsumer;
import comment.event.CommentLikedEvent;
import comment.event.CommentUpdateEvent;

import java.util.ArrayList;
import java.util.List;


public class CommentGroupFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public View emptyView;
    public CommentAdapter commentAdapter;
    /**
     * Rows as pairs; only the second element is read here, and a row is searched for replies only
     * when that element is a Comment with a non-null replies list.
     */
    public ArrayList<Pair<Integer, Object>> items = new ArrayList<>();

    public View rootView;
    public String postId;
    public String tag;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscriptions use the default error, completion and request handlers.
        // On a like event, every reply with the same commentId is given the event's like count and
        // flag, in every group. The row holding that group is refreshed once per matching reply.
        addDisposable(EventBus.InstanceHolder.instance.observe(CommentLikedEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(event -> {
                    Comment comment = ((CommentLikedEvent) event).comment;
                    String commentId = comment.commentId;
                    for (Pair<Integer, Object> item : items) {
                        Object value = item.second;
                        if (!(value instanceof Comment)) {
                            continue;
                        }
                        List<Comment> replies = ((Comment) value).replies;
                        if (replies == null) {
                            continue;
                        }
                        for (Comment reply : replies) {
                            if (TextUtils.equals(commentId, reply.commentId)) {
                                reply.likeCount = comment.likeCount;
                                reply.like = comment.like;
                                // indexOf scans the whole list and returns the first Pair equal to
                                // this one, so a group with two matching replies gets two change
                                // notifications for the same index.
                                commentAdapter.notifyItemChanged(items.indexOf(item));
                            }
                        }
                    }
                })
        );
        // Update events are handled outside this class by a consumer that holds this fragment, so
        // it can reach `items` and the adapter through the public fields.
        addDisposable(
                EventBus.InstanceHolder.instance.observe(CommentUpdateEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(
                        new GroupCommentLikeConsumer(this))
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_comments_group, container, false);
        recyclerView = rootView.findViewById(R.id.rv_comments);
        emptyView = rootView.findViewById(R.id.view_empty);
        ImageView userAvatar = rootView.findViewById(R.id.avatar_img);

        // The default avatar drawable is passed for both drawable arguments, so it is used for
        // both of those image states.
        CommonUtilsKt.loadImageWithPlaceholder(
                getActivity(),
                AccountHelper.getInstance().getAvatarUrl(),
                userAvatar,
                R.drawable.ic_avatar_default,
                R.drawable.ic_avatar_default
        );

        // The avatar, the "add a comment" view and the default image all lead to the same handler,
        // onClick.
        userAvatar.setOnClickListener(this);
        rootView.findViewById(R.id.add_a_comment).setOnClickListener(this);
        rootView.findViewById(R.id.default_img).setOnClickListener(this);


        // Without arguments, postId and tag stay null, and a null postId makes onClick do nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            postId = bundle.getString("key_post_id");
            tag = bundle.getString("key_tag");
        }
        // With no activity attached, no adapter is created and commentAdapter stays null.
        if (null != getActivity()) {
            commentAdapter = new CommentAdapter(getActivity(), postId, tag);
            // Removing the item animator makes notifyItemChanged redraw a row in place, with no
            // change animation when a like count updates.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(commentAdapter);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.add_a_comment || vId == R.id.avatar_img || vId == R.id.default_img) {
            // The dialog is keyed by postId and shown on the child fragment manager under this
            // fragment's tag.
            if (null != postId) {
                CommentInputDialogFragment.newInstance(postId).show(getChildFragmentManager(), tag);
            }
        }
    }
}
