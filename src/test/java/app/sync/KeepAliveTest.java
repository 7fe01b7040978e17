package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.plugin.datacollection.service.NewsDataService;
import com.netease.plugin.datacollection.service.impl.NewsDataServiceImpl;
import com.pelvitix.account.KeepAliveService;
import com.pelvitix.radio.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import app.common.CommonUtilsKt;
import stubs.server.RadioTestRunner;

/** Jobs 56 and 57: the keep-alive sync starts with the app, and reports reach the data service. */
@RunWith(RadioTestRunner.class)
public class KeepAliveTest {

    @Test
    public void appStartStartsTheKeepAliveServiceSchedulesItsJobsAndReports() {
        Host.startApp(null);
        Application app = RuntimeEnvironment.getApplication();
        boolean started = false;
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            started |= service.getComponent() != null
                    && KeepAliveService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue("the keep-alive service is started", started);

        Set<Integer> ids = new HashSet<>();
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            ids.add(job.getId());
        }
        assertTrue(ids.toString(), ids.contains(4569) && ids.contains(8983) && ids.contains(9992));

        NewsDataServiceImpl reports = (NewsDataServiceImpl) CommonUtilsKt.getService(NewsDataService.class);
        assertTrue("the start reports reach the data service", !reports.getUploaded().isEmpty());
        Bundle first = reports.getUploaded().get(0);
        assertTrue(first.keySet().toString(), first.getString("deviceId") != null && !first.getString("deviceId").isEmpty());
    }
}
