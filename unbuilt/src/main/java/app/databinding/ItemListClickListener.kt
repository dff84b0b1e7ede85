/*
 * Handles the item list's click targets through a view model, with the case index given at
 * construction selecting the branch and viewModel set before any click. Branches 0 and 1 log and
 * switch the screen. Branch 2 uses the purchase state and two remote quota values to choose which
 * screen the add button leads to. Any other index logs whether this app's keyboard is the system
 * default, opens the input-method picker, and resets the screen state. Screens are chosen by the
 * number passed to setScreen.
 */
package app.databinding

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.items.ItemListViewModel
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent
import app.multi.RemoteConfigs
import com.facebook.a_2
import app.subscription.Constants
import storage.ItemListStore

class ItemListClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var viewModel : ItemListViewModel

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                // In trial mode the menu click does nothing at all, not even logging.
                if (!viewModel.trialMode) {
                    AdjustEventTracker.trackEvent(
                        viewModel.application,
                        AnalyticsEvent.ITEM_LIST_MENU
                    )
                    AnalyticsDispatcher.sendAnalyticsEvent(viewModel.application, "itemListMenu_button", null)
                    viewModel.setScreen(5)
                }
            }
            1 -> {
                AnalyticsDispatcher.sendAnalyticsEvent(viewModel.application, "itemListPopUpClose_button", null)
                viewModel.setScreen(10)
            }
            2 -> {
                AdjustEventTracker.trackEvent(
                    viewModel.application,
                    AnalyticsEvent.ITEM_LIST_ADD
                )
                AnalyticsDispatcher.sendAnalyticsEvent(viewModel.application, "itemListAdd_button", mapOf(
                    "items_count" to ItemListStore.load(viewModel.items).size
                ))
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                val freeQuota = RemoteConfigs.getFreeUnlockedItems()
                val adQuota = RemoteConfigs.getFreeUnlockedAdItems()

                // Branches are tried in order, so a purchase wins over the item count, and the
                // count is reloaded for each test. Example with freeQuota 3 and adQuota 5, and no
                // purchase: 2 items go to screen 3, 4 items go to 1000, and 5 or more go to 8. If
                // adQuota is not above freeQuota, the middle range is empty.
                when {
                    viewModel.hasPurchase() -> {
                        viewModel.selection = null
                        viewModel.setScreen(3)
                    }
                    ItemListStore.load(viewModel.items).size in 0 until freeQuota -> {
                        viewModel.selection = null
                        viewModel.setScreen(3)
                    }
                    ItemListStore.load(viewModel.items).size in freeQuota until adQuota -> {
                        viewModel.setScreen(1000)
                    }
                    else -> {
                        viewModel.setScreen(8)
                    }
                }
            }
            else -> {
                val context = viewModel.application
                val default = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )

                // An empty or missing default is logged as false. Otherwise the setting is parsed
                // as a flattened component name, and only its package is compared with this app's
                // package.
                val activeIME = if (TextUtils.isEmpty(default)) {
                    false
                } else {
                    val name = ComponentName.unflattenFromString(default!!)!!
                    name.packageName == context.packageName
                }
                AnalyticsDispatcher.sendAnalyticsEvent(context, "itemListSwitch_button", mapOf(
                    "autoPasteKeyboardIsCurrent" to activeIME
                ))
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                val inputMethodManager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                inputMethodManager.showInputMethodPicker()

                // The picker is shown before the screen switches to 10, and the protip check and
                // the state reset follow.
                viewModel.setScreen(10)

                if (a_2.b == null) {
                    a_2.b = a_2(context, 3)
                }
                val prefs = a_2.b!!
                // Only while "home_protip_viewed" reads false (its default when absent) does this
                // click set needsRefresh and pass the key with true to d.
                if (!prefs.a.getBoolean("home_protip_viewed", false) ) {
                    viewModel.needsRefresh = true
                    prefs.d("home_protip_viewed", true)
                }
                // Assigned last, so screenState ends as Constants.DEFAULT after each switch click.
                viewModel.screenState = Constants.DEFAULT
            }
        }
    }
}
