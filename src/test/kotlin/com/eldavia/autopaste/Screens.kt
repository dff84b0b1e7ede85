package com.eldavia.autopaste

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Test helpers: the app started as the launcher does, and taps on what it shows. */
object Screens {
    fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Starts the launcher activity and runs until the first screen (welcome) shows. */
    fun launch(): ActivityController<SplashActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().also { idle() }
    }

    fun SplashActivity.host() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    val SplashActivity.nav: NavController get() = host().navController

    fun SplashActivity.screen() = nav.currentDestination?.id

    fun SplashActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the link over [label] in the text view [id]. */
    fun SplashActivity.tapLink(id: Int, label: String) {
        val view = findViewById<TextView>(id)
        val text = view.text as Spanned
        val start = text.indexOf(label)
        text.getSpans(start, start + label.length, ClickableSpan::class.java).single().onClick(view)
        idle()
    }

    /** Home is not in this build: its destination gets a plain fragment, so the graph can reach it. */
    fun SplashActivity.standInForHome() {
        host().childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".HomeFragment")) Fragment() else super.instantiate(classLoader, className)
        }
    }

    /** Lists this app's keyboard among the enabled input methods, as the system settings would. */
    fun enableKeyboard() {
        val app = RuntimeEnvironment.getApplication()
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, "Keyboard", "AutoPaste", null)))
    }
}
