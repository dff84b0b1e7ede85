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
import ads.InterstitialAdHolder
import ads.SdkInitListener
import base.BaseFragment
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.facebook.a_2
import com.google.android.gms.activity
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldavia.autopaste.R
import app.databinding.FragmentHostBinding
import models.ItemList
import app.subscription.HomeContract
import app.subscription.SubscriptionFragmentCallback
import app.multi.AnalyticsDispatcher
import app.multi.KeyboardState
import services.KeyboardStateHolder
import app.multi.PremiumManager
import app.multi.RemoteConfigs
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * Hosts the navigation graph. currentDestination records the last destination seen, so the id
 * checks in this class compare against the screen shown before a change.
 */
class SplashActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Created on first use in onCreate. Skipping locking is fine because only lifecycle callbacks
     * on the main thread touch it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Set only at the end of onDestinationChanged. It stays null until the listener added in
     * onResume fires, so until then the id guards below always navigate.
     */
    var currentDestination: NavDestination? = null
    var adRequested = false

    var loadingDialog: Dialog? = null


    /**
     * Unrecognised screen names are ignored.
     */
    fun navigateToScreen(displayScreen: String) {
        when (displayScreen) {
            "editFragment" -> {
                if (PremiumManager.instance == null) {
                    PremiumManager.instance = PremiumManager(this)
                }
                val premium = PremiumManager.instance!!.isPremium()
                if (a_2.b == null) {
                    a_2.b = a_2(this, 3)
                }
                val list =
                    ItemList(a_2.f(a_2.b!!).orEmpty())
                // Free users can open the editor only while the stored list is shorter than the
                // remote limit. With a limit of 5, a list of 5 items goes to the subscription
                // screen instead.
                val canOpen = list.size < RemoteConfigs.getFreeUnlockedItems() || premium
                if (canOpen) {
                    // Skips navigation when the editor is already showing, so repeated intents do
                    // not stack copies.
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

    fun navigateToSubscription() {
        if (currentDestination?.id != R.id.subscriptionFragment) {
            // Same back stack rule as the daily limit screen: back returns to home.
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
     * Sets the graph at most once. The start destination comes from the onboarding flag, which
     * defaults to false and so to the welcome screen.
     */
    fun initNavigation() {
        if (a_2.b == null) {
            a_2.b = a_2(this, 3)
        }
        val hasCompletedOnboarding = a_2.b!!.a.getBoolean("on_boarding_finished", false)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
                ?: return
        val navController = navHostFragment.navController
        try {
            // Throws when no graph has been set yet
            navController.graph
        } catch (e: IllegalStateException) {
            // The start destination is chosen at runtime, so the graph is inflated here instead of
            // being attached from the layout.
            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            val target = if (hasCompletedOnboarding) R.id.homeFragment else R.id.welcomeFragment
            graph.setStartDestination(target)
            navController.setGraph(graph, null)
        }
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.navHostFragment)
        val fragment =
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment)
        val fragmentList = fragment?.childFragmentManager?.fragments
        val currentFragment = fragmentList?.firstOrNull() as? BaseFragment
        // A missing fragment, or one that is not a BaseFragment, counts as not consumed.
        val backPressedNotConsumed = currentFragment?.onBackPressed() != true
        if (backPressedNotConsumed) {
            // On the enable-keyboard screen, while the keyboard state is not a KeyboardState, back
            // closes the activity instead of popping the stack.
            if (navController.currentDestination?.id == R.id.enableKeyboardFragment && KeyboardStateHolder.state !is KeyboardState) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity.onCreate(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val context = applicationContext
        AnalyticsDispatcher.sendAnalyticsEvent(context, "splash_screen", null)

        if (a_2.b == null) {
            a_2.b = a_2(this, 3)
        }
        a_2.b!!.d("has_already_displayed_promo_screen", false)

        // A weak reference, so the holder does not keep this activity alive after it is destroyed.
        InterstitialAdHolder.activityRef = WeakReference(this)
        val appLovinSdk = AppLovinSdk.getInstance(this)
        FirebaseAnalytics.getInstance(this).appInstanceId
            .addOnCompleteListener(SdkInitListener(appLovinSdk, 0))
        // The mediation provider is set before initializeSdk so this initialization uses it.
        appLovinSdk.mediationProvider = "max"
        appLovinSdk.initializeSdk()
        InterstitialAdHolder.interstitialAd =
            MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this)
        // The listener is attached before loadAd so load callbacks are not missed.
        InterstitialAdHolder.interstitialAd.setListener(InterstitialAdHolder)
        InterstitialAdHolder.interstitialAd.loadAd()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Makes sure a graph exists before navigating. It does nothing when a graph is already
        // set.
        initNavigation()
        intent?.getStringExtra("display_screen")?.let {
            navigateToScreen(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closed on pause so the dialog is not left attached to a window in the background.
        loadingDialog?.dismiss()
        // Paired with the add in onResume. Destination changes while paused do not update
        // currentDestination.
        findNavController(R.id.navHostFragment).removeOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // adRequested is set only in the fetch callback, so the fetch repeats on every resume
        // until one completes.
        if (!adRequested) {
            RemoteConfigs.fetch {
                adRequested = true
            }
        }
        val navController = findNavController(R.id.navHostFragment)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.navHostFragment)
        val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment as? HomeContract<*>
        // Runs only when focus is gained and the primary fragment is a HomeContract whose binding
        // is a SubscriptionFragmentCallback.
        if (fragment != null && fragment.binding is SubscriptionFragmentCallback) {
            if (hasFocus) {
                fragment.onFocus()
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // currentDestination still holds the previous screen here. Going from subscription to
        // welcome is redirected to the enable-keyboard screen.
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
        // Must stay last so the checks above see the previous destination.
        currentDestination = destination
    }
}
