// Stand-in for the Firebase Analytics SDK (not served here): logs each event and user id with
// android.util.Log and sends nothing. The app instance id is a random id made once per process.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {

    /** Already complete, with an id that stays the same for the life of the process. */
    val appInstanceId: Task<String>
        get() = Tasks.forResult(INSTANCE_ID)

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "logEvent $name ${params?.describe() ?: "{}"}")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "setUserId $id")
    }

    @Suppress("DEPRECATION")
    private fun Bundle.describe(): String =
        keySet().sorted().joinToString(prefix = "{", postfix = "}") { "$it=${get(it)}" }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val INSTANCE_ID = UUID.randomUUID().toString().replace("-", "")
        private val instance = FirebaseAnalytics()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
