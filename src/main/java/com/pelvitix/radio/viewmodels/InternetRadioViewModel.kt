/*
 * Loads the internet radio list. A stored last history is shown first as a one-item list, and the
 * popular list from the API is then appended behind it, or shown alone when there is no history.
 * loadState receives the numeric result codes, and retryAction holds loadData after a failed
 * request so callers can run it again. requestRefresh hands refresh work to RefreshDataCoroutine
 * on the IO dispatcher.
 */
package com.pelvitix.radio.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.CommonUtilsKt.checkBizCode
import app.favorites.RefreshDataCoroutine
import app.player.ui.AudioMappers
import com.pelvitix.common.data.BaseResponse
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.data.History
import com.pelvitix.radio.db.DBManager
import com.pelvitix.radio.network.ApiService
import lib.app.common.base.App2
import app.core.common.network.ServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InternetRadioViewModel : BaseLoadStateViewModel() {

    private val _data = MutableLiveData<List<Audio>>()
    val recommendedAudios = MutableLiveData<List<Audio>>()

    val audioData = _data as LiveData<List<Audio>>

    @JvmField
    var retryAction: (() -> Any)? = null
    /**
     * 本地历史播放记录
     * online 判断web返回的数据是否包含此历史记录，包含则去掉
     * 若有历史记录优先展示网络接口失败
     */
    private var lastHistory: History? = null

    fun loadData() {
        // Everything runs on the IO dispatcher, so LiveData updates go through postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            lastHistory = DBManager.getInstance(App2.instance).historyDao.backupHistory()
            lastHistory?.also { history ->
                loadState.postValue(0)
                // The one-item history list is posted 300 ms after state 0.
                delay(300L)
                _data.postValue(listOf(AudioMappers.historyToAudio(history)))
            }

            ServiceFactory.create(ApiService::class.java)
                    .popularInternetRadio()
                    .compose(::checkBizCode)
                    .subscribe({
                        // A success clears any retry hook left by an earlier failure.
                        retryAction = null
                        @Suppress("UNCHECKED_CAST")
                        val remotes = (it as BaseResponse<List<Audio>>).data
                        // The current list decides the merge. When it is null or empty, the remote
                        // list stands alone, or state 3 is posted if that is empty too. Otherwise
                        // remote items whose id matches the history's id are dropped and the rest
                        // appended, so history h plus remote [a, h, b] gives [h, a, b].
                        val last = _data.value
                        if (last.isNullOrEmpty()) {
                            if (remotes.isNullOrEmpty()) {
                                loadState.postValue(3)
                            } else {
                                loadState.postValue(0)
                                _data.postValue(remotes)
                            }
                        } else {
                            val extra = mutableListOf<Audio>().apply {
                                remotes.forEach { r ->
                                    if (r.id != lastHistory?.id) {
                                        add(r)
                                    }
                                }
                            }
                            val nList = last.toMutableList()
                            nList.addAll(extra)
                            loadState.postValue(0)
                            _data.postValue(nList)
                        }
                    }, {
                        // The failure path stores loadData for retry. State 4 is posted only when
                        // there is no history and no list yet, so a shown history item stays on
                        // screen.
                        retryAction = ::loadData
                        if (lastHistory == null) {
                            val last = _data.value
                            if (last.isNullOrEmpty()) {
                                loadState.postValue(4)
                            }
                        }
                    })
        }
    }

    /**
     * A null channelId refreshes the popular list, any other the list of that channel.
     */
    fun requestRefresh(channelId: String?) {
        // The RefreshDataCoroutine instance is cast to a suspend block so launch can run it as the
        // coroutine body.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = RefreshDataCoroutine(this, channelId, null) as suspend CoroutineScope.() -> Unit)
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InternetRadioViewModel() as T
        }
    }
}
