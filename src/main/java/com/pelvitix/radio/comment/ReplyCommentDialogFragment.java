/*
 * A bottom sheet of reply, delete and cancel actions for one Comment passed in as a parcelable.
 * show adds it through a fragment transaction; onViewCreated copies the comment's fields and wires
 * the buttons. Delete shows only when the current user is the post's author or the comment's role
 * is 1. Reply swaps this sheet for a CommentInputDialogFragment. Delete confirms in an alert, then
 * sends the request with a DeleteCommentCallback.
 */
package com.pelvitix.radio.comment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.core.common.network.ServiceFactory;
import app.comment.DeleteCommentCallback;

public class ReplyCommentDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public String postId;
    public String commentId;
    public String replyerNickName;
    public String referId;
    public String postUserId;

    public Comment comment;
    public TextView replyButton;
    public TextView deleteButton;
    public TextView cancelButton;

    /**
     * Added through a transaction and committed allowing state loss, so calling it after the host
     * has saved its state does not throw. The tag is the only way to find the sheet again.
     */
    public static void show(FragmentManager fragmentManager, String tag, @NonNull Comment comment) {
        Fragment dialogFragment = new ReplyCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_comment", comment);
        dialogFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();//add bottom sheet dialog
        transaction.add(dialogFragment, tag);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply:
                if(getFragmentManager() == null) {
                    return;
                }

                // Removal of this sheet and addition of the input dialog are committed in one
                // transaction, so the two never show together. Both referId and commentId are
                // passed on.
                Fragment commentInputFragment = CommentInputDialogFragment.newReplyInstance(postId, referId, replyerNickName, postUserId, commentId);
                FragmentTransaction transaction = getFragmentManager()
                        .beginTransaction()
                        .remove(this).add(commentInputFragment, null);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.delete:
                if(getActivity() == null) {
                    return;
                }
                DeleteAlertDialog dialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_comment), getString(R.string.delete_dialog_content), getString(R.string.cancel), getString(R.string.delete));
                dialog.actionListener = new DeleteAlertDialog.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Sends the delete request first, then dismisses the sheet. The request's
                        // result goes to DeleteCommentCallback, not to this method.
                        ReplyCommentDialogFragment.this.deleteComment(commentId);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                dialog.show();
                break;
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_delete_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // Missing arguments or comment return before any listener is set, so the buttons then do
        // nothing.
        if (getArguments() == null) {
            return;
        }
        comment = getArguments().getParcelable("key_comment");
        if (comment == null) {
            return;
        }

        referId = comment.referId;
        postId = comment.postId;
        replyerNickName = comment.replyerNickName;
        commentId = comment.commentId;
        postUserId = comment.postUserId;

        replyButton = view.findViewById(R.id.reply);
        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        String userId = AccountHelper.getInstance().userId;
        // Delete is shown to the post's author, matched by userId, or when the comment's role is
        // 1. It is hidden in every other case, including when no userId is set.
        if ((userId != null && userId.equals(postUserId)) || comment.role==1) {
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            deleteButton.setVisibility(View.GONE);
        }

        cancelButton = view.findViewById(R.id.cancel);
        replyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Posted so that it runs after layout. It makes the sheet's container transparent and sets
        // the peek height to the measured content height. Skipping the collapsed state keeps the
        // sheet from stopping partway open.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setPeekHeight(view.getMeasuredHeight());
                    behavior.setSkipCollapsed(true);
                }
            }
        });
    }

    public void deleteComment(String id) {

        // Creates its own ApiService for each delete request.
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.deleteComment(id).enqueue(new DeleteCommentCallback(this));

    }

}
