package com.eldavia.autopaste.keyboard

import android.app.Activity
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import com.eldavia.autopaste.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.time.Duration

/**
 * A text field in an activity and the app's keyboard bound to it as the system binds an input
 * method: the keyboard's window gets its token, input starts on the field's own input connection
 * (InputMethod.startInput), then the window shows, which runs onCreateInputView() and
 * onStartInputView(editorInfo, false).
 */
class KeyboardOnField(imeAction: Int = EditorInfo.IME_ACTION_SEND) {
    val service: KeyboardService = Robolectric.buildService(KeyboardService::class.java).create().get()
    val editText: EditText
    val keyboard: TLKeyboardView get() = service.keyboardView!!
    val text: String get() = editText.text.toString()

    init {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        editText = EditText(activity).apply { isSingleLine = true; imeOptions = imeAction }
        activity.setContentView(editText)
        editText.requestFocus()
        val info = EditorInfo()
        val connection = editText.onCreateInputConnection(info)
        // InputMethod.attachToken needs a display area Robolectric lacks; its window part is this.
        ReflectionHelpers.callInstanceMethod<Any>(service.window, "setToken", from(IBinder::class.java, Binder()))
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        service.showWindow(true)
        idle()
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The keys on screen, in order. */
    fun keys(): List<TextView> = keyboard.binding.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.key) }
    }

    fun press(view: View) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    fun release(view: View) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    fun tap(view: View) {
        press(view)
        release(view)
        idle()
    }
}
