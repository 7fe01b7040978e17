/*
 * Saves a played audio to the local history table and then keeps the table bounded, all
 * synchronously inside invokeSuspend. A non-null audio whose play URL does not start with "asset"
 * is copied field by field into a History row and inserted in its own transaction. Two counts then
 * run, one over rows of type 31 or 32 and one over type 2. A count of 50 or more runs the matching
 * prebuilt delete statement of HistoryDaoImpl in a transaction. invoke and create each build a
 * fresh instance holding the same audio.
 */
package app.favorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.data.Publisher;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.db.DBManager;

import lib.app.common.base.App2;

import app.episode.dao.EpisodeDao;
import app.episode.dao.HistoryDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvitix.radio.viewmodels.PlayingStateViewModel$saveHistory$1", f = "PlayingStateViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveHistoryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // May be null; then only the trimming steps run.
    public final AudioCommon audioCommon;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Continuation typedCompletion = completion;
        Intrinsics.checkParameterIsNotNull(typedCompletion, "completion");
        // A new instance runs per launch, carrying the same audio.
        SaveHistoryCoroutine coroutine = new SaveHistoryCoroutine(audioCommon, typedCompletion);
        coroutine.scope = scope;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (audioCommon != null) {
            String playUrl = audioCommon.getPlayUrl();
            // The check is case-sensitive, and an asset URL returns before both the insert and the
            // trimming.
            if (playUrl != null && StringsKt.startsWith(playUrl, "asset", false)) {
                return Unit.INSTANCE;
            }
            // DBManager is fetched again from App2.instance before each step.
            DBManager dbManager = DBManager.getInstance(App2.instance);
            Intrinsics.checkExpressionValueIsNotNull(dbManager, "DBManager.getInstance(App.instance)");
            EpisodeDao episodeDao = dbManager.getHistoryDao();
            History historyBean = new History();
            // The row is stamped with the moment of saving, not the audio's post time.
            historyBean.historyTime = System.currentTimeMillis();
            historyBean.id = audioCommon.getId();
            historyBean.name = audioCommon.getName();
            historyBean.cover = audioCommon.getCover();
            historyBean.duration = audioCommon.getDuration();
            historyBean.size = audioCommon.getSize();
            historyBean.postTime = audioCommon.getPostTime();
            historyBean.topicId = audioCommon.getTopicId();
            historyBean.description = audioCommon.getDescription();
            historyBean.playUrl =  audioCommon.getPlayUrl();
            Publisher publisher = audioCommon.getPublisher();
            // A missing publisher or show info leaves its columns null.
            historyBean.publisherLogo = publisher != null ? publisher.logo : null;
            Publisher publisher2 = audioCommon.getPublisher();
            historyBean.publisherName = publisher2 != null ? publisher2.name : null;
            ShowInfoBean showInfo = audioCommon.getShowInfo();
            historyBean.showInfoId = showInfo != null ? showInfo.getId() : null;
            ShowInfoBean showInfo2 = audioCommon.getShowInfo();
            historyBean.showInfoName = showInfo2 != null ? showInfo2.getName() : null;
            historyBean.type = audioCommon.getMediaType();
            historyBean.frameRate = audioCommon.getFrameRate();
            historyBean.radioCodeRates = audioCommon.getRadioCodeRates();

            // The cast assumes getHistoryDao returns a HistoryDaoImpl; any other implementation
            // throws ClassCastException here.
            HistoryDaoImpl historyDaoImpl = (HistoryDaoImpl) episodeDao;
            // Throws if called inside a suspending Room transaction on this thread.
            historyDaoImpl.database.assertNotSuspendingTransaction();

            historyDaoImpl.database.beginTransaction();
            try {
                historyDaoImpl.insertAdapter.insert(historyBean);
                // endTransaction in the finally block commits only if this line was reached, so a
                // failed insert rolls back.
                historyDaoImpl.database.setTransactionSuccessful();
            } finally {
                historyDaoImpl.database.endTransaction();
            }
        }
        DBManager countDbManager = DBManager.getInstance(App2.instance);
        Intrinsics.checkExpressionValueIsNotNull(countDbManager, "DBManager.getInstance(App.instance)");
        EpisodeDao historyDao = countDbManager.getHistoryDao();
        HistoryDaoImpl dao = (HistoryDaoImpl) historyDao;
        // A null dao throws a NullPointerException through throw null.
        if (dao == null) {
            throw null;
        }
        // Count query with no bind arguments, acquired from Room's pool and released in the
        // finally block.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM history where type in (31,32)", 0);
        dao .database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(dao.database, countQuery, false, null);
        int mCurrentCount = 0;
        try {
            // An empty cursor counts as 0.
            mCurrentCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            countQuery.release();
        }
        // The delete runs with 50 or more rows of type 31 or 32, so 50 triggers it and 49 does
        // not. Which rows it removes is defined in HistoryDaoImpl.
        if (mCurrentCount >= 50) {
            DBManager trimDbManager = DBManager.getInstance(App2.instance);
            Intrinsics.checkExpressionValueIsNotNull(trimDbManager, "DBManager.getInstance(App.instance)");
            EpisodeDao historyDao2 = trimDbManager.getHistoryDao();

            {
                HistoryDaoImpl historyDaoImpl = (HistoryDaoImpl) historyDao2;
                historyDaoImpl.database.assertNotSuspendingTransaction();

                // The statement is acquired before the transaction and released after
                // endTransaction, so it is returned even on failure.
                SupportSQLiteStatement deleteStatement = historyDaoImpl.deleteExtraStatement.acquire();

                historyDaoImpl.database.beginTransaction();
                try {
                    deleteStatement.executeUpdateDelete();
                    historyDaoImpl.database.setTransactionSuccessful();
                } finally {
                    historyDaoImpl.database.endTransaction();
                    historyDaoImpl.deleteExtraStatement.release(deleteStatement);
                }
            }
        }
        DBManager typeTwoCountDbManager = DBManager.getInstance(App2.instance);
        Intrinsics.checkExpressionValueIsNotNull(typeTwoCountDbManager, "DBManager.getInstance(App.instance)");
        EpisodeDao historyDao3 = typeTwoCountDbManager.getHistoryDao();
        HistoryDaoImpl dao2 = (HistoryDaoImpl) historyDao3;
        if (dao2 == null) {
            throw null;
        }
        // The same count, threshold and delete sequence run again, separately, for type 2 rows
        // with their own statement.
        RoomSQLiteQuery typeTwoCountQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM history where type =2", 0);
        dao2.database.assertNotSuspendingTransaction();

        Cursor typeTwoCursor = DBUtil.query(dao2.database, typeTwoCountQuery, false, null);
        int typeTwoCount=0;
        try {
            typeTwoCount = typeTwoCursor.moveToFirst() ? typeTwoCursor.getInt(0) : 0;
        } finally {
            typeTwoCursor.close();
            typeTwoCountQuery.release();
        }
        if (typeTwoCount >= 50) {
            DBManager typeTwoTrimDbManager = DBManager.getInstance(App2.instance);
            Intrinsics.checkExpressionValueIsNotNull(typeTwoTrimDbManager, "DBManager.getInstance(App.instance)");
            EpisodeDao historyDao4 = typeTwoTrimDbManager.getHistoryDao();

            HistoryDaoImpl historyDaoImpl2 = (HistoryDaoImpl) historyDao4;
            historyDaoImpl2.database.assertNotSuspendingTransaction();

            SupportSQLiteStatement typeTwoDeleteStatement = historyDaoImpl2.deleteExtraTypeTwoStatement.acquire();

            historyDaoImpl2.database.beginTransaction();
            try {
                typeTwoDeleteStatement.executeUpdateDelete();
                historyDaoImpl2.database.setTransactionSuccessful();
            } finally {
                historyDaoImpl2.database.endTransaction();
                historyDaoImpl2.deleteExtraTypeTwoStatement.release(typeTwoDeleteStatement);
            }
        }
        // Returns Unit without ever suspending; all database work runs on whatever thread executes
        // the coroutine.
        return Unit.INSTANCE;
    }

    public SaveHistoryCoroutine(AudioCommon audioCommon, Continuation completion) {
        // 2 is the arity of Function2.
        super(2, completion);
        this.audioCommon = audioCommon;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SaveHistoryCoroutine coroutine = new SaveHistoryCoroutine(audioCommon, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation<? super Unit>) coroutine;
    }
}
