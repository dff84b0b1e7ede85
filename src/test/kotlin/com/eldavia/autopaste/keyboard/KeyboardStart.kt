/*
 * Prints, instead of asserting, what a user would see when the keyboard starts with three stored
 * items. It prints the input method the manifest declares, the items, the keys shown and the daily
 * counter, then the field's text and the undo state after one tap.
 */
package com.eldavia.autopaste.keyboard

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.eldavia.autopaste.managers.SharedPrefsManager
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's keyboard under Robolectric, bound to a text field's input connection as the system
 * binds it (README: "Start the keyboard"). Not a test: surefire's patterns leave it out; run it
 * with -Dtest=KeyboardStart.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // single() throws unless exactly one service in the manifest answers the input-method
        // action; its name and required permission are printed.
        val ime = app.packageManager.queryIntentServices(Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).single().serviceInfo
        println("Input method: ${ime.name} (permission ${ime.permission})")
        // Items as the app's editor stores them.
        val items = listOf("Hello!", "On my way", "See you soon")
        SharedPrefsManager.getInstance(app).set(JSONArray(items).toString(), "keyboard_items")
        println("Stored items: $items")

        val k = KeyboardOnField()
        val b = k.keyboard.binding
        println("Keys shown: ${k.keys().map { it.text.toString() }}")
        println("Daily free items left: ${if (b.keyboardDailyLimit.visibility == View.VISIBLE) b.keyboardDailyLimit.text else "(hidden)"}")
        k.tap(k.keys().first())
        println("A tap on the first key typed into the field: \"${k.text}\"")
        println("Undo shown: ${b.undo.visibility == View.VISIBLE}, daily free items left: ${b.keyboardDailyLimit.text}")
    }
}
