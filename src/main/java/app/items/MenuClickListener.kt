/*
 * Handles a choice from the home popup menu. Each known item sends an AdjustManager event and an
 * analytics event, then navigates, toggles the auto-send preference, opens the promo-code dialog,
 * shares the app or starts an email. After any item, known or not, it marks itemHasBeenClicked,
 * clears isMenuOpen and returns true to consume the click. The BooleanRef is shared with
 * MenuDismissListener, which reads it to decide whether the menu was cancelled and then resets it.
 */
package app.items

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.ui.home.HomeFragment
import com.eldavia.autopaste.utils.displayAlertDialog
import com.eldavia.autopaste.utils.getDeviceName
import kotlin.jvm.internal.Ref

class MenuClickListener(val fragment: HomeFragment, val itemHasBeenClicked: Ref.BooleanRef) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item throws here, before either flag is updated.
        when (item!!.itemId) {
            R.id.menu_enable_keyboard -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedEnableKeyboard)
                AnalyticsManager.send(fragment.requireContext(), "menuEnable_button", null)
                // The origin is set before the enable-keyboard screen opens, so back returns here.
                NavigationManager.navigationOrigin = NavigationOrigin.HomeMenu
                fragment.findNavController().navigate(R.id.home_to_enable_keyboard, null, null)
            }

            R.id.menu_how_to_use -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedUsingKeyboard)
                AnalyticsManager.send(fragment.requireContext(), "menuUsing_button", null)
                fragment.findNavController().navigate(R.id.toPlayGroundFragment, null, null)
            }

            R.id.menu_subscription -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedSubscription)
                AnalyticsManager.send(fragment.requireContext(), "menuSubscribe_button", null)
                fragment.findNavController().navigate(R.id.home_to_subscription, null, null)
            }

            R.id.menu_auto_paste -> {
                val preferences = SharedPrefsManager.getInstance(fragment.requireContext())
                // The analytics name reflects the state being left: a stored false logs
                // menuActivateAutoSend_button and then writes true. Note that set takes the value
                // before the key.
                var autoSendEnabled = preferences.bool("auto_send_enabled", false)
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedAutoSend)
                AnalyticsManager.send(fragment.requireContext(), if (autoSendEnabled) "menuDeactivateAutoSend_button" else "menuActivateAutoSend_button", null)
                preferences.set(!autoSendEnabled, "auto_send_enabled")
            }
            R.id.menu_premium_code -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedUsePremiumCode)
                AnalyticsManager.send(fragment.requireContext(), "menuPremiumCode_button", null)
                // Resetting the flag arms the kind 2 callback to log a cancel. HomePromoCallback
                // and kind 1 set it true again, so the cancel event is sent once at most.
                fragment.hasShownAd = false
                AnalyticsManager.send(fragment.requireContext(), "premiumCode_screen", null)
                // The dialog gets HomePromoCallback kind 0 for code entry plus HomeActionFunction
                // kinds 1 and 2. Each is a new object bound to this fragment.
                val promoCodeDialog = AlertDialogInput.UsePromoCode(
                    HomePromoCallback(fragment, 0),
                    HomeActionFunction(fragment, 1)::invoke,
                    HomeActionFunction(fragment, 2)::invoke
                )
                fragment.requireContext().displayAlertDialog(promoCodeDialog)
            }
            R.id.menu_shareus -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedShare)
                AnalyticsManager.send(fragment.requireContext(), "menuShare_button", null)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The shared text is a store listing address built from this app's package
                    // name, and the chooser has an empty title.
                    putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=${fragment.requireContext().packageName}")
                }
                fragment.startActivity(Intent.createChooser(shareIntent, ""))
            }
            R.id.menu_contact -> {
                AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.MenuItemClickedContact)
                AnalyticsManager.send(fragment.requireContext(), "menuContact_button", null)
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits the resolvers to email apps.
                    // The subject is the app_version string, and the body is the email_signature
                    // string, filled with a fixed version label and the device name and parsed as
                    // HTML.
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(fragment.getString(R.string.email_address)))
                        putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_version))
                        putExtra(
                            Intent.EXTRA_TEXT, Html.fromHtml(
                                fragment.getString(R.string.email_signature, "1.5.7.39", getDeviceName()),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    }
                    fragment.startActivity(emailIntent)
                } catch (noEmailAppDetected: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.error_detected_no_email_apps),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
        // This is set on every path, so if the dismiss callback runs afterwards it does not log
        // menuCancel_button.
        itemHasBeenClicked.element = true
        fragment.isMenuOpen = false
        return true
    }
}
