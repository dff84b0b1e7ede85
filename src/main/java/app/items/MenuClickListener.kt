package app.items

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent
import app.multi.KeyboardState
import app.multi.KeyboardStateDefault
import com.facebook.AppPreferences
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment
import dialogs.ErrorHandler
import info.AppInfo
import kotlin.jvm.internal.Ref
import navigation.NavigationHelper
import app.dialog.state.UsePromoCodeState
import state.AdState

class MenuClickListener(val fragment: HomeFragment, val itemHasBeenClicked: Ref.BooleanRef) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Each branch logs to Adjust and to analytics before it acts.
        when (item!!.itemId) {
            R.id.menu_enable_keyboard -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_ENABLE)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuEnable_button", null)
                val previousState: AdState = KeyboardState.current
                // The keyboard state is reset to the default before the permission screen opens.
                KeyboardState.current = KeyboardStateDefault.instance
                NavigationHelper.findNavController(fragment).navigate(R.id.home_to_permission, null, null)
            }

            R.id.menu_how_to_use -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_USING)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuUsing_button", null)
                NavigationHelper.findNavController(fragment).navigate(R.id.home_to_usage, null, null)
            }

            R.id.menu_subscription -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_SUBSCRIBE)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuSubscribe_button", null)
                NavigationHelper.findNavController(fragment).navigate(R.id.home_to_sub, null, null)
            }

            R.id.menu_auto_paste -> {
                val context = fragment.requireContext()
                // Preferences are created lazily on first use.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(context, 3)
                }
                var preferences = AppPreferences.instance!!
                // Reads false when the flag has never been stored.
                var autoSendEnabled = preferences.prefs.getBoolean("auto_send_enabled", false)
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_AUTO_SEND)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), if (!autoSendEnabled) "menuDeactivateAutoSend_button" else "menuActivateAutoSend_button", null)
                val context2 = fragment.requireContext()
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(context2, 3)
                }
                var preferences2 = AppPreferences.instance!!
                // Writes back the opposite of the value read above, so each tap toggles auto-send.
                preferences2.setBoolean("auto_send_enabled", !autoSendEnabled)
            }
            R.id.menu_premium_code -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_PREMIUM_CODE)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuPremiumCode_button", null)
                // Cleared so exactly one of the promo dialog's confirm or cancel callbacks logs
                // its event.
                fragment.hasShownAd = false
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCode_screen", null)
                // The confirm callback validates the code. The two actions log a cancel only once
                // between them.
                var callback = UsePromoCodeState(
                    HomePromoCallback(fragment, 0),
                    HomeActionFunction(fragment, 1),
                    HomeActionFunction(fragment, 2)
                )
                ErrorHandler.showUsePromoCodeDialog(fragment.requireContext(), callback)
            }
            R.id.menu_shareus -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_SHARE)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuShare_button", null)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.example.app")
                }
                // The chooser is shown with an empty title.
                fragment.startActivity(Intent.createChooser(shareIntent, ""))
            }
            R.id.menu_contact -> {
                AdjustEventTracker.trackEvent(fragment.requireContext(), AnalyticsEvent.MENU_CONTACT)
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "menuContact_button", null)
                // Throws ActivityNotFoundException when no app handles mailto, so a toast is shown
                // instead of crashing.
                try {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(fragment.getString(R.string.email_address)))
                        putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_version))
                        putExtra(
                            Intent.EXTRA_TEXT, Html.fromHtml(
                                fragment.getString(R.string.email_signature, "1.5.7.39", AppInfo.versionName()),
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
        // Set for every item, including unmatched ids, so the dismiss listener skips its cancel
        // event.
        itemHasBeenClicked.element = true
        fragment.isMenuOpen = false
        // Returning true marks the click as handled.
        return true
    }
}
