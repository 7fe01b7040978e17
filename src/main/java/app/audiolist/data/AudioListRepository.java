/*
 * Builds the request for one page of audio items and returns it as an Observable composed with
 * CommonUtilsKt::ioToMainThread. The list type picks the channel, language or location endpoint,
 * and the caller subscribes; nothing is cached or stored here.
 */
package app.audiolist.data;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;

import app.common.CommonUtilsKt;
import app.core.common.network.ServiceFactory;

import java.util.List;

import io.reactivex.Observable;

public class AudioListRepository {

    public Observable<BaseResponse<List<Audio>>> fetchAudioList(AudioListActivity.ListType listType, String id, int pageSize, String lastAudioId) {
        ApiService service = ServiceFactory.create(ApiService.class);
        Observable<BaseResponse<List<Audio>>> observable = null;
        // Any list type without a case below leaves observable null, so the method then returns
        // null instead of an Observable.
        switch (listType) {
            case Channel:
                observable = service.getChannelAudioList(id, pageSize, lastAudioId);
                break;
            case Language:
                observable = service.getLanguageAudioList(id, pageSize, lastAudioId);
                break;
            case Location:
                observable = service.getLocationAudioList(id, pageSize, lastAudioId);
                break;
        }
        if (observable != null) {
            return observable.compose(CommonUtilsKt::ioToMainThread);
        }
        return null;
    }
}
