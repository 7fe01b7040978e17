/*
 * Hands the UI two LiveData streams, both taken from process-wide singletons when the model is
 * constructed: subscription flags keyed by string id, and the stored history list.
 */
package com.pelvitix.radio.user.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;

import app.favorites.FavoritesRepository;
import app.episode.dao.HistoryDaoImpl;
import lib.app.common.base.App2;

import java.util.List;
import java.util.Map;

public class SubscribeViewModel extends ViewModel {
    public LiveData<Map<String, Boolean>> subscriptionStates = FavoritesRepository.Companion.getInstance().subscriptionsLive;
    /**
     * Requires the history DAO to be a HistoryDaoImpl, or construction throws ClassCastException.
     */
    public LiveData<List<History>> histories = ((HistoryDaoImpl) DBManager.getInstance(App2.instance).getHistoryDao()).getHistoryList();
}
