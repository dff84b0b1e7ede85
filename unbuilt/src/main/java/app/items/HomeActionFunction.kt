package app.items

import android.view.View
import app.list.ItemAdapter
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsLogger
import app.multi.PremiumManager
import collections.CollectionUtils
import collections.MapFactory
import com.adjust.sdk.DelayedAction
import com.facebook.ModelProvider
import com.eldavia.autopaste.ui.home.HomeFragment
import events.AnalyticsRecord
import events.EventFactories
import events.EventFactory

/**
 * kind chooses the action. 1 and 2 pair up on hasShownAd, and 3 is the refresh callback after a
 * valid promo code.
 */
class HomeActionFunction(val fragment: HomeFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                var factory = ItemListViewModelFactory(fragment.requireActivity().application)
                val owner = fragment
                val provider = ModelProvider(owner, factory)
                return provider.get(ItemListViewModel::class.java)
            }

            1 -> {
                // Setting the flag first stops kind 2 from logging the same cancel a second time.
                fragment.hasShownAd = true
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCodeCancel_button", null)
                return Unit
            }

            2 -> {
                // Logs the cancel only if neither confirm nor kind 1 has already reported it.
                if (!fragment.hasShownAd) {
                    AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCodeCancel_button", null)
                }
                return Unit
            }

            3 -> {
                val context = fragment.requireContext()
                // PremiumManager is created lazily on first use with this context.
                if (PremiumManager.instance == null) {
                    PremiumManager.instance = PremiumManager(context)
                }
                var premiumManager = PremiumManager.instance!!
                if (premiumManager.isPremium()) {
                    val register: EventFactory = EventFactories.factory
                    val event: AnalyticsRecord = register.event(MapFactory.mapOfPair(Pair("category", "premiumUnlocked")))
                    AnalyticsLogger.instance.track(event)
                }
                // The list is rebuilt whether or not the user is premium. Only the unlock event
                // depends on it.
                val viewModel = fragment.viewModel
                viewModel.submitItems(viewModel.buildItems())
                return Unit
            }

            4 -> {
                var homeItems = CollectionUtils.toList(fragment.viewModel.items)
                var factory = ItemAdapter(
                    homeItems,
                    fragment.viewModel::onEditClicked,
                    fragment.viewModel::onAddFirstItemClicked,
                    fragment.viewModel::onItemClicked,
                    fragment.viewModel::isDropAllowed,
                    fragment.viewModel::isUnlocked
                )
                return factory
            }

            5 -> {
                // Skipped once the fragment is detached, because binding and the delayed action
                // need a live fragment.
                if (fragment.isAdded) {
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.progressBar.postDelayed(DelayedAction(fragment, 26), 500L)
                }
                return Unit
            }

            else -> {
                // Not logged when subscribe was pressed first, since HomePromoCallback sets
                // hasShownAd.
                if (!fragment.hasShownAd) {
                    AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumExpiredDismiss_button", null)
                }
                return Unit
            }
        }
    }
}
