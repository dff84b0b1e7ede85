/*
 * Hosts the navigation graph and routes the user between the app's screens. onCreate sets the
 * layout, logs the splash event, resets the promo flag and starts AppLovin. Each onResume starts a
 * remote config fetch while remoteConfigLoaded is false and registers the activity as destination
 * listener; onPause removes it. The fetch result comes back through initializeSuccess or
 * initializeFailed, and onNewIntent makes sure a graph exists before routing on the
 * "display_screen" extra. currentDestination, kept by onDestinationChanged, is what the navigate
 * methods check so they do not push a screen that is already on top.
 */
package com.eldavia.autopaste.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.R
import app.databinding.FragmentHostBinding
import app.subscription.SplashActivityCallback
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.utils.OrderedSet
import com.eldavia.autopaste.utils.displayAlertDialog
import kotlin.LazyThreadSafetyMode

class SplashActivity : AppCompatActivity(), NavController.OnDestinationChangedListener,
    RemoteConfigManager.RemoteConfigListener {

    /**
     * Inflated on first access without synchronization, which holds because it is only touched on
     * the main thread, first by setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Last destination reported to onDestinationChanged. It stays null until the first callback,
     * so every "already there" check then falls through to navigating. It is only updated between
     * onResume and onPause, while the listener is registered.
     */
    var currentDestination: NavDestination? = null
    /**
     * While false, each onResume starts a new remote config fetch.
     */
    var remoteConfigLoaded = false

    /**
     * Holds the no-connection dialog so onPause can dismiss it.
     */
    var loadingDialog: Dialog? = null


    /**
     * Maps a screen name to a navigation; names other than the three handled ones do nothing.
     */
    fun navigateToScreen(displayScreen: String) {
        when (displayScreen) {
            "editFragment" -> {
                val premium = PremiumManager.getInstance(this).isPremium()
                // An absent keyboard_items value is treated as an empty string before building the
                // set.
                val list =
                    OrderedSet(SharedPrefsManager.getInstance(this).string("keyboard_items").orEmpty())
                // Editing opens only below the free item limit or for premium users. For example,
                // with a limit of 3 and 3 stored items, 3 < 3 is false, so a non-premium user gets
                // the paywall instead.
                val canOpen = list.size < RemoteConfigManager.freeUnlockedItems() || premium
                if (canOpen) {
                    if (currentDestination?.id != R.id.editFragment) {
                        findNavController(R.id.navHostFragment).navigate(
                            R.id.editFragment, Bundle().apply {
                                putInt("index", -1)
                                putString("content", "")
                            },
                            NavOptions.Builder()
                                .setEnterAnim(R.anim.slide_in_left)
                                .setExitAnim(R.anim.slide_out_right)
                                .setPopEnterAnim(R.anim.slide_in_left)
                                .setPopExitAnim(R.anim.slide_out_right)
                                .build()
                        )
                    }
                } else {
                    navigateToSubscription()
                }
            }

            "subscription" -> {
                navigateToSubscription()
            }

            "dailyLimit" -> {
                // popUpTo home with inclusive false removes everything above home before the push,
                // so the back stack ends as home then dailyLimit.
                if (currentDestination?.id != R.id.dailyLimitFragment) {
                    findNavController(R.id.navHostFragment).navigate(
                        R.id.dailyLimitFragment, null, NavOptions.Builder()
                            .setPopUpTo(R.id.homeFragment, false)
                            .setEnterAnim(R.anim.slide_in_left)
                            .setExitAnim(R.anim.slide_out_right)
                            .setPopEnterAnim(R.anim.slide_in_left)
                            .setPopExitAnim(R.anim.slide_out_right)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Same pattern as dailyLimit: the stack is cut back to home, and home itself is kept, before
     * the paywall is pushed, unless the paywall is already on top.
     */
    fun navigateToSubscription() {
        if (currentDestination?.id != R.id.subscriptionFragment) {
            findNavController(R.id.navHostFragment).navigate(
                R.id.subscriptionFragment, null, NavOptions.Builder()
                    .setPopUpTo(R.id.homeFragment, false)
                    .setEnterAnim(R.anim.slide_in_left)
                    .setExitAnim(R.anim.slide_out_right)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
            )
        }
    }

    /**
     * Sets the graph only once. If the host fragment is not found, it returns without doing
     * anything.
     */
    fun initNavigation() {
        val hasCompletedOnboarding = SharedPrefsManager.getInstance(this).bool("on_boarding_finished", false)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
                ?: return
        val navController = navHostFragment.navController
        try {
            // Throws when no graph has been set yet
            navController.graph
        } catch (e: IllegalStateException) {
            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            // The start destination comes from the onboarding flag: true starts at home, while
            // false or an unset value starts at welcome.
            val target = if (hasCompletedOnboarding) R.id.homeFragment else R.id.welcomeFragment
            graph.setStartDestination(target)
            // navigate calls from navigateToScreen need a graph, which is why onNewIntent runs
            // this method first.
            navController.setGraph(graph, null)
        }
    }

    /**
     * The current fragment gets back first. Only the first child of the host is asked, and a child
     * that is not a BaseFragment counts as not consuming the press.
     */
    override fun onBackPressed() {
        val navController = findNavController(R.id.navHostFragment)
        val fragment =
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment)
        val fragmentList = fragment?.childFragmentManager?.fragments
        val currentFragment = fragmentList?.firstOrNull() as? BaseFragment
        val backPressedNotConsumed = currentFragment?.onBackPressed() != true
        if (backPressedNotConsumed) {
            // On the enable-keyboard screen, unless the home menu opened it, back closes the
            // activity instead of popping the stack.
            if (navController.currentDestination?.id == R.id.enableKeyboardFragment && NavigationManager.navigationOrigin != NavigationOrigin.HomeMenu) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val context = applicationContext
        AnalyticsManager.send(context, "splash_screen", null)

        // Cleared on every creation of the activity, so the promo screen flag does not carry over
        // from an earlier launch.
        SharedPrefsManager.getInstance(this).set(false, "has_already_displayed_promo_screen")

        AppLovinManager.initialize(this)
    }

    /** Config ready: refresh premium, then show the first screen. */
    override fun initializeSuccess() {
        // After the premium refresh completes, SplashActivityCallback is built with selector 0 and
        // invoked with null.
        PremiumManager.getInstance(this).refresh { SplashActivityCallback(this, 0)(null) }
    }

    /** No config: the no-connection dialog, whose Reload fetches again. */
    override fun initializeFailed(exception: Exception) {
        // localizedMessage may be null, in which case the "data" value is null.
        AnalyticsManager.send(applicationContext, "remoteConfigFetchError", mapOf("data" to exception.localizedMessage))
        AnalyticsManager.send(applicationContext, "noConnection_alert", null)
        // The Reload action invokes SplashActivityCallback with selector 1 and returns true.
        loadingDialog = displayAlertDialog(AlertDialogInput.NoConnection { SplashActivityCallback(this, 1)(null); true })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initNavigation()
        intent.getStringExtra("display_screen")?.let {
            navigateToScreen(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // The field keeps the reference after dismissal.
        loadingDialog?.dismiss()
        // Paired with the add in onResume so the listener is registered only once at a time.
        // Changes made while paused do not update currentDestination.
        findNavController(R.id.navHostFragment).removeOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // remoteConfigLoaded is set only in the fetch callback, so the fetch repeats on every resume
        // until one completes.
        if (!remoteConfigLoaded) {
            RemoteConfigManager.initialize(this)
        }
        val navController = findNavController(R.id.navHostFragment)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.navHostFragment)
        // A primary fragment that does not implement ActivityFocusListener is ignored.
        val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment as? ActivityFocusListener
        // Runs only when focus is gained and the primary fragment waits for the keyboard picker.
        if (fragment != null && fragment.focusOrigin == FocusOrigin.FromSwitchKeyboard) {
            if (hasFocus) {
                fragment.onActivityFocused()
            }
        }
    }

    /**
     * When navigation moves from the paywall back to welcome, the enable-keyboard screen is pushed
     * at once with vertical slide animations. For example, this happens when the user leaves the
     * paywall that the welcome screen opened.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.welcomeFragment && currentDestination?.id == R.id.subscriptionFragment) {
            val bundle = Bundle().apply {
                putBoolean("isDoneVisible", false)
                putBoolean("autoDismissEnabled", true)
            }
            val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_bottom)
                .setExitAnim(R.anim.slide_out_top)
                .setPopEnterAnim(R.anim.slide_in_top)
                .setPopExitAnim(R.anim.slide_out_bottom)
                .build()
            if (currentDestination?.id != R.id.enableKeyboardFragment) {
                findNavController(R.id.navHostFragment).navigate(
                    R.id.enableKeyboardFragment,
                    bundle,
                    navOptions
                )
            }
        }
        // Assigned last so the checks above still see the previous destination.
        currentDestination = destination
    }
}
