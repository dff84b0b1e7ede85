package app.subscription

import android.view.View
import app.multi.AnalyticsDispatcher
import app.multi.RemoteConfigs
import app.network.DelegateHolder
import app.transition.DefaultViewTransition
import app.transition.ViewTransitions
import com.eldavia.autopaste.ui.SplashActivity

class SplashActivityCallback(
    val activity: SplashActivity,
    val tiramisu: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (tiramisu) {
            0 -> {
                activity.adRequested = true
                activity.initNavigation()

                val transition = DefaultViewTransition()
                transition.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime).toLong())
                ViewTransitions.beginDelayedTransition(activity.binding.value.root, transition)

                activity.binding.value.appGroup.visibility = View.GONE
                activity.binding.value.navHost.visibility = View.VISIBLE

                if (activity.getIntent() != null) {
                    val navigationPath: String? =
                        activity.getIntent().getStringExtra("display_screen")
                    if (navigationPath != null) activity.navigateToScreen(navigationPath)
                }
                Unit
            }

            else -> {
                AnalyticsDispatcher.logEvent(activity.getApplicationContext(), "noConnectionReload_button",
                    null)
                RemoteConfigs.fetchRemoteConfig(DelegateHolder(activity, 5))
                true
            }
        }
    }
}
