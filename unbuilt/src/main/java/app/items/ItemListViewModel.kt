/*
 * Holds the state of the item list screen and builds its rows from stored data. buildItems reads
 * the account's encrypted item string into an ItemList. It then returns a header row followed by
 * either one EmptyItem or one KeyboardItem per entry. isItemUnlocked decides each position using a
 * remote free limit and falls back to the premium check. setItems replaces the list and notifies
 * observers, while selection is changed from outside the class.
 */
package app.items

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.base.BaseViewModel
import app.listeners.ItemClickListener
import app.listeners.ItemListListener
import app.multi.PremiumManager
import app.multi.RemoteConfigs
import app.navigation.BottomNavigationState
import app.storage.ItemList
import app.subscription.ViewStateDefaults
import com.eldavia.autopaste.BR
import com.facebook.AccountManager

class ItemListViewModel(app: Application) :
    BaseViewModel(),
    ItemListListener,
    ItemClickListener {

    /**
     * application is assigned before items because buildItems reads it during construction.
     */
    val application: Application = app

    var screenState: BottomNavigationState = ViewStateDefaults.initialState
    var needsRefresh: Boolean = false
    var busy: Boolean = false
    var selection: Pair<Int, String>? = null
    var items: List<Any> = buildItems()
    var placeholder: Drawable? = ContextCompat.getDrawable(app, 2131231118)

    /**
     * trialMode is declared after items, so the first buildItems call during construction sees
     * false and picks the non-trial button text.
     */
    var trialMode: Boolean = false

    fun buildItems(): ArrayList<Any> {
        val result = ArrayList<Any>()
        if (AccountManager.instance == null) {
            AccountManager.instance = AccountManager(application, 3)
        }
        val accountManager = AccountManager.instance!!
        // A missing encrypted string is parsed as an empty string.
        val itemList = ItemList(AccountManager.encryptedItem(accountManager) ?: "")
        val keyboardItems = itemList.map { KeyboardItem(it) }
        val countText = application.resources.getQuantityString(
            2131886082, keyboardItems.size, keyboardItems.size
        )
        val buttonEnabled = keyboardItems.isNotEmpty()
        val buttonRes = if (trialMode) 2132017414 else 2132017415
        val buttonText = application.getString(buttonRes)
        val colorRes = if (keyboardItems.isNotEmpty()) 2131100547 else 2131099803
        result.add(HeaderItem(colorRes, countText, buttonText, buttonEnabled))
        if (keyboardItems.isEmpty()) {
            result.add(EmptyItem)
        } else {
            result.addAll(keyboardItems)
        }
        return result
    }

    fun hasPurchase(): Boolean {
        if (PremiumManager.instance == null) {
            PremiumManager.instance = PremiumManager(application)
        }
        val premiumManager = PremiumManager.instance!!
        return premiumManager.isPremium()
    }

    // Items below the free limit are always unlocked; the rest need a purchase.
    fun isItemUnlocked(position: Int): Boolean {
        // With a free limit of 3, positions 1 to 3 are unlocked, and position 4 needs a purchase.
        val index = position - 1
        return if (index < RemoteConfigs.getFreeUnlockedAdItems()) {
            true
        } else {
            hasPurchase()
        }
    }

    fun setItems(value: ArrayList<Any>) {
        items = value
        // Notifies items after the list is replaced, so observers read the new value.
        notifyPropertyChanged(BR.items)
    }
}
