/*
 * Packs one of two follow-up actions into a no-argument function chosen by constructor. The
 * service variant refreshes premium state and reloads keyboard content. The preferences variant
 * reopens the soft keyboard, hides the progress bar, records the current date under freeAdDate and
 * notifies the screen of a granted free ad. kind selects the branch and target holds the matching
 * object, so the two stay paired only through the constructors.
 */
package app.keyboard.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.eldavia.autopaste.keyboard.KeyboardService
import app.multi.PremiumManager
import app.multi.PremiumInitializer
import app.multi.RemoteConfigs
import java.util.Date

class ShowKeyboardAction : () -> Unit {
    private companion object {
        const val SERVICE = 0
        const val PREFERENCES = 1
    }

    private val keyboardView: KeyboardScreen
    private val target: Any
    private val kind: Int

    constructor(keyboardService: KeyboardService, keyboardView: KeyboardScreen) {
        this.kind = SERVICE
        this.keyboardView = keyboardView
        this.target = keyboardService
    }

    constructor(keyboardView: KeyboardScreen, prefs: com.facebook.a_2) {
        this.kind = PREFERENCES
        this.keyboardView = keyboardView
        this.target = prefs
    }

    override fun invoke() {
        when (kind) {
            SERVICE -> {
                val keyboardService = target as KeyboardService

                // Creates the shared PremiumManager on first use; later calls reuse it.
                if (PremiumManager.instance == null) {
                    PremiumManager.instance = PremiumManager(keyboardService)
                }
                val premiumManager = PremiumManager.instance!!
                val freeItemsCount = RemoteConfigs.getDailyFreeItemsCount()

                premiumManager.refreshCustomerInfo(PremiumInitializer(
                    keyboardService,
                    premiumManager,
                    keyboardView,
                    freeItemsCount
                ))
                // Runs right after the refresh request is issued, not from the PremiumInitializer
                // callback.
                keyboardView.refreshContent()
            }
            else -> {
                val prefs = target as com.facebook.a_2
                (keyboardView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(keyboardView, InputMethodManager.SHOW_IMPLICIT)
                keyboardView.binding.progressBar.visibility = View.GONE
                prefs.c("freeAdDate", Date())
                keyboardView.onFreeAdGranted()
            }
        }
    }

}
