/*
 * Routes an incoming launch either to the playing page of an already running MainActivity task or
 * to a fresh MainActivity start, then finishes itself. It scans up to ten running tasks for one
 * whose base activity is MainActivity, and any exception during that scan counts as not running.
 */
package com.pelvitix.radio.viewmodels

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.pelvitix.common.base.BaseActivity
import com.pelvitix.radio.MainActivity
import app.media.di.AppViewModels

class BridgeActivity : BaseActivity() {


    companion object {
        /**
         * Lives in the companion object, so it is fetched once when the class is first used and
         * shared by every instance.
         */
        val playingViewModel = AppViewModels.getPlayingStateViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivityName = ComponentName(this, "com.pelvitix.radio.MainActivity")
        val activityManager = getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
        // If MainActivity already runs in a task, open the playing page there; otherwise start it
        val topActivity = try {
            val recentApps: MutableList<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(10)
            recentApps.any { it.baseActivity == mainActivityName }
        } catch (e: Exception) {
            false
        }
        if (topActivity) {
            playingViewModel.openPlayingPage(this, "notification")
        } else {
            val i = Intent(this, MainActivity::class.java).apply {
                // Carries the incoming intent's action over to MainActivity; NEW_TASK is needed to
                // start it as a new task.
                action = intent?.action
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(i)
        }
        finish()
    }
}
