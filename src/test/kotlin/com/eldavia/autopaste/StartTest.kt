/*
 * Checks how the app starts: the manifest's only launcher activity is SplashActivity, a first
 * launch with a network ends on Welcome with its texts shown, and a launch without a network stops
 * at a no-connection dialog whose Reload button goes on to Welcome once the connection is back. It
 * keeps its own launch and idle helpers, which resolve the launcher activity through the package
 * manager instead of naming it directly.
 */
package com.eldavia.autopaste

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The intent carries only a package, so the package manager has to find the launcher
        // activity from the manifest.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if the manifest declares no launcher activity or more than one.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, info.name)).setup().get()
    }

    private fun SplashActivity.destinationId() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Collects the text of every TextView under view, depth first, so Buttons count too, since
     * they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstLaunchEndsOnWelcome() {
        val activity = launch()
        idle()
        assertEquals(R.id.welcomeFragment, activity.destinationId())
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.visibility)
        // Once a fragment shows, the splash logo is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logo).visibility)
        val shown = texts(activity.binding.fragmentContainer)
        // The message lists every shown text, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.welcome_continue)))
        assertTrue(shown.any { it.contains(activity.getString(R.string.terms_array)) })
    }

    @Test
    fun noNetworkShowsDialogAndReloadReachesWelcome() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the same network can be restored before Reload.
        val online = cm.activeNetworkInfo
        // A null active network is how the app sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = launch()
        idle()
        // Offline, the nav graph never gets a start destination.
        assertEquals(null, activity.destinationId())
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.dialog_no_connection_title), dialog.findViewById<TextView>(R.id.title).text.toString())

        shadowOf(cm).setActiveNetworkInfo(online)
        // Reload only succeeds because the network was restored on the line above.
        dialog.findViewById<View>(R.id.positive_button).performClick()
        idle()
        assertEquals(R.id.welcomeFragment, activity.destinationId())
    }
}
