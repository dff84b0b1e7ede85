package app.callbacks

import android.view.View

import app.ads.InterstitialHolder
import app.keyboard.ui.KeyboardScreen
import app.keyboard.ui.ShowKeyboardAction
import app.list.ExpandedViewHolder
import app.list.ItemAdapter
import app.dialog.state.DialogState

import com.facebook.a_2
import com.inmobi.media.N7
import com.inmobi.media.m7_2

import i.e_2

/**
 * Selector picks the action, and receiver and callback are cast per branch. Every selector above 2
 * takes the dialog path.
 */
class ActionClickListener(
    val selector: Int,
    val receiver: Any,
    val callback: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> N7.a(receiver as N7, callback as m7_2, v)
            1 -> {
                // Show the progress bar and hand over to the interstitial holder
                val screen = receiver as KeyboardScreen
                val prefs = callback as a_2

                // The progress bar becomes visible before the ad request. Moving on to the
                // keyboard is left to ShowKeyboardAction, run when the holder calls onComplete.
                screen.binding.progressBar.visibility = View.VISIBLE

                InterstitialHolder.showAdIfAvailable(
                    screen.context,
                    onComplete = ShowKeyboardAction(screen, prefs)
                )
            }
            2 -> {
                // Forward the clicked position to the adapter's callback
                val adapter = receiver as ItemAdapter
                val holder = callback as ExpandedViewHolder
                // If the holder is no longer bound, this position is RecyclerView.NO_POSITION (-1)
                // and reaches onItemLongClick as is.
                adapter.onItemLongClick.invoke(holder.absoluteAdapterPosition)
            }
            else -> {
                // Run the dialog's action, then dismiss the dialog
                val state = receiver as DialogState
                // A null action skips straight to dismissal, so the dialog closes whether or not
                // an action is set.
                state.action?.invoke()
                (callback as e_2).dismiss()
            }
        }
    }
}
