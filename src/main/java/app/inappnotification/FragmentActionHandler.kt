/*
 * Turns data-binding property-change callbacks into UI actions. For an in-app notification view it
 * starts the slide-in or slide-out animation. For the home screen it navigates, opens the popup
 * menu, shows the premium-expired dialog, loads a rewarded ad, toggles the pro tip and refreshes
 * the list adapter and add button. The changed property id arrives as code, and the current state
 * is read from the view model, so each flag must be set before notifyPropertyChanged fires. Each
 * slide ends in an AnimationEndHandler whose kind matches its direction.
 */
package app.inappnotification

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.PopupMenu
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.navigation.fragment.findNavController
import app.items.HomeActionFunction
import app.items.HomePromoCallback
import app.items.MenuClickListener
import app.items.MenuDismissListener
import com.eldavia.autopaste.BR
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.ui.home.HomeFragment
import com.eldavia.autopaste.ui.home.HomeViewModel
import com.eldavia.autopaste.utils.displayAlertDialog
import kotlin.jvm.internal.Ref

// kind 0 reacts for an InAppNotificationsView, any other kind for a HomeFragment
class FragmentActionHandler(val target: Any, val kind: Int) : (Observable?, Int) -> Unit {
    /**
     * Kind 0 reacts only to animateEnter and animateOut; the home branch ignores codes without a case.
     */
    override fun invoke(sender: Observable?, code: Int) {
        // target is cast without a type check, so kind 0 needs an InAppNotificationsView and any
        // other kind needs a HomeFragment, or a ClassCastException is thrown.
        when (kind) {
            0 -> {
                val view = target as InAppNotificationsView
                val controller = view.notificationViewModel
                // The property id alone starts nothing: the matching view model flag must also be
                // true while this runs, so a notify that arrives with the flag already false is
                // ignored.
                if (code != BR.animateEnter) {
                    // animateOut animates with true only while the view model asks for the slide-out.
                    if (code == BR.animateOut && controller.animateOut) {
                        // Slide-out with an ease-out curve, paired with end handler kind 1, which
                        // hides the notification when the slide finishes.
                        val interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                        view.animateSlide(true, interpolator, AnimationEndHandler(view, 1))
                    }
                } else if (controller.animateEnter) {
                    // Slide-in with an ease-in curve, paired with end handler kind 0, which clears
                    // the previous notification once the new one has slid in.
                    val interpolator = PathInterpolator(0.42f, 0.0f, 1.0f, 1.0f)
                    view.animateSlide(false, interpolator, AnimationEndHandler(view, 0))
                }
            }

            else -> {
                val fragment = target as HomeFragment
                when (code) {
                    BR.displayEdit -> {
                        // A null displayEdit sends index -1 and empty content; for example,
                        // displayEdit = (2, "abc") navigates with index 2 and content "abc".
                        val index = fragment.viewModel.displayEdit?.first ?: -1
                        val text = fragment.viewModel.displayEdit?.second ?: ""
                        fragment.findNavController().navigate(
                            R.id.home_to_edit, bundleOf("index" to index, "content" to text), null
                        )
                    }

                    BR.displayMenu -> {
                        // isMenuOpen is set true just before show, so a repeated displayMenu while
                        // the popup is up opens no second popup; this method never sets the flag
                        // back to false.
                        if (!fragment.isMenuOpen) {
                            fragment.sendEvent("menu_bottomSheet")
                            val popup = PopupMenu(
                                ContextThemeWrapper(fragment.requireContext(), R.style.Theme_AutoPaste_PopupMenu),
                                fragment.binding.menu
                            )
                            // Both listeners share this flag, so the dismiss listener can tell
                            // whether an item was clicked first.
                            val itemHasBeenClicked = Ref.BooleanRef()
                            // Inflation has to come before findItem and removeItem below, which
                            // only see items of the inflated menu.
                            popup.menuInflater.inflate(R.menu.menu_home, popup.menu)

                            popup.setOnMenuItemClickListener(
                                MenuClickListener(fragment, itemHasBeenClicked)
                            )

                            popup.setOnDismissListener(
                                MenuDismissListener(fragment, itemHasBeenClicked)
                            )

                            val prefs = SharedPrefsManager.getInstance(fragment.requireContext())
                            // The auto-paste title follows the stored auto_send_enabled flag and
                            // reads as off when the flag was never saved.
                            val isAutoSend = prefs.bool("auto_send_enabled", false)
                            val autoPasteItem = popup.menu.findItem(R.id.menu_auto_paste)
                            autoPasteItem.setTitle(
                                fragment.requireContext().getString(
                                    if (isAutoSend) R.string.menu_auto_paste_on else R.string.menu_auto_paste_off
                                )
                            )

                            val menuItems = popup.menu
                            val premiumContext = fragment.requireContext()
                            // Premium users never see the subscription and premium code entries.
                            if (PremiumManager.getInstance(premiumContext).isPremium()) {
                                val ids = listOf(
                                    R.id.menu_subscription,
                                    R.id.menu_premium_code
                                )
                                ids.forEach { id ->
                                    menuItems.removeItem(id)
                                }
                            }

                            fragment.isMenuOpen = true
                            popup.show()
                        }
                    }

                    BR.displayEnableKeyboard -> {
                        // The enable-keyboard destination receives isDoneVisible and
                        // autoDismissEnabled, both true.
                        val bundle = Bundle().apply {
                            putBoolean("isDoneVisible", true)
                            putBoolean("autoDismissEnabled", true)
                        }
                        fragment.findNavController().navigate(R.id.home_to_enable_keyboard, bundle, null)
                    }

                    BR.displayPremiumExpired -> {
                        // hasShownAd is cleared before the premium-expired dialog opens; the
                        // dialog's two callbacks are HomePromoCallback kind 1 and
                        // HomeActionFunction kind 6 on this fragment.
                        fragment.hasShownAd = false
                        fragment.requireContext().displayAlertDialog(
                            AlertDialogInput.PremiumExpired(HomePromoCallback(fragment, 1), HomeActionFunction(fragment, 6)::invoke)
                        )
                    }

                    BR.displaySubscription -> {
                        fragment.findNavController().navigate(R.id.home_to_subscription, Bundle(), null)
                    }

                    HomeViewModel.SHOW_AD -> {
                        // The progress bar is made visible before the rewarded ad load starts, and
                        // HomeActionFunction kind 5 is handed to the load as its callback.
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        AppLovinManager.loadRewardAds(fragment.requireContext(), HomeActionFunction(fragment, 5)::invoke)
                    }

                    BR.hideProTip -> {
                        // hideProTip hides the pro tip's overlay, bubble and arrow, and showProTip shows
                        // the same three again.
                        listOf(fragment.binding.proTipTransparentOverlay, fragment.binding.proTipBubble, fragment.binding.proTipArrow).forEach { it.visibility = View.GONE }
                    }

                    BR.showProTip -> {
                        listOf(fragment.binding.proTipTransparentOverlay, fragment.binding.proTipBubble, fragment.binding.proTipArrow).forEach { it.visibility = View.VISIBLE }
                    }

                    BR.inEditMode -> {
                        val adapter = fragment.adapter
                        // shouldAnimateEdit is set before setInEditMode, so the rebind that
                        // setInEditMode triggers already sees whether to animate.
                        adapter.shouldAnimateEdit = fragment.viewModel.isInEditMode
                        // Rebinds the visible rows from position 1, so the header is never
                        // notified here.
                        adapter.setInEditMode(fragment.viewModel.isInEditMode)
                    }

                    BR.items -> {
                        val adapter = fragment.adapter
                        // The adapter copies the list, so later changes to viewModel.items do not
                        // reach it until this runs again.
                        adapter.dataSet = fragment.viewModel.items
                        val listSize = fragment.viewModel.items.size
                        val premiumSubscribed = fragment.viewModel.isPremium()
                        val startAdItems = RemoteConfigManager.freeUnlockedItems()
                        val endAdItems = RemoteConfigManager.freeUnlockedAdItems()

                        // Free users with at most startAdItems items get the normal add button, up
                        // to endAdItems get the ad-labelled button, and beyond that get the normal
                        // one again; premium users always get the normal one. With startAdItems 3
                        // and endAdItems 5, sizes 0 to 3 take the first branch (the shared bound 3
                        // matches first), sizes 4 and 5 get the ad button, and size 6 gets the
                        // normal one. If endAdItems is below startAdItems, the middle range is
                        // empty.
                        if (listSize in 0..startAdItems && !premiumSubscribed) {
                            fragment.setupAddButton()
                        } else if (listSize in startAdItems..endAdItems && !premiumSubscribed) {
                            fragment.binding.button.setText(R.string.new_item_ad)
                            val drawable = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_new_item_ad)
                            // The button draws its icon itself, so a compound drawable would be
                            // replaced by the plus icon on the next layout.
                            fragment.binding.button.icon = drawable
                        } else {
                            fragment.setupAddButton()
                        }
                        val premiumContext = fragment.requireContext()
                        // Premium status is read here from PremiumManager, not from the
                        // viewModel.isPremium used for the add button above.
                        fragment.binding.buttonUseWithoutAds.visibility =
                            if (PremiumManager.getInstance(premiumContext).isPremium()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
