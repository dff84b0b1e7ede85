// Stand-in for FirebaseApp of the Firebase SDK (not served here): it only holds the application
// context that the Firebase Remote Config stand-in reads its XML defaults with.
//
// The real SDK creates the default app on its own, from a ContentProvider that its manifest merges
// into the app's. This build merges no library manifest, so the Application's onCreate must call
// FirebaseApp.initializeApp(this) (real API) before anything reads FirebaseRemoteConfig. Robolectric
// runs that onCreate before each test, so tests need nothing more.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var defaultApp: FirebaseApp? = null

        /**
         * Creates the default app on the first call and returns it on later calls. A process has
         * one Application; only under Robolectric, which makes a new one for each test, does a
         * later call bring another, and then it replaces the old app so no state crosses tests.
         */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp? {
            val appContext = context.applicationContext ?: context
            defaultApp?.takeIf { it.applicationContext === appContext }?.let { return it }
            return FirebaseApp(appContext).also { defaultApp = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. " +
                "Make sure to call FirebaseApp.initializeApp(Context) first."
        )
    }
}
