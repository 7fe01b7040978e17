/*
 * Handles the close button on the episodes list's resume bar. It reports a close event, hides the
 * bar at once, and then sets showResume to 0 on the stored history row on a background thread.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.fragments.EpisodesFragment;

import com.pelvitix.radio.App;
import app.report.ReportItem;
import app.episode.dao.EpisodeDao;
import download.util.RadioUtils;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResumeBarCloseListener implements View.OnClickListener {

    public final EpisodesFragment fragment;
    public final History history;

    @Override
    public final void onClick(View v) {
        // The event carries the history id, source type "5", action "close" and refer
        // "resume_bar", which match the play listener except for the action.
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.itemId = history.id;
        builder.sourceType = "5";
        builder.action = "close";
        builder.refer = "resume_bar";
        RadioUtils.reportNewsEvent(builder.build());
        ViewGroup viewGroup = EpisodesFragment.bindingOf(fragment).resumeContainer;
        // The bar is hidden before the database work starts, so the UI doesn't wait on it.
        viewGroup.setVisibility(View.GONE);

        // clears the resume flag of this history entry on a background thread
        final class ResumeBarCloseTask extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // The History object held by this listener is changed in place before update, so
                // it also reads showResume 0 afterwards.
                DBManager dbManager = DBManager.getInstance(App.instance);
                EpisodeDao historyDao = dbManager.getHistoryDao();
                History closedHistory = history;
                closedHistory.showResume = 0;
                historyDao.update(closedHistory);
                return Unit.INSTANCE;
            }

            ResumeBarCloseTask() {
                super(0);
            }
        }

        // Starts the task at once on a new non-daemon thread with no name or class loader;
        // priority -1 keeps the default.
        ThreadsKt.thread(true, false, null, null, -1, new ResumeBarCloseTask());
    }

    public ResumeBarCloseListener(EpisodesFragment fragment, History history) {
        this.fragment = fragment;
        this.history = history;
    }
}
