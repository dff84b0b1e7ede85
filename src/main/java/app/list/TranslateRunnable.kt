package app.list

import android.view.View
import com.eldavia.autopaste.ui.adapters.HomeAdapter

class TranslateRunnable(val holder: HomeAdapter.ItemViewHolder, val offsetX: Float) : Runnable {
    override fun run() {
        // Slides the row back by offsetX over 500 ms, after a 500 ms delay, then hides the delete
        // background it uncovered.
        holder.root.animate().translationXBy(offsetX).setDuration(500L).setStartDelay(500L).withEndAction { holder.slideBackground.visibility = View.GONE }.start()
    }
}
