package app.inappnotification

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdLoader
import app.base.trackScreenVisited
import app.dialog.state.PremiumExpiredState
import app.errors.ErrorHandler
import app.items.HomeActionFunction
import app.items.HomePromoCallback
import app.items.MenuClickListener
import app.items.MenuDismissListener
import app.multi.PremiumManager
import app.multi.RemoteConfigs
import app.navigation.NavigationHelper
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView
import com.eldavia.autopaste.ui.home.HomeFragment

// kind 0 reacts for an InAppNotificationsView, any other kind for a HomeFragment
class FragmentActionHandler(val target: Any, val kind: Int) : (androidx.databinding.d_2?, Int) -> Unit {
    /**
     * Kind 0 reacts only to codes 1 and 2; the home branch ignores any code without a case.
     */
    override fun invoke(sender: androidx.databinding.d_2?, code: Int) {
        when (kind) {
            0 -> {
                val view = target as InAppNotificationsView
                val controller = view.controller
                if (code != 1) {
                    // Code 2 animates with true only while the controller is pending.
                    if (code == 2 && controller.isPending) {
                        val interpolator = T.a_2.b(0.0f, 0.0f, 0.58f, 1.0f)
                        view.runSlideAnimation(true, interpolator, AnimationEndHandler(view, 1))
                    }
                } else if (controller.isShowing) {
                    val interpolator = T.a_2.b(0.42f, 0.0f, 1.0f, 1.0f)
                    view.runSlideAnimation(false, interpolator, AnimationEndHandler(view, 0))
                }
            }

            else -> {
                val fragment = target as HomeFragment
                when (code) {
                    3 -> {
                        // With nothing selected, index becomes -1 and content an empty string.
                        val index = fragment.viewModel.selectedItem?.first?.toInt() ?: -1
                        val text = fragment.viewModel.selectedItem?.second ?: ""
                        NavigationHelper.findNavController(fragment).navigate(
                            R.id.resultsViewFragment, bundleOf("index" to index, "content" to text), null
                        )
                    }

                    5 -> {
                        // The flag keeps a second menu from opening while one is already up.
                        if (!fragment.isPopupShowing) {
                            fragment.trackScreenVisited("menu_bottomSheet")
                            val popup = PopupMenu(
                                ContextThemeWrapper(fragment.requireContext(), 2132083006),
                                fragment.binding.menuButton
                            )
                            // Both listeners capture this flag, so the dismiss listener can tell
                            // whether an item was clicked first.
                            var itemHasBeenClicked = false
                            popup.menuInflater.inflate(2131689473, popup.menu)

                            popup.setOnMenuItemClickListener(
                                MenuClickListener(fragment, { itemHasBeenClicked = true })
                            )

                            popup.setOnDismissListener(
                                MenuDismissListener(fragment, { itemHasBeenClicked })
                            )

                            val prefsContext = fragment.requireContext()
                            // The shared instance is created on first use and reused afterwards.
                            if (com.facebook.a_2.b == null) {
                                com.facebook.a_2.b = com.facebook.a_2(prefsContext, 3)
                            }
                            val prefs = com.facebook.a_2.b!!
                            // Auto-send counts as off when the key was never written, and the
                            // title reflects that.
                            val isAutoSend = prefs.a.getBoolean("auto_send_enabled", false)
                            val autoPasteItem = popup.menu.findItem(R.id.auto_paste)
                            autoPasteItem.setTitle(
                                fragment.requireContext().getString(
                                    if (isAutoSend) 2132017424 else 2132017421
                                )
                            )

                            val menuItems = popup.menu
                            val premiumContext = fragment.requireContext()
                            if (PremiumManager.instance == null) {
                                PremiumManager.instance = PremiumManager(premiumContext)
                            }
                            // Premium users never see the permissions and premium entries.
                            if (PremiumManager.instance!!.isPremium()) {
                                val ids = listOf(
                                    R.id.action_permissions,
                                    R.id.action_premium
                                )
                                ids.forEach { id ->
                                    menuItems.removeItem(id)
                                }
                            }

                            // Set before show so the guard above holds from here on.
                            fragment.isPopupShowing = true
                            popup.show()
                        }
                    }

                    4 -> {
                        val bundle = android.os.Bundle().apply {
                            putBoolean("isDoneVisible", true)
                            putBoolean("autoDismissEnabled", true)
                        }
                        NavigationHelper.findNavController(fragment).navigate(R.id.hintPageOneFragment, bundle, null)
                    }

                    7 -> {
                        // Cleared before the premium-expired dialog appears.
                        fragment.hasShownAd = false
                        ErrorHandler.showPremiumExpired(
                            fragment.requireContext(),
                            PremiumExpiredState(HomePromoCallback(fragment, 1), HomeActionFunction(fragment, 6))
                        )
                    }

                    8 -> {
                        NavigationHelper.findNavController(fragment).navigate(R.id.action_home_to_subscription, Bundle(), null)
                    }

                    1000 -> {
                        // The progress bar is shown before the ad is requested; HomeActionFunction
                        // kind 5 handles the outcome.
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        AdLoader.show(fragment.requireContext(), HomeActionFunction(fragment, 5))
                    }

                    10 -> {
                        // Code 10 hides the three extra buttons and code 18 shows the same three
                        // again.
                        listOf(fragment.binding.ocrButton, fragment.binding.fileButton, fragment.binding.extraActionButton).forEach { it.visibility = View.GONE }
                    }

                    18 -> {
                        listOf(fragment.binding.ocrButton, fragment.binding.fileButton, fragment.binding.extraActionButton).forEach { it.visibility = View.VISIBLE }
                    }

                    11 -> {
                        val adapter = fragment.adapter.value
                        adapter.hasPendingAnimation = fragment.viewModel.hasPendingAnimation
                        val layoutManager = adapter.rw.layoutManager as LinearLayoutManager
                        // Starts at 1, so position 0 is never notified here; if the end bound is
                        // below the start, the range is empty.
                        val first = Math.max(1, layoutManager.Q0())
                        for (i in first..layoutManager.R0()) {
                            adapter.notifyItemChanged(i)
                        }
                    }

                    12 -> {
                        val adapter = fragment.adapter.value
                        // The adapter gets a new list, so later changes to viewModel.items do not
                        // reach it until this runs again.
                        adapter.items = fragment.viewModel.items.toMutableList()
                        adapter.notifyDataSetChanged()
                        val listSize = fragment.viewModel.items.size
                        val premiumSubscribed = fragment.viewModel.isPremiumSubscribed()
                        val startAdItems = RemoteConfigs.freeUnlockedItems
                        val endAdItems = RemoteConfigs.freeUnlockedAdItems

                        // The ranges overlap at startAdItems, and the first branch wins. With 3
                        // and 6: sizes 0–3 use setupAddButton, 4–6 the alternate label and icon, 7
                        // and up setupAddButton. Premium always uses setupAddButton.
                        if (listSize in 0..startAdItems && !premiumSubscribed) {
                            fragment.setupAddButton()
                        } else if (listSize in startAdItems..endAdItems && !premiumSubscribed) {
                            fragment.binding.addButton.setText(2132017412)
                            val drawable = F.c_2.b(fragment.requireContext(), 2131231127)
                            fragment.binding.addButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        } else {
                            fragment.setupAddButton()
                        }
                        val premiumContext = fragment.requireContext()
                        if (PremiumManager.instance == null) {
                            PremiumManager.instance = PremiumManager(premiumContext)
                        }
                        // Hidden for premium users, shown otherwise.
                        fragment.binding.buttonUseWithoutAds.visibility =
                            if (PremiumManager.instance!!.isPremium()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
