/*
 * Acts as the input method. It builds the keyboard view, registers itself as that view's listener,
 * and carries out typing, deleting and return on the current input connection. Each typed item
 * pushes an undo entry that TLKeyboardView.onUndoClicked pops and restores, and starting input on
 * a different field clears that history. Every time the keyboard is shown it reruns
 * DailyLimitManager.init and refreshes the view's content.
 */
package com.eldavia.autopaste.keyboard

import android.inputmethodservice.InputMethodService
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.DailyLimitManager
import java.util.Stack

/**
 * The app's input method: shows [TLKeyboardView] and types into the focused field.
 */
class KeyboardService : InputMethodService(), TLKeyboardView.Listener {

    /** The field's whole text before each typed item (first), with the item (second). */
    val undoStack = Stack<Pair<String, String>>()
    /**
     * Null until onCreateInputView runs; onStartInputView does nothing while it is null.
     */
    var keyboardView: TLKeyboardView? = null

    /**
     * A new view is made each time the system asks for one, inflated with the app theme through
     * the wrapper, and keyboardView follows the newest.
     */
    override fun onCreateInputView(): View =
        TLKeyboardView(ContextThemeWrapper(this, R.style.Theme_AutoPaste)).also {
            it.listener = this
            keyboardView = it
        }

    /** Each show refreshes the daily count and the keys; input on another field drops the undo stack. */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        val view = keyboardView ?: return
        // restarting is true when the same field restarts input, so that field's undo history is
        // kept.
        if (!restarting) {
            undoStack.clear()
            view.binding.undo.visibility = View.GONE
        }
        DailyLimitManager.init(this, view)
        view.refreshContent()
    }

    override fun typeText(text: String) {
        // A newCursorPosition of 1 places the cursor just after the inserted text; with no
        // connection nothing is typed.
        currentInputConnection?.commitText(text, 1)
    }

    override fun typeItem(text: String) {
        val connection = currentInputConnection ?: return
        // A field that returns no extracted text is recorded as empty. For example, a field
        // reading "Hi " and the item "you" push ("Hi ", "you").
        val before = connection.getExtractedText(ExtractedTextRequest(), 0)?.text?.toString().orEmpty()
        undoStack.push(Pair(before, text))
        keyboardView?.binding?.undo?.visibility = View.VISIBLE
        typeText(text)
    }

    /** Deletes the selection, or else the character before the cursor. */
    override fun deleteCharacter() {
        val connection = currentInputConnection ?: return
        if (connection.getSelectedText(0).isNullOrEmpty()) connection.deleteSurroundingText(1, 0)
        else connection.commitText("", 1)
    }

    /** Runs the field's editor action (send, go, ...), or types a new line when it has none. */
    override fun performReturn() {
        sendKeyChar('\n')
    }
}
