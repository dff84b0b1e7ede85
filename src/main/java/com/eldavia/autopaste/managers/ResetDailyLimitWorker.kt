package com.eldavia.autopaste.managers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Always returns success, so WorkManager never retries this run; the limit comes from remote
 * config each time.
 */
class ResetDailyLimitWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val preferenceStore = SharedPrefsManager.getInstance(applicationContext)
        preferenceStore.set(RemoteConfigManager.freeDailyItem(), "dailyLimit")
        return Result.success()
    }
}
