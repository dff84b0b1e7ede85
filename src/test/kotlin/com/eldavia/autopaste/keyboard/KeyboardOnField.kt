/*
 * Builds, for one test, the keyboard service and an activity whose content is a vertical layout of
 * single-line fields, then binds the service to the first field in init. Moving to another field
 * goes through newField and then startInput, which focuses that field and hands the service its
 * connection. Touches are raw down and up events sent straight to a view. Any step after which the
 * keyboard should react ends with idle, which runs the main looper's work that is due.
 */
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
import android.widget.LinearLayout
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
    private val inputMethod = service.onCreateInputMethodInterface() as InputMethod
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val fields = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val editText: EditText
    /**
     * The !! throws while the service has no keyboardView; init calls showWindow before any use.
     */
    val keyboard: TLKeyboardView get() = service.keyboardView!!
    val text: String get() = editText.text.toString()

    init {
        activity.setContentView(fields)
        editText = newField(imeAction)
        // InputMethod.attachToken needs a display area Robolectric lacks; its window part is this.
        ReflectionHelpers.callInstanceMethod<Any>(service.window, "setToken", from(IBinder::class.java, Binder()))
        startInput(editText)
        service.showWindow(true)
        idle()
    }

    fun newField(imeAction: Int = EditorInfo.IME_ACTION_SEND) =
        EditText(activity).apply { isSingleLine = true; imeOptions = imeAction }.also { fields.addView(it) }

    /** The focus moves to [field] and input starts on its own connection (not a restart). */
    fun startInput(field: EditText) {
        field.requestFocus()
        // onCreateInputConnection fills info from the field, its imeOptions included, so the
        // service sees that field's own action.
        val info = EditorInfo()
        inputMethod.startInput(field.onCreateInputConnection(info), info)
        idle()
    }

    /**
     * Moves the paused main looper's clock on by ms and runs every task due by then; the default
     * is 100 ms.
     */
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
