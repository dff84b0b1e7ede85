/*
 * Starts the app's launcher activity with native graphics and waits until the navigation host
 * shows a screen. It then prints that screen as a flat list of texts and controls. Each tap named
 * in a system property is found by its text, clicked, and followed by another printout, and every
 * navigation is echoed as it happens. Finally the whole window is drawn into a bitmap and saved as
 * a PNG.
 */
package com.eldavia.autopaste

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, as the launcher does it (README: "Start the app"). Not a test:
 * surefire's patterns leave it out; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        // The launcher intent is resolved only within the app's own package; first() throws if no
        // activity matches, and the resolved name then fixes the intent's component.
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launcher.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<FragmentActivity>
        // setup() runs create, start, post-create, resume and visible, so the activity is in front
        // before the wait below.
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // At most 100 steps of 100 ms, or 10 s of main-looper time, ending early once the host
        // view is visible and holds a child fragment.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (host.view?.visibility == View.VISIBLE && host.childFragmentManager.fragments.isNotEmpty()) break
        }
        println("Launcher activity: ${info.name}")
        printScreen(activity, host)
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            println("  -> ${activity.resources.getResourceEntryName(destination.id)}")
        }
        // -Dtaps=Continue,... taps the controls with those texts in turn and prints each screen
        System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { text ->
            val control = findText(activity.window.decorView, text.trim()) ?: error("no control '$text'")
            println("Tap: $text")
            control.performClick()
            // Twenty idle steps give each tap 2 s of looper time to finish navigating before the
            // screen is printed.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            printScreen(activity, host)
        }
        val window = activity.window.decorView.rootView
        // coerceAtLeast(1) keeps both sizes positive, since createBitmap rejects a width or height
        // of 0.
        val bitmap = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to ${png.absolutePath}")
    }

    private fun printScreen(activity: FragmentActivity, host: NavHostFragment) {
        // Any exception while reading the current destination becomes null, which prints as still
        // loading.
        val destination = runCatching { host.navController.currentDestination }.getOrNull()
        println("Screen: ${destination?.let { activity.resources.getResourceEntryName(it.id) + " (" + it.displayName + ")" } ?: "none (still loading)"}")
        printViews(activity.window.decorView, "  ")
    }

    /**
     * Searches depth-first: a view that isn't visible is skipped with its whole subtree, and the
     * first TextView, buttons included, whose text matches ignoring case wins.
     */
    private fun findText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // The subclasses come before TextView, and CompoundButton before Button, because each
        // extends the next; the first matching branch names the kind.
        val kind = when (view) {
            is EditText -> "field"
            is CompoundButton -> "switch"
            is Button -> "button"
            is TextView -> "text"
            else -> null
        }
        if (kind != null && (view as TextView).text.isNotEmpty()) println("$indent$kind: ${view.text}")
        else if (view.isClickable && view !is ViewGroup) println("${indent}control: ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("?")}")
        // Children get the same indent, so the printout is flat rather than nested.
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
    }
}
