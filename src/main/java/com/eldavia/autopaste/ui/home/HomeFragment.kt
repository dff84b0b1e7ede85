/*
 * Shows the home screen's list of keyboard items and connects it to a HomeViewModel through data
 * binding and a drag-and-swipe RecyclerView. onCreateView hands the view model to the binding.
 * onViewCreated marks onboarding as finished, refreshes the items, logs the item count and sets up
 * the list. onResume subscribes the shared propertyCallback and onStop unsubscribes it. The
 * binding, view model and adapter are each created once per fragment instance and shared by every
 * lifecycle method.
 */
package com.eldavia.autopaste.ui.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.databinding.FragmentHomeBinding
import com.google.android.material.button.MaterialButton
import com.eldavia.autopaste.R
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import app.inappnotification.FragmentActionHandler
import app.items.HomeActionFunction
import app.items.HomeClickListener
import app.items.HomeScrollListener
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.ui.ActivityFocusListener
import com.eldavia.autopaste.ui.FocusOrigin
import com.eldavia.autopaste.ui.adapters.HomeAdapter
import com.eldavia.autopaste.utils.propertyChangedCallback

/**
 * A fragment representing a list of Items.
 */
class HomeFragment : BaseFragment(), ActivityFocusListener {

    /**
     * Built once per fragment instance without locking, so it must only be accessed from the main
     * thread, and every onCreateView call returns this same root.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentHomeBinding.inflate(layoutInflater) }

    /**
     * Created on first use from the HomeActionFunction result; the cast throws ClassCastException
     * if that result is not a HomeViewModel.
     */
    val viewModel by lazy { HomeActionFunction(this, 0)() as HomeViewModel }

    @JvmField
    var isMenuOpen = false

    @JvmField
    var hasShownAd = false

    /**
     * This getter reads the view model on every access, so it always reflects the current focus
     * value.
     */
    override val focusOrigin: FocusOrigin
        get() = viewModel.focus

    /**
     * Built lazily in the same way as viewModel, and the cast likewise throws if the result is not
     * a HomeAdapter.
     */
    val adapter by lazy { HomeActionFunction(this, 4)() as HomeAdapter }

    /**
     * Answers the view model's events. The callback is subscribed in onResume and unsubscribed in
     * onStop.
     */
    val propertyCallback = propertyChangedCallback(FragmentActionHandler(this, 1))

    val scrollListener = HomeScrollListener(this)

    /**
     * The pending action is the pro tip, queued by the keyboard switch until focus comes back.
     */
    override fun onActivityFocused() = viewModel.onActivityFocused()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is assigned before the root is returned, so the layout's binding
        // expressions can read it.
        binding.vm = viewModel
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // Also refreshes the items and, at most once per view model, prompts to enable the
        // keyboard when it is not enabled.
        viewModel.onResume(propertyCallback)

        // Show interstitial ad if allowed
        AppLovinManager.triggerAdsIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // The same propertyCallback instance is passed here and in onResume, so the callback that
        // was subscribed is the one removed.
        viewModel.onPause(propertyCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val appPrefs = SharedPrefsManager.getInstance(context)

        // This is written every time the view is created, so the flag stays true once the home
        // screen has been reached.
        appPrefs.set(true, "on_boarding_finished")

        // The refresh runs before the analytics event, so items_count is read from the refreshed
        // list.
        viewModel.refreshItems()

        AnalyticsManager.send(
            requireContext(),
            "itemList_screen",
            mapOf("items_count" to viewModel.items.keyboardItems.size)
        )

        binding.rwItems.let {

            it.setOnScrollChangeListener(scrollListener)

            it.adapter = adapter
            it.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
            // The view model handles both swipe and drag, so deletions and reorders reach it
            // directly.
            it.swipeListener = viewModel
            it.dragListener = viewModel
            // A swiped row reveals the recycler_item_home_behind layout, which shows a delete icon
            // on a fire_brick2 background.
            it.behindSwipedItemIconDrawableId = R.drawable.ic_baseline_delete_24
            it.behindSwipedItemBackgroundColor = requireContext().getColor(R.color.fire_brick2)
            it.behindSwipedItemIconMargin = 16f
            it.behindSwipedItemLayoutId = R.layout.recycler_item_home_behind
        }

        binding.collapsingToolbar.setOnClickListener(HomeClickListener(this, 1))

        binding.buttonUseWithoutAds.setOnClickListener(HomeClickListener(this, 0))
    }

    fun setupAddButton() {
        binding.button.apply {
            // Set text from resources
            setText(R.string.new_item)
            
            // Load and set the drawable
            
            val plusDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_plus_)
            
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
