/*
 * Packs several home-screen callbacks into one Function0 and picks the behavior by kind: 0 gets
 * the fragment-scoped HomeViewModel, 3 reacts to a premium refresh, 4 builds the list adapter, 5
 * ends the loading state, and 1, 2 and every other value send dismissal analytics. The fragment's
 * hasShownAd flag is the shared state: kind 1 and HomePromoCallback set it, while kind 2 and the
 * fallback branch log only when it is still false. MenuClickListener hands kinds 1 and 2 to the
 * promo-code dialog, and HomePromoCallback passes kind 3 to PremiumManager.refresh.
 */
package app.items

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic
import com.eldavia.autopaste.ui.adapters.HomeAdapter
import com.eldavia.autopaste.ui.home.HomeFragment
import com.eldavia.autopaste.ui.home.HomeViewModel
import com.eldavia.autopaste.ui.home.HomeViewModelFactory

class HomeActionFunction(val fragment: HomeFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // ViewModelProvider keyed on the fragment returns the same HomeViewModel on
                // repeated calls while the fragment lives. The result is typed Any, so callers
                // must cast it.
                val factory = HomeViewModelFactory(fragment.requireActivity().application)
                val provider = ViewModelProvider(fragment, factory)
                return provider.get(HomeViewModel::class.java)
            }

            1 -> {
                // Because the flag is set here, a later kind 2 or fallback call on this fragment
                // sends no second event.
                fragment.hasShownAd = true
                AnalyticsManager.send(fragment.requireContext(), "premiumCodeCancel_button", null)
                return Unit
            }

            2 -> {
                if (!fragment.hasShownAd) {
                    AnalyticsManager.send(fragment.requireContext(), "premiumCodeCancel_button", null)
                }
                return Unit
            }

            3 -> {
                val context = fragment.requireContext()
                var premiumManager = PremiumManager.getInstance(context)
                if (premiumManager.isPremium()) {
                    val event = PushNotificationLogic.build(mapOf("category" to "premiumUnlocked"))
                    PushNotificationManager.onPushNotificationReceived(event)
                }
                val viewModel = fragment.viewModel
                viewModel.refreshItems()
                return Unit
            }

            4 -> {
                // toList takes a snapshot, so items added to the view model later are not shown
                // until a new adapter is built.
                val homeItems = fragment.viewModel.items.toList()
                val adapter = HomeAdapter(
                    homeItems,
                    fragment.viewModel::onEditClicked,
                    fragment.viewModel::onAddFirstItemClicked,
                    fragment.viewModel::onItemClicked,
                    fragment.viewModel::isDropAllowed,
                    fragment.viewModel::isUnlocked
                )
                return adapter
            }

            5 -> {
                // Skipped once the fragment is detached, because binding and the delayed action
                // need a live fragment. The delayed action opens the editor for a new item.
                if (fragment.isAdded) {
                    fragment.binding.progressBar.visibility = View.GONE
                    // isAdded is checked only when the block is posted. The delayed block runs 500
                    // ms later without a new check.
                    fragment.binding.progressBar.postDelayed({ fragment.viewModel.displayEdit = null }, 500L)
                }
                return Unit
            }

            else -> {
                if (!fragment.hasShownAd) {
                    AnalyticsManager.send(fragment.requireContext(), "premiumExpiredDismiss_button", null)
                }
                return Unit
            }
        }
    }
}
