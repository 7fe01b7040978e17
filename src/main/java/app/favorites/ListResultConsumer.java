/*
 * Success callback for RefreshDataCoroutine, which it reaches by casting this$0. $id 0 serves the
 * popular list and 1 the channel list, and both cases run the same code.
 */
package app.favorites;

import androidx.lifecycle.MutableLiveData;

import com.pelvitix.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListResultConsumer<T> implements Consumer {
    public final int $id;
    public final Object this$0;

    public ListResultConsumer(int i, Object obj) {
        $id = i;
        this$0 = obj;
    }

    @Override
    public final void accept(Object response) {
        switch ($id) {
            case 0:
                List list = (List) ((BaseResponse) response).data;
                List list2 = list;
                // Only a non-empty list posts loadState 0 and replaces getRecommendedAudios; a
                // null or empty list leaves both untouched.
                if (list2 != null && !list2.isEmpty()) {
                    ((RefreshDataCoroutine) this$0).model.loadState.postValue(0);
                    ((MutableLiveData) ((RefreshDataCoroutine) this$0).model.getRecommendedAudios()).postValue(list2);
                }
                return;
            case 1:
                List list3 = (List) ((BaseResponse) response).data;
                List list4 = list3;
                if (list4 != null && !list4.isEmpty()) {
                    ((RefreshDataCoroutine) this$0).model.loadState.postValue(0);
                    ((MutableLiveData) ((RefreshDataCoroutine) this$0).model.getRecommendedAudios()).postValue(list4);
                }
                return;
            default:
                // Other $id values throw a NullPointerException through throw null.
                throw null;
        }
    }
}
