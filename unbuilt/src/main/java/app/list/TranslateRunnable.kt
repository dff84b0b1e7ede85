package app.list

import com.adjust.sdk.a_2

class TranslateRunnable(val holder: ExpandedViewHolder, val offsetX: Float) : Runnable {
    override fun run() {
        // Slides the detail container by offsetX over 500 ms, after a 500 ms delay.
        holder.detailContainer.animate().translationXBy(offsetX).setDuration(500L).setStartDelay(500L).withEndAction(a_2(holder, 25)).start()
    }
}
