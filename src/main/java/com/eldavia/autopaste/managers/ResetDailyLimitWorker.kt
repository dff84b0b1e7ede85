package com.eldavia.autopaste.managers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.facebook.a_2
import app.multi.RemoteConfigs

/**
 * Always returns success, so WorkManager never retries this run; the limit comes from remote
 * config each time.
 */
class ResetDailyLimitWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Shared preference store, created on first use
        if (a_2.b == null) {
            a_2.b = a_2(applicationContext, 3)
        }
        val preferenceStore = a_2.b!!
        preferenceStore.b(RemoteConfigs.getDailyFreeItemsCount(), "dailyLimit")
        return Result.success()
    }
}
