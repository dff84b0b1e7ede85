/*
 * Backs the home screen's list of saved keyboard items, which it reads from the "keyboard_items"
 * preference into an adapter list: a header first, then either a single placeholder or the items.
 * Taps, drags and swipes send analytics and then either change the list in place, save it back to
 * preferences and reassign it, or fire a property-change notification that the observing UI treats
 * as an event (editor, ad, subscription, pro tip). The Unit properties carry no data; only their
 * notification IDs matter. onResume registers the observer and then rebuilds the list, and onPause
 * unregisters it.
 */
package com.eldavia.autopaste.ui.home

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.eldavia.autopaste.BR
import com.eldavia.autopaste.R
import com.eldavia.autopaste.base.BaseViewModel
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.HapticFeedbackManager
import com.eldavia.autopaste.managers.KeyboardManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.FocusOrigin
import com.eldavia.autopaste.utils.OrderedSet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeViewModel(val app: Application) : BaseViewModel(),
	OnItemDragListener<HomeAdapterItem>,
	OnItemSwipeListener<HomeAdapterItem> {

	companion object {
		/**
		 * Passed straight to notifyPropertyChanged as a property ID next to the generated BR IDs,
		 * so observers can tell it apart only by this number.
		 */
		const val SHOW_AD = 1000
	}

	/**
	 * Set by onSwitchKeyboardClicked the first time the picker opens, and consumed by the next
	 * onActivityFocused.
	 */
	private var proTipPending = false

	@get:Bindable
	var displayEnableKeyboard: Boolean = false
		private set

	@get:Bindable
	val displaySubscription = Unit

	@get:Bindable
	val displayPremiumExpired = Unit

	@get:Bindable
	val displayMenu = Unit

	/**
	 * The first value is the index among keyboard items (adapter position minus the header) and
	 * the second is that item's text; null asks for a new item. The setter notifies even when the
	 * value does not change, so a repeated tap opens the editor again.
	 */
	@get:Bindable
	var displayEdit: Pair<Int, String>? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.displayEdit)
		}

	@get:Bindable
	val showProTip = Unit

	@get:Bindable
	val hideProTip = Unit

	@get:Bindable
	var menuDrawable: Drawable? = ContextCompat.getDrawable(app, R.drawable.ic_menu)
		set(value) {
			field = value
			notifyPropertyChanged(BR.menuDrawable)
		}

	@get:Bindable
	var isInEditMode: Boolean = false
		set(value) {
			field = value
			val drawable = if (value) R.drawable.ic_menu_disabled else R.drawable.ic_menu
			menuDrawable = ContextCompat.getDrawable(app, drawable)
			notifyPropertyChanged(BR.inEditMode)
		}

	var focus: FocusOrigin = FocusOrigin.None

	@get:Bindable
	var items: MutableList<HomeAdapterItem> = buildItemList()
		set(value) {
			field = value
			notifyPropertyChanged(BR.items)
		}

	/**
	 * Index 0 is always the header, and adapter index i (i ≥ 1) is keyboard item i-1; for example,
	 * two stored items give [Header, Item0, Item1], and none gives [Header, Single].
	 */
	fun buildItemList(): ArrayList<HomeAdapterItem> {
		val list = ArrayList<HomeAdapterItem>()

		// Keyboard Items
		val storedItems = SharedPrefsManager.getInstance(app).string("keyboard_items") ?: ""
		val keyboardItems = OrderedSet(storedItems).map { HomeAdapterItem.KeyboardItem(it) }

		// Header
		val itemCountText = app.resources.getQuantityString(R.plurals.home_fragment_counter,
			keyboardItems.size,
			keyboardItems.size)
		// The header's edit control is enabled and coloured as primary only when at least one item
		// exists.
		val edit = keyboardItems.isNotEmpty()
		val editTitle = if (isInEditMode) app.getString(R.string.home_fragment_done) else app
			.getString(R.string.home_fragment_edit)
		val editColor = if (keyboardItems.isNotEmpty()) R.color.primary else R.color.disabled
		list.add(HomeAdapterItem.Header(itemCountText, edit, editTitle, editColor))

		// Body
		if (keyboardItems.isEmpty()) {
			list.add(HomeAdapterItem.Single)
		} else {
			list.addAll(keyboardItems)
		}

		return list
	}

	/**
	 * The pro tip waits until focus returns, which follows the keyboard picker closing. After a
	 * 300 ms delay it is announced on the main thread, once.
	 */
	fun onActivityFocused() {
		if (proTipPending) disposable {
			// The flag is cleared before the timer is scheduled, so a second focus event during
			// the delay does not queue another tip.
			proTipPending = false
			Completable.timer(300, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete { notifyPropertyChanged(BR.showProTip) }
				.subscribe()
		}
	}

	fun onAddFirstItemClicked(
		@Suppress("UNUSED_PARAMETER")
		view: View,
	) {
		AnalyticsManager.send(app, "itemListPlaceholder_button")
		HapticFeedbackManager.click(view)
		// null opens the editor for a new item.
		displayEdit = null
	}

	fun onCloseProTip(
		@Suppress("UNUSED_PARAMETER")
		view: View,
	) {
		AnalyticsManager.send(app, "itemListPopUpClose_button")
		notifyPropertyChanged(BR.hideProTip)
	}

	fun onEditClicked() {
		// The analytics name reflects the mode before the toggle below.
		val analyticsName = if (isInEditMode) "itemListDone_button" else "itemListEdit_button"
		val analyticsParam = hashMapOf("items_count" to items.keyboardItems.size)
		AnalyticsManager.send(app, analyticsName, analyticsParam)

		isInEditMode = !isInEditMode
		// Only the header is rewritten; the keyboard items keep their positions.
		val newList = items
		val edit = newList.keyboardItems.isNotEmpty()
		val editTitle = if (isInEditMode) app.getString(R.string.home_fragment_done) else app
			.getString(R.string.home_fragment_edit)
		val editColor = if (items.keyboardItems.isNotEmpty()) R.color.primary else R.color.disabled
		(newList[0] as? HomeAdapterItem.Header)?.let { header ->
			newList[0] = header.copy(editEnabled = edit, editLabel = editTitle, editColor = editColor)
		}
		items = newList
	}

	/**
	 * position is an adapter position, so position 3 maps to keyboard item index 2.
	 */
	fun onItemClicked(position: Int) {
		val unlocked = isUnlocked(position)
		val analyticsParam = hashMapOf(
			"items_count" to items.keyboardItems.size,
			"isUnlock" to unlocked,
			"index" to position - 1,
		)
		AnalyticsManager.send(app, "itemListItem_button", analyticsParam)

		if (unlocked) {
			val str = items.keyboardItems[position - 1].str
			displayEdit = Pair(position - 1, str)
		} else {
			AnalyticsManager.send(app, "premiumExpired_screen")
			notifyPropertyChanged(BR.displayPremiumExpired)
		}
	}

	fun onMenuClicked(
		@Suppress("UNUSED_PARAMETER")
		view: View,
	) {
		if (isInEditMode) return

		AdjustManager.sendEvent(app, AdjustEventToken.MoreButton)
		AnalyticsManager.send(app, "itemListMenu_button")
		notifyPropertyChanged(BR.displayMenu)
	}

	fun onNewItemClicked(view: View) {
		AdjustManager.sendEvent(app, AdjustEventToken.AddNewItemClicked)
		AnalyticsManager.send(app,
			"itemListAdd_button",
			hashMapOf("items_count" to items.keyboardItems.size))
		HapticFeedbackManager.click(view)

		// Example with paidIndex 3 and adIndex 5: 0–2 items open the editor, 3–4 show an ad, and 5
		// or more show the subscription. If adIndex ≤ paidIndex, the ad range is empty.
		val paidIndex = RemoteConfigManager.freeUnlockedItems()
		val adIndex = RemoteConfigManager.freeUnlockedAdItems()
		// Paid unlimited
		if (isPremium()) {
			displayEdit = null
		} else if (items.keyboardItems.size in 0 until paidIndex) {
			// User can add new items, display edit
			displayEdit = null
		} else if (items.keyboardItems.size in paidIndex until adIndex) {
			// Show an ad
			notifyPropertyChanged(SHOW_AD)
		} else {
			// Pop up subscription
			notifyPropertyChanged(BR.displaySubscription)
		}
	}

	override fun onResume(callback: Observable.OnPropertyChangedCallback?) {
		// The callback is registered before refreshItems so that it receives the items
		// notification.
		addOnPropertyChangedCallback(callback)
		refreshItems()

		// The prompt is skipped when the app is returning from the enable-keyboard flow, and the
		// navigation origin is reset only on the else path.
		if (!KeyboardManager.isThisKeyboardEnabled(app) && !displayEnableKeyboard && NavigationManager.navigationOrigin != NavigationOrigin.EnableKeyboard) {
			displayEnableKeyboard = true
			notifyPropertyChanged(BR.displayEnableKeyboard)
		} else {
			NavigationManager.resetNavigationOrigin()
		}
	}

	fun onSwitchKeyboardClicked(view: View) {
		val isCurrentKeyboard = KeyboardManager.isThisKeyboardSetAsDefaultIME(app)
		AnalyticsManager.send(app,
			"itemListSwitch_button",
			hashMapOf("autoPasteKeyboardIsCurrent" to isCurrentKeyboard))
		HapticFeedbackManager.click(view)
		KeyboardManager.displayPicker(app)
		notifyPropertyChanged(BR.hideProTip)

		// Show pro tip UI at first usage
		val pref = SharedPrefsManager.getInstance(app)
		val viewed = pref.bool("home_protip_viewed", false)
		if (!viewed) {
			proTipPending = true
			// The viewed flag is saved now, not when the tip appears, so the tip is queued at most
			// once across launches even if focus never returns.
			pref.set(true, "home_protip_viewed")
		}

		focus = FocusOrigin.FromSwitchKeyboard
	}

	override fun onItemDragged(previousPosition: Int, newPosition: Int, item: HomeAdapterItem) = Unit

	/**
	 * Positions include the header, so analytics subtracts 1. Without premium the list is not
	 * changed here and the subscription prompt fires instead.
	 */
	override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: HomeAdapterItem) {
		AdjustManager.sendEvent(app, AdjustEventToken.SwitchItemsOrder)
		AnalyticsManager.send(app,
			"itemList_reorder",
			hashMapOf(
				"from" to initialPosition - 1,
				"to" to finalPosition - 1,
				"isAllowed" to isPremium())
		)

		if (!isPremium()) {
			notifyPropertyChanged(BR.displaySubscription)
		} else {
			val list = items
			// The element is removed by value and then inserted at finalPosition, so the list
			// keeps its size before it is saved.
			val element = list[initialPosition]
			list.remove(element)
			list.add(finalPosition, element)
			SharedPrefsManager.getInstance(app).set(list.keyboardItems.toPrefs().toString(), "keyboard_items")
			items = list
		}
	}

	override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: HomeAdapterItem): Boolean {
		AdjustManager.sendEvent(app, AdjustEventToken.DeleteItemClicked)
		val analyticsParam = hashMapOf(
			"index" to position - 1,
			"itemsRemaining_count" to items.keyboardItems.size - 1,
			"isUnlock" to isUnlocked(position)
		)
		AnalyticsManager.send(app, "itemListDelete_button", analyticsParam)

		val list = items
		list.removeAt(position)
		// A size of 1 means only the header is left, so the placeholder is added back.
		if (list.size == 1) {
			list.add(HomeAdapterItem.Single)
		}
		val itemCountText = app.resources.getQuantityString(R.plurals.home_fragment_counter,
			list.keyboardItems.size,
			list.keyboardItems.size)
		val edit = list.keyboardItems.isNotEmpty()
		// Emptying the list also turns edit mode off.
		val editTitle = if (isInEditMode && list.keyboardItems.isNotEmpty()) app.getString(
			R.string.home_fragment_done)
		else {
			isInEditMode = false
			app.getString(R.string.home_fragment_edit)
		}
		val editColor = if (list.keyboardItems.isNotEmpty()) R.color.primary else R.color.disabled
		(list[0] as? HomeAdapterItem.Header)?.let { header ->
			list[0] = header.copy(
				counterText = itemCountText,
				editEnabled = edit,
				editLabel = editTitle,
				editColor = editColor
			)
		}

		SharedPrefsManager.getInstance(app).set(list.keyboardItems.toPrefs().toString(), "keyboard_items")
		items = list

		return true
	}

	fun isDropAllowed(): Boolean = isPremium()

	fun isPremium(): Boolean = PremiumManager.getInstance(app).isPremium()

	/**
	 * Example with freeUnlockedAdItems = 5: positions 1–5 (indices 0–4) are always unlocked, and
	 * position 6 and above need premium.
	 */
	fun isUnlocked(position: Int) = if (position - 1 >= RemoteConfigManager.freeUnlockedAdItems()) isPremium() else true

	override fun onPause(callback: Observable.OnPropertyChangedCallback?) {
		removeOnPropertyChangedCallback(callback)
	}

	fun refreshItems() {
		// Rebuilds from preferences and discards any in-memory changes to the list.
		items = buildItemList()
	}
}
