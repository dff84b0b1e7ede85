/*
 * Runs one of two invoke bodies, picked by kind, and ignores the value argument. Kind 0 flags
 * remote config as loaded, builds navigation, animates the switch from group to fragment container
 * and then follows a "display_screen" intent extra; any other kind logs an analytics event, reruns
 * RemoteConfigManager.initialize and returns true instead of Unit.
 */
package app.subscription

import android.view.View
import android.transition.AutoTransition
import android.transition.TransitionManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.ui.SplashActivity

class SplashActivityCallback(
    val activity: SplashActivity,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                activity.remoteConfigLoaded = true
                activity.initNavigation()

                val transition = AutoTransition()
                transition.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime).toLong())
                // Starting the transition before the two visibility changes lets AutoTransition
                // animate them over the platform's short animation time.
                TransitionManager.beginDelayedTransition(activity.binding.root, transition)

                activity.binding.group.visibility = View.GONE
                activity.binding.fragmentContainer.visibility = View.VISIBLE

                if (activity.getIntent() != null) {
                    val navigationPath: String? =
                        activity.getIntent().getStringExtra("display_screen")
                    if (navigationPath != null) activity.navigateToScreen(navigationPath)
                }
                Unit
            }

            else -> {
                AnalyticsManager.send(activity.getApplicationContext(), "noConnectionReload_button",
                    null)
                RemoteConfigManager.initialize(activity)
                true
            }
        }
    }
}
