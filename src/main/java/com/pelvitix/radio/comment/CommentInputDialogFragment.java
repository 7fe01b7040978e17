/*
 * A bottom-anchored, full-screen dialog for writing a comment or a reply of up to 1200 characters,
 * with an emoji panel, and posting it. onCreate reads the target ids from the arguments set by
 * newInstance or newReplyInstance, and onCreateDialog wires the views and listeners. The send
 * button goes through login to onAccountChecked, which may first send the user to nickname entry
 * and wait on the event bus before calling sendComment. sendComment Base64-encodes the trimmed
 * text, posts it through ApiService and drives setSendLoading from the request's lifecycle. A
 * success result posts a CommentDeletedEvent on the bus and dismisses the dialog.
 */
package com.pelvitix.radio.comment;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.account.activity.NicknameActivity;
import com.pelvitix.radio.comment.circle.ICircle;
import com.pelvitix.radio.comment.emojicon.EmojiSelectLayout;
import com.pelvitix.radio.comment.emojicon.EmojiconEditText;
import com.pelvitix.radio.data.ReplyMatchPostsResponse;
import com.pelvitix.radio.network.ApiService;
import com.netease.tech.plugin.utils.Tools;
import com.transsnet.more.radio.R;

import app.format.ErrorTipBuilder;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.core.common.event.NicknameChangedEvent;
import app.core.common.network.ServiceFactory;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import comment.event.CommentDeletedEvent;
import download.util.RadioUtils;
import app.util.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class CommentInputDialogFragment extends DialogFragment implements SmoothInputLayout.OnVisibilityChangeListener, View.OnClickListener, TextWatcher {

    public SmoothInputLayout inputLayout;
    public EmojiconEditText inputEditText;
    public ImageView emojiIcon;
    public TextView countText;
    public ImageView sendButton;
    public EmojiSelectLayout emojiLayout;
    public ProgressBar progressBar;

    public String postId;
    /**
     * Holds the subscription that waits for a nickname change; it is replaced in onAccountChecked
     * and disposed in onDestroy.
     */
    public Disposable disposable;
    @Nullable
    public ICircle circle;
    /**
     * Used only to build the input hint; the ids below are sent with the request only when they
     * are non-empty.
     */
    public String replyToName;
    public String commentId;
    public String toUserId;
    public String toCommentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Neither factory method in this class sets "CIRCLE", so circle stays null for dialogs
            // built through them.
            circle = bundle.getParcelable("CIRCLE");
            postId = bundle.getString("key_post_id");
            replyToName = bundle.getString("to_reply_name");
            commentId = bundle.getString("key_comment_id");
            toUserId = bundle.getString("to_user_id");
            toCommentId = bundle.getString("key_to_comment_id");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.check_reply_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_input);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with match-parent width and height over a transparent background
            // makes the window cover the screen, so taps outside the input land on v_blank_area
            // and dismiss the dialog.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        progressBar = dialog.findViewById(R.id.progress_bar);
        dialog.findViewById(R.id.v_blank_area).setOnClickListener(this);
        inputLayout = dialog.findViewById(R.id.sil_add_comment_container);
        inputLayout.setOnVisibilityChangeListener(this);
        inputEditText = dialog.findViewById(R.id.input_comment);
        // The length filter caps typed input at 1200 characters; afterTextChanged truncates again
        // as a second guard.
        InputFilter[] filters = {new InputFilter.LengthFilter(1200)};
        inputEditText.setFilters(filters);
        inputEditText.addTextChangedListener(this);
        emojiLayout = dialog.findViewById(R.id.emoji_container);
        emojiLayout.setEmojiClickListener(this);
        emojiIcon = dialog.findViewById(R.id.icon_emoji);
        emojiIcon.setOnClickListener(this);
        countText = dialog.findViewById(R.id.input_count);
        sendButton = dialog.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);

        // Below Lollipop the emoji icon is hidden and disabled; both branches request the
        // keyboard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            emojiIcon.setVisibility(View.GONE);
            emojiIcon.setEnabled(false);
            KeyboardUtil.showKeyboard(inputEditText);
        } else {
            emojiIcon.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(inputEditText);
        }

        if (!TextUtils.isEmpty(replyToName)) {
            inputEditText.setHint(getString(R.string.reply_to_prefix, replyToName));
        }

        // Repeats the keyboard request and the focus on a later pass of the UI thread's message
        // queue, after the dialog's set-up has finished.
        inputEditText.post(() -> {
            KeyboardUtil.showKeyboard(inputEditText);
            inputEditText.requestFocus();
        });
        inputEditText.requestFocus();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (inputEditText == null || editable == null) {
            return;
        }
        // Over 1180 characters the counter shows the length in red followed by "/1200", e.g. 1190
        // gives "1190/1200"; at 1180 or fewer the counter is cleared.
        int len = editable.toString().length();
        if (len > 1180) {
            ErrorTipBuilder tipBuilder = new ErrorTipBuilder();
            String removeCharNumber = String.valueOf(len);
            if (!TextUtils.isEmpty(removeCharNumber)) {
                int st = tipBuilder.length();
                tipBuilder.append(removeCharNumber);
                tipBuilder.setSpan(new ForegroundColorSpan(Color.RED), st, tipBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tipBuilder.append("/1200");
            countText.setText(tipBuilder);
        } else {
            countText.setText("");
        }

        // Text longer than 1200 is cut to its first 1200 characters with the caret at the end;
        // setText calls this method again, now with exactly 1200 characters, so the truncation
        // does not repeat.
        if (editable.toString().length() > 1200) {
            inputEditText.setText(editable.toString().substring(0, 1200));
            inputEditText.setSelection(1200);
        }
    }

    /**
     * Callback from startLogin; a null account means no login and nothing is sent.
     */
    public void onAccountChecked(Account account, boolean refreshToken) {
        if (account == null) {
            return;
        }

        if (TextUtils.isEmpty(AccountHelper.getInstance().nickName)) {
            // Only one nickname wait is kept: any earlier subscription is disposed before a new
            // one is stored in the same field.
            EventBus.disposeQuietly(disposable);
            // The subscription is in place before NicknameActivity starts, so the change event is
            // caught; it sends the comment and then disposes itself only when the new nickname is
            // non-empty.
            disposable = EventBus.InstanceHolder.instance.observe(NicknameChangedEvent.class)
                    .compose(CommonUtilsKt::observeOnMainFlowable)
                    .subscribe(event -> {
                        if (!TextUtils.isEmpty(((NicknameChangedEvent) event).nickname)) {
                            sendComment(account);
                            EventBus.disposeQuietly(disposable);
                        }
                    });
            // Without an activity the wait stays subscribed, but the nickname screen is not
            // opened.
            if (getActivity() == null) {
                return;
            }
            startActivity(new Intent(getActivity(), NicknameActivity.class));
        } else {
            sendComment(account);
        }
    }

    /**
     * Type 0 is passed from onClick right after the emoji pane is made visible; the icon is
     * selected only for that type.
     */
    public void onEmojiPanelChanged(int type) {
        emojiIcon.setSelected(type == 0);
    }

    /**
     * Sends the comment for the given account.
     */

    public final void sendComment(Account account) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The report is filed before the account and content checks, so it goes out even when the
        // checks below stop the send.
        if (circle != null) {
            ReportItem.Builder item = new ReportItem.Builder();
            item.itemId = circle.getId();
            item.action = "sent";
            item.refer = "comment";
            RadioUtils.reportNewsEvent(item.build());
        }

        if (account == null) {
            return;
        }
        Editable editable = inputEditText.getText();

        if (editable == null) {
            return;
        }

        // Trimming makes whitespace-only input count as empty and show the empty-comment toast.
        String content = editable.toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToastMessage(getString(R.string.empty_comment));
            return;
        }

        if (!Tools.isNetworkAvailable(context)) {
            showToastMessage(getString(R.string.network_error_hint));
            return;
        }
        // Base64.DEFAULT wraps long output and ends it with a newline; the bytes come from the
        // platform default charset.
        String imageText = new String(Base64.encode(content.getBytes(), Base64.DEFAULT));

        // putIfNotEmpty leaves out null or empty values, so a top-level comment carries only
        // postId, text and product.
        Map<String, String> postParameters = new HashMap<>(8);
        putIfNotEmpty(postParameters, "postId", postId);
        putIfNotEmpty(postParameters, "commentId", commentId);
        putIfNotEmpty(postParameters, "toUserId", toUserId);
        putIfNotEmpty(postParameters, "toCommentId", toCommentId);
        putIfNotEmpty(postParameters, "text", imageText);
        postParameters.put("product", "4");
        ServiceFactory.create(ApiService.class)
                .replyPosts(postParameters)
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<ReplyMatchPostsResponse>() {
                    @Override
                    public void onSubscribe(Disposable upstream) {
                        setSendLoading(CommentInputDialogFragment.this, true);
                    }

                    @Override
                    public void onNext(@NonNull ReplyMatchPostsResponse replyMatchPostsResponse) {
                        if (null == replyMatchPostsResponse) {
                            return;
                        }
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        String errorMsg;
                        // 100 is success; 203 and 204 show the generic failure with the code
                        // appended, e.g. "…(203)"; any other code shows the server's resultDesc,
                        // or the generic failure when resultDesc is empty.
                        switch (replyMatchPostsResponse.result) {
                            case 100:
                                showToast(CommentInputDialogFragment.this, App2.instance.getString(R.string.succeed_sent));
                                CommentDeletedEvent event = new CommentDeletedEvent();
                                System.currentTimeMillis();
                                String sentPostId = postId;
                                // Posts the event straight onto the bus subject, so every
                                // subscriber to CommentDeletedEvent is notified of the new
                                // comment.
                                EventBus.InstanceHolder.instance.bus.onNext(event);

                                KeyboardUtil.hideKeyboard(inputEditText);
                                // Allows dismissal even after the host's state has been saved,
                                // since the response can arrive late.
                                dismissAllowingStateLoss();
                                break;
                            case 203:
                            case 204:
                                showToast(CommentInputDialogFragment.this, context.getString(R.string.failed_send) + "(" + replyMatchPostsResponse.result + ")");
                                break;
                            default:
                                errorMsg = TextUtils.isEmpty(replyMatchPostsResponse.resultDesc) ? context.getString(R.string.failed_send) : replyMatchPostsResponse.resultDesc;
                                showToast(CommentInputDialogFragment.this, errorMsg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setSendLoading(CommentInputDialogFragment.this, false);
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        showToast(CommentInputDialogFragment.this, context.getString(R.string.failed_send));
                    }

                    @Override
                    public void onComplete() {
                        setSendLoading(CommentInputDialogFragment.this, false);
                    }
                });
    }

    /**
     * Skips null and empty values, so optional reply fields are left out of the request instead of
     * being sent empty.
     */
    public final void putIfNotEmpty(Map<String, String> data, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        data.put(key, value);
    }

    /**
     * Shows or hides the loading state of the send button.
     */
    public static void setSendLoading(CommentInputDialogFragment fragment, boolean isLoading) {
        // While loading, the send icon is cleared and the button disabled, so it cannot start a
        // second request until onError or onComplete restores it.
        if (isLoading) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.sendButton.setImageDrawable(null);
            fragment.sendButton.setEnabled(false);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.sendButton.setImageResource(R.drawable.ic_icons_send);
            fragment.sendButton.setEnabled(true);
        }
    }

    /**
     * A top-level comment: only the post id is set, so the hint stays the layout default and no
     * reply ids are sent.
     */
    public static CommentInputDialogFragment newInstance(String postId) {
        CommentInputDialogFragment fragment = new CommentInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_post_id", postId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle keys match those read in onCreate; toReplyName sets the "reply to" hint.
     */
    public static CommentInputDialogFragment newReplyInstance(String postId, String commentId, String toReplyName, String toUserId, String toCommentId) {
        CommentInputDialogFragment fragment = new CommentInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_post_id", postId);
        bundle.putString("to_reply_name", toReplyName);
        bundle.putString("key_comment_id", commentId);
        bundle.putString("to_user_id", toUserId);
        bundle.putString("key_to_comment_id", toCommentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.icon_emoji) {
            // A selected icon means the emoji pane is up, so this tap switches back to the
            // keyboard.
            if (emojiIcon.isSelected()) {
                emojiIcon.setSelected(false);
                View inputView = inputLayout.inputView;
                if (inputView != null) {
                    inputView.requestFocus();
                    KeyboardUtil.showKeyboard(inputLayout.inputView);
                }
            } else {
                emojiIcon.setSelected(true);
                emojiLayout.setVisibility(View.VISIBLE);
                if (inputLayout.keyboardShowing) {
                    // The emoji pane is shown once the keyboard has been hidden.
                    inputLayout.showPaneAfterKeyboardHidden = true;
                    KeyboardUtil.hideKeyboard(inputLayout.inputView);
                } else {
                    View inputPane = inputLayout.inputPane;
                    if (inputPane != null && inputPane.getVisibility() == View.GONE) {
                        inputLayout.prepareInputPane();
                        inputLayout.inputPane.setVisibility(View.VISIBLE);
                        // The listener registered in onCreateDialog is this fragment, which is why
                        // the cast below holds.
                        SmoothInputLayout.OnVisibilityChangeListener listener = inputLayout.visibilityChangeListener;
                        if (listener != null) {
                            ((CommentInputDialogFragment) listener).onEmojiPanelChanged(0);
                        }
                    }
                }
                // Focus goes back to the input after either branch, so emoji inserts and deletes
                // act on its caret.
                View inputView = inputLayout.inputView;
                if (inputView != null) {
                    inputView.requestFocus();
                    inputLayout.inputView.requestFocusFromTouch();
                }
            }
        } else if (vId == R.id.v_blank_area) {
            KeyboardUtil.hideKeyboard(inputEditText);
            dismissAllowingStateLoss();
        } else if (vId == R.id.send_btn) {
            // With no account, sendComment(null) can only file the report before it stops at its
            // null check; startLogin is called in both cases and answers through onAccountChecked.
            if (AccountHelper.getInstance().getAccount() == null) {
                sendComment(null);
            }
            AccountHelper.getInstance().startLogin(getActivity(), this::onAccountChecked, "referrer_comment");
        } else {
            // Any other click comes from the emoji panel, whose listener is this fragment:
            // TextView keys insert their text and ImageView keys act as backspace.
            int start = inputEditText.getSelectionStart();
            Editable editable = inputEditText.getEditableText();
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                // A caret of -1 or at the end appends; otherwise the text is inserted at the
                // caret, e.g. caret 3 in "hello" inserts after "hel".
                if (start < 0 || start >= editable.length()) {
                    editable.append(textView.getText());
                } else {
                    editable.insert(start, textView.getText());
                }
            } else if (v instanceof ImageView) {
                // Only a key-down DEL event is dispatched, which is enough for the edit text to
                // delete one character before the caret.
                inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager ft, @Nullable String tag) {
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever the dialog pauses, including when NicknameActivity opens on
        // top of it.
        super.onPause();
        KeyboardUtil.hideKeyboard(inputEditText);
    }

    @SuppressLint("ShowToast")
    public final void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CommentInputDialogFragment fragment, String message) {
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
