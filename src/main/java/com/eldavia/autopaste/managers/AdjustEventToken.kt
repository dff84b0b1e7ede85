/*
 * Lists every analytics event as a singleton carrying two Adjust event tokens. The token is
 * tracked on each occurrence. The firstToken, when not null, names an extra event that
 * AdjustManager.sendEvent tracks only the first time that event is sent on the device. The
 * object's class name is also the shared-preferences key for that event's counter, so renaming an
 * object restarts its count.
 */
package com.eldavia.autopaste.managers

/**
 * A null firstToken means the event has no first-time variant, and sendEvent keeps no counter for
 * it.
 */
sealed class AdjustEventToken(val firstToken: String?, val token: String) {
    object AddItemDisplayed : AdjustEventToken("d8tg89", "twr3j4")
    object AddItemSaveClicked : AdjustEventToken("ftfx9s", "cxwtmk")
    object PaywallDisplayed : AdjustEventToken("ye1ozo", "hw75x8")
    object AppLaunch : AdjustEventToken(null, "khlrj4")
    object AddNewItemClicked : AdjustEventToken("ginfph", "yg0nsq")
    object FullProductComplete : AdjustEventToken("aucgus", "bg38b7")
    /**
     * AdjustManager reads only the token of this object and of FullProductComplete5, tracking them
     * as milestones on the second and fifth FullProductComplete.
     */
    object FullProductComplete2 : AdjustEventToken(null, "ohvjn1")
    object FullProductComplete5 : AdjustEventToken(null, "wrh5pf")
    object UniqueFreeTrial : AdjustEventToken("q9vi15", "2gzo8f")
    object AddItemClosed : AdjustEventToken("2w4cze", "lq2bzs")
    object PaywallFailed : AdjustEventToken("nhn7ck", "c18d0y")
    object DeleteItemClicked : AdjustEventToken("q2txwx", "sccdog")
    object DailyLimitBlockingContinue : AdjustEventToken("3s8j0o", "jtd60p")
    object SwitchItemsOrder : AdjustEventToken("xqincq", "xnxif1")
    object DailyLimitBlockingClosed : AdjustEventToken("qdckw7", "nxzv0o")
    object MoreButton : AdjustEventToken("7wk5x6", "u941rz")
    object DailyLimitBlockingDisplayed : AdjustEventToken("u5mxom", "wstpcx")
    object HomeContinue : AdjustEventToken(null, "5xf73b")
    object PaywallClosed : AdjustEventToken("fhkylu", "b26a3m")
    object KeyboardAddNewItemClicked : AdjustEventToken("5xn2qh", "g4fsn0")
    object KeyboardSettingsAutoSend : AdjustEventToken("fweds3", "302kue")
    object KeyboardSettingsBlastUpdated : AdjustEventToken("1muh2x", "gh0qsc")
    object PaywallContinue : AdjustEventToken("95lfni", "1i0k2x")
    object KeyboardSettingsClicked : AdjustEventToken("5yhghu", "4bffm1")
    object MenuItemClickedSubscription : AdjustEventToken(null, "1fry38")
    object MenuItemClickedAutoSend : AdjustEventToken(null, "do9wxq")
    object MenuItemClickedUsingKeyboard : AdjustEventToken(null, "bo8ecr")
    object MenuItemClickedEnableKeyboard : AdjustEventToken(null, "kbmq4i")
    object MenuItemClickedContact : AdjustEventToken(null, "1a0gh1")
    object MenuItemClickedShare : AdjustEventToken(null, "60em82")
    object MenuItemClickedUsePremiumCode : AdjustEventToken(null, "1ywk7v")
}
