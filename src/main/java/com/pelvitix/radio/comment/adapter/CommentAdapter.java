/*
 * Feeds a RecyclerView of match comments from a list of (view type, payload) pairs. The integer
 * picks one of three holder kinds, and the payload is the Comment or LoadMoreItem that holder
 * draws. Comment rows show a comment, an optional section title and up to two replies in a
 * ReplyPanel. A loading footer fetches more comments over Retrofit when it is bound or tapped and
 * inserts them just above itself, and a "view all" footer opens CommentListActivity. New pages are
 * inserted at items.size() - 1, so the loading footer is expected to stay the last entry in items.
 */
package com.pelvitix.radio.comment.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.comment.CommentListActivity;
import com.pelvitix.radio.comment.CommentView;
import com.pelvitix.radio.comment.ReplyPanel;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import app.comment.LoadMoreItem;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Each entry's first value is the view type returned by getItemViewType and its second is the
     * object its holder binds; the loading footer notifies the adapter for its own inserts, while
     * any other change to this public list needs its own notify call.
     */
    public List<Pair<Integer, Object>> items = new ArrayList<>();
    public FragmentActivity activity;
    public String matchId;
    public final String commentSource;

    public CommentAdapter(@NonNull FragmentActivity activity, String matchId,String commentSource) {
        this.activity = activity;
        this.matchId = matchId;
        this.commentSource = commentSource;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the pair, and onCreateViewHolder accepts only 982, 983 and
        // 984, so any other value placed in items makes it throw.
        return items.get(position).first;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // The cast holds because onCreateViewHolder only returns BaseViewHolder2 subclasses or
         // throws.
         BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
         viewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder2 viewHolder = null;
        // 982: comment item, 983: loading footer, 984: "view all" footer
        switch (viewType) {
            case 982: {
                viewHolder = new CommentViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_item, parent, false));
                break;
            }
            case 983: {
                viewHolder = new LoadingViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_loading, parent, false));
                break;
            }
            case 984: {
                viewHolder = new ViewAllViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_view_all, parent, false));
                break;
            }
            default:
                throw new RuntimeException("type err");
        }

        return viewHolder;
    }




    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        /**
         * Each subclass looks up its own payload in items by this adapter position.
         */
        public abstract void bind(int position);
    }





    public class CommentViewHolder extends BaseViewHolder2 {
        public CommentView commentView;
        public ReplyPanel replyPanel;
        public TextView titleView;
        public View titleContainer;

        private CommentViewHolder(View itemView) {
            super(itemView);
            replyPanel = itemView.findViewById(R.id.reply_panel);
            titleContainer = itemView.findViewById(R.id.title_container);
            titleView = itemView.findViewById(R.id.comments_title);
            commentView = itemView.findViewById(R.id.comment_container);
        }

        @Override
        public void bind(int position) {
            Object obj = items.get(position).second;
            // A payload that is not a Comment returns early, leaving a recycled row showing
            // whatever it last displayed.
            if(!(obj instanceof Comment)){
                return;
            }

            Comment comment = (Comment) obj;
            // isFirst marks the first comment of a section; its title is comment.title when set,
            // otherwise the hot or all label chosen by isHot.
            if (comment.isFirst) {
                titleContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(comment.title)) {
                    titleView.setText(comment.title);
                } else {
                    titleView.setText(comment.isHot ? R.string.hot_comments : R.string.all_comments);
                }
            } else {
                titleContainer.setVisibility(View.GONE);
            }

            // A top-level comment without a referId falls back to its own commentId.
            if(TextUtils.isEmpty(comment.referId)){
                comment.referId = comment.commentId;
            }

            commentView.bindComment(activity.getSupportFragmentManager(),  comment,commentSource);
            List<Comment> replies = comment.replies;
            if (replies != null && replies.size() > 0) {
                replyPanel.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                replyPanel.postId = comment.postId;
                replyPanel.fragmentManager = fragmentManager;
                replyPanel.comment = comment;
                List<Comment> panelReplies = comment.replies;
                int replyCnt = comment.replyCnt;
                // The panel inlines at most two replies, so the "view replies" link and indicator
                // appear only when replyCnt is above 2.
                if (replyCnt > 2) {
                    String count;
                    if (replyCnt < 1000) {
                        count = String.valueOf(replyCnt);
                    } else {
                        // Example: replyCnt 1250 becomes 1.25, rounded half up to one place as
                        // 1.3, shown as "1.3k"; 999 stays "999". Locale.US keeps the decimal
                        // separator a dot.
                        count = String.format(Locale.US, "%.1fk",
                                BigDecimal.valueOf(replyCnt).divide(BigDecimal.valueOf(1000L), 1, BigDecimal.ROUND_HALF_UP));
                    }
                    replyPanel.viewRepliesView.setText(App2.instance.getString(R.string.view_replies_prefix, count));
                    replyPanel.viewRepliesView.setVisibility(View.VISIBLE);
                    replyPanel.viewRepliesIndicator.setVisibility(View.VISIBLE);
                } else {
                    replyPanel.viewRepliesView.setVisibility(View.GONE);
                    replyPanel.viewRepliesIndicator.setVisibility(View.GONE);
                }
                // The list is non-empty here because of the check above; each inlined reply is
                // pointed at the parent's commentId and bound with a null source.
                Comment firstReply = panelReplies.get(0);
                firstReply.referId = comment.commentId;
                replyPanel.firstReplyView.bindComment(fragmentManager, firstReply, null);
                if (panelReplies.size() >= 2) {
                    replyPanel.secondReplyView.setVisibility(View.VISIBLE);
                    Comment secondReply = panelReplies.get(1);
                    secondReply.referId = comment.commentId;
                    replyPanel.secondReplyView.bindComment(fragmentManager, secondReply, null);
                } else {
                    replyPanel.secondReplyView.setVisibility(View.GONE);
                }
            } else {
                replyPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部加载更多
     */
    public class LoadingViewHolder extends BaseViewHolder2 {
        public ProgressBar loadingView;
        public TextView loadMoreView;
        /**
         * The LoadMoreItem of the bound position, holding the paging cursor, hasMore, the loading
         * flag and the in-flight Call; it lives in items, so it keeps its state across rebinds and
         * holders.
         */
        public LoadMoreItem pageState;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading_progress);
            loadMoreView = itemView.findViewById(R.id.load_more);
            // This placeholder text is replaced by loadMore as soon as the holder is bound.
            loadMoreView.setText(loadMoreView.getContext().getString(R.string.no_more_comments_line));
            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the first bind does nothing because pageState is still null.
                    if (pageState != null) {
                        loadMore(pageState.lastCommentId);
                    }
                }
            });
        }


        @Override
        public  void bind(int position) {

            Object obj = items.get(position).second;
            if (obj instanceof LoadMoreItem) {
                pageState = (LoadMoreItem) obj;
                // Binding the footer starts the next page request at once, so scrolling it into
                // view is what triggers paging.
                loadMore(pageState.lastCommentId);
            }
        }


        public final void loadMore(String lastId){
            loadingView.setVisibility(View.GONE);
            loadMoreView.setVisibility(View.VISIBLE);
            // With no more pages, the end-of-list text shows only when the loading flag is set;
            // otherwise the text is blanked.
            if (!pageState.hasMore) {
                if (pageState.loading) {
                    loadMoreView.setText(loadMoreView.getResources().getString(R.string.no_more_comments_line));
                } else {
                    loadMoreView.setText("");
                }
            } else {
                loadingView.setVisibility(View.VISIBLE);
                loadMoreView.setVisibility(View.GONE);
                if (pageState.call == null) {
                    // Storing the Call in pageState marks a request as in flight; lastId is the
                    // paging cursor, sent alongside a null argument and "3".
                    pageState.call = ServiceFactory.create(ApiService.class).getAllComments(matchId, null, lastId, "3");
                    pageState.call.enqueue(new Callback<MatchPostInfoResponse>() {
                        @Override
                        public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
                            // The call is cleared before the finishing check if it is still the
                            // pending one, so a later bind or tap can start a new request.
                            if (pageState.call == call) {
                                pageState.call = null;
                            }
                            // Once the activity is finishing or the call was canceled, the views
                            // are left as they are.
                            if (activity.isFinishing() || call.isCanceled()) {
                                return;
                            }
                            loadingView.setVisibility(View.GONE);
                            loadMoreView.setVisibility(View.VISIBLE);
                            loadMoreView.setText(loadMoreView.getResources().getString(R.string.load_failed));
                        }

                        @Override
                        public void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                            if (pageState.call == call) {
                                pageState.call = null;
                            }
                            if (activity.isFinishing() || call.isCanceled()) {
                                return;
                            }
                            if (!response.isSuccessful()) {
                                // Non-2xx responses, and bodies lacking result 100, a post or a
                                // comments list, all end in the same path that shows the
                                // load-failed text.
                                onFailure(call, null);
                                return;
                            }
                            MatchPostInfoResponse body = response.body();
                            if (body == null || body.result != 100 || body.post == null || body.post.comments == null) {
                                onFailure(call, null);
                                return;
                            }
                            List<Pair<Integer, Object>> list = new ArrayList<>();
                            for (Comment longTimeComment : body.post.comments) {
                                list.add(new Pair<>(982, longTimeComment));
                            }
                            // An empty page ends paging by clearing hasMore and the cursor;
                            // otherwise the cursor moves to the last comment's commentId.
                            pageState.hasMore = list.size() > 0;
                            if (list.size() > 0) {
                                pageState.lastCommentId = ((Comment)list.get(list.size() - 1).second).commentId;
                                // Example: with 10 entries and the footer at index 9, a page of 5
                                // is inserted at indexes 9 to 13 and the footer moves to 14.
                                int index = items.size() - 1;
                                items.addAll(index, list);
                                notifyItemRangeInserted(index, list.size());
                            } else {
                                pageState.lastCommentId = null;
                            }
                            // The flag turns true once items holds more than 21 entries, and it
                            // decides whether the end-of-list text is shown when paging stops.
                            pageState.loading = items.size() > 21;
                            // The footer change rebinds it, which calls loadMore again, so while
                            // hasMore stays true the next page is requested automatically.
                            notifyItemChanged(items.size() - 1);
                        }
                    });
                } else {
                    // A second bind while a request is in flight cancels it and starts another
                    // for this holder. Its callback then sees isCanceled() and leaves the views alone.
                    pageState.call.cancel();
                    // Clearing the field first sends the recursive call down the new-request
                    // branch, so the recursion goes only one level deep.
                    pageState.call = null;
                    loadMore(lastId);
                }
            }
        }
    }

    public class ViewAllViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        public ViewAllViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Opens the full comment list for the same match and comment source; bind below is
            // empty because this footer shows static content.
            CommentListActivity.start(activity, matchId,commentSource);
        }

        @Override
        public void bind(int position) {

        }
    }


}
