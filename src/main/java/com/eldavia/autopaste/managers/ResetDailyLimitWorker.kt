package com.eldavia.autopaste.managers

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.eldavia.autopaste.services.DailyLimitAlarmService

/**
 * Always returns success, so WorkManager never retries this run; the limit comes from remote
 * config each time. It then starts DailyLimitAlarmService to announce the unlock.
 */
class ResetDailyLimitWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val preferenceStore = SharedPrefsManager.getInstance(applicationContext)
        preferenceStore.set(RemoteConfigManager.freeDailyItem(), "dailyLimit")
        applicationContext.startService(Intent(applicationContext, DailyLimitAlarmService::class.java))
        return Result.success()
    }
}
