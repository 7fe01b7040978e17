/*
 * List entry of type 4 that holds paging state: the loading and hasMore flags, the last comment id
 * and a request.
 */
package app.comment;

import com.pelvitix.radio.data.MatchPostInfoResponse;

import retrofit2.Call;

public class LoadMoreItem extends CommentItem {

    public boolean loading;
    public boolean hasMore;
    public String lastCommentId;

    public Call<MatchPostInfoResponse> call;

    @Override
    public int getType() {
        return 4;
    }


}
