package com.eldavia.autopaste.ui.home

import actions.AbstractHomeActionHandler
import ads.AdsManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.h_2
import base.BaseFragment
import app.databinding.AbstractHomeBinding
import com.applovin.impl.M2_2
import com.facebook.a_2
import com.google.android.material.button.MaterialButton
import com.eldavia.autopaste.R
import app.ui.SwipeOrientation
import drawables.DrawableLoader
import app.items.HomeClickListener
import app.items.HomeScrollListener
import app.items.ItemListViewModel
import app.list.ItemAdapter
import app.multi.AnalyticsDispatcher
import app.multi.KeyboardState
import managers.KeyboardStates
import app.multi.PremiumManager
import app.multi.RemoteConfigs
import navigation.BottomNavigationState
import app.auth.AsyncSource
import store.ItemListStore
import java.util.Date
import kotlin.math.absoluteValue

/**
 * A fragment representing a list of Items.
 */
class HomeFragment : BaseFragment(), AbstractHomeActionHandler {

    /**
     * Built on first access without locking, so it must only be touched from the main thread;
     * later onCreateView calls return the same binding root.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AbstractHomeBinding.inflate(layoutInflater) }

    val viewModel by lazy { ItemListViewModel(requireContext()) }

    @JvmField
    var isVisible = false

    @JvmField
    var hasShownAd = false

    override val lifecycleObserver: BottomNavigationState
        get() = viewModel.bottomNavigationState

    private val adapter by lazy { ItemAdapter(viewModel) }

    /**
     * Any property change redraws the whole list. The callback is subscribed in onResume and
     * unsubscribed in onStop.
     */
    val propertyCallback = h_2 { adapter.notifyDataSetChanged() }

    val scrollListener = HomeScrollListener(this)

    /**
     * Runs only while the view model reports a pending action. The subscription is added only
     * while the container is not yet disposed, so nothing is added to a disposed container.
     */
    override fun dispatchPendingAction() {
        val viewModel = viewModel
        if (viewModel.hasPendingAction) {
            val pendingAction = { viewModel.startPendingAction() }
            if (!viewModel.disposables.disposed) {
                viewModel.disposables.add(pendingAction())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        viewModel.subscribe(propertyCallback)
        viewModel.checkWhitelisting(viewModel.whitelistingStatus())

        // The prompt is shown at most once per view model, and only when the keyboard is not
        // active and the state is not IDLE. Every other case resets the state to DEFAULT.
        if (!AsyncSource.isKeyboardActive(viewModel.context) && !viewModel.keyboardPromptShown &&
            KeyboardState.currentState != KeyboardStates.IDLE
        ) {
            viewModel.keyboardPromptShown = true

            viewModel.handleAction(4)

        } else  {
            KeyboardState.currentState = KeyboardStates.DEFAULT
        }

        // Show interstitial ad if allowed
        AdsManager.activity.get()?.let { activity ->

            if (PremiumManager.shared == null) {
                PremiumManager.shared = PremiumManager(activity)
            }
            val premiumManager = PremiumManager.shared!!
            val hasBoughtPremium = premiumManager.hasPremiumAccess
            if (a_2.b == null) {
                a_2.b = a_2(activity, 3)
            }
            val defaultPreferences = a_2.b!!
            // A non-numeric value falls back to 0, which allows ads at once. A negative value
            // blocks ads, because the check below requires it to be at least 0.
            val hoursToEnableAds = try {
                RemoteConfigs.shared().getConfig("hours_to_enable_ads").toInt()
            } catch (e: NumberFormatException) {
                0
            }
            val installDate = defaultPreferences.a(0L, "INSTALL_DATE_KEY")
            val lastAdDate = defaultPreferences.a(0L, "last_ad_show")
            // The absolute value makes the order of the subtraction irrelevant. An install 50.7
            // hours ago gives 50, because the division truncates.
            val hoursSinceInstall: Int = ((installDate.time - Date().time) / (1000 * 60 * 60)).absoluteValue.toInt()
            // 2 * 60 * 1000 = 120000 ms, so ads are spaced more than two minutes apart.
            val timeSinceLastAd: Boolean = (M2_2.c() - lastAdDate.time) > 2 * 60 * 1000
            val sharedPreferences = defaultPreferences.a
            val removeAdsByPurchase = sharedPreferences.getBoolean("removeInterstitialAds", false)

            if (!hasBoughtPremium && sharedPreferences.getBoolean("on_boarding_finished", false)
                && hoursToEnableAds >= 0 && hoursSinceInstall >= hoursToEnableAds
                && !removeAdsByPurchase && timeSinceLastAd) {
                if (AdsManager.interstitialAd.isReady) {
                    AdsManager.interstitialAd.showAd()
                    // The timestamp is saved only when an ad is really shown. When no ad is ready,
                    // one is loaded so a later resume can show it.
                    defaultPreferences.c("last_ad_show", Date())
                } else {
                    AdsManager.interstitialAd.loadAd()
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.unsubscribe(propertyCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        if (a_2.b == null) {
            a_2.b = a_2(context, 3)
        }
        val defaultPreferences = a_2.b!!

        // Set on every view creation. The ad check in onResume requires this flag.
        defaultPreferences.d("on_boarding_finished", true)

        viewModel.checkWhitelisting(viewModel.whitelistingStatus())

        AnalyticsDispatcher.dispatchEventFromScreen(
            requireContext(),
            "itemList_screen",
            mapOf("items_count" to ItemListStore.items(viewModel.storage).size)
        )

        // Register the view for its context menu
        registerForContextMenu(binding.contextMenuView)

        binding.recyclerView.let {

            it.setOnScrollChangeListener(scrollListener)

            it.setAdapter(adapter)
            it.setOrientation(SwipeOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING)
            it.setSwipeListener(viewModel)
            it.setDragListener(viewModel)
            it.setBehindSwipedItemIconDrawableId(R.drawable.ic_baseline_delete_24)
            it.setBehindSwipedItemBackgroundColor(requireContext().getColor(R.color.fire_brick2))
            it.setBehindSwipedItemIconMargin(16f)
            it.setBehindSwipedItemLayoutId(R.layout.xml_delete_action)
            it.a()
            it.b()
        }

        binding.bottomView.setOnClickListener(HomeClickListener(this, 1))

        binding.newItemView.setOnClickListener(HomeClickListener(this, 0))
    }

    fun setupAddButton() {
        binding.addButton.apply {
            // Set text from resources
            setText(R.string.new_item)
            
            // Load and set the drawable
            
            val plusDrawable = DrawableLoader.getDrawable(requireContext(), R.drawable.ic_plus_)
            
            // Clear any compound drawables
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            icon = plusDrawable
            
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            
            // Set icon size in dp
            iconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, requireContext().resources.displayMetrics
            ).toInt()
            
            // Add some padding between icon and text
            iconPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 11f, requireContext().resources.displayMetrics
            ).toInt()
        }
        

    }

}
