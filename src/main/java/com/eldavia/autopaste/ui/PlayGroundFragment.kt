/*
 * Shows a practice text field with the keyboard open and a pro-tip overlay made of three views.
 * When the activity regains focus and pollingEnabled is true, a 300 ms timer runs, then hides the
 * overlay views if the transparent overlay is still visible. Pending timers are cancelled in
 * onStop.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.databinding.FragmentPlaygroundBinding
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.utils.showKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Keeps the current FocusOrigin for SplashActivity's focus forwarding.
 */
class PlayGroundFragment : BaseFragment(), ActivityFocusListener {

    private val disposables = CompositeDisposable()
    /**
     * Backs focusOrigin, which returns its current value; it starts as None and is not changed
     * within this class.
     */
    var state: FocusOrigin = FocusOrigin.None

    override val focusOrigin: FocusOrigin
        get() = state

    override fun onActivityFocused() = startDelayedAction()

    fun startDelayedAction() {
        // While pollingEnabled is false, its default, focus events do nothing.
        if (pollingEnabled) {
            // Wait on the timer scheduler, then run the action on the main thread
            val observer = Completable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Only the transparent overlay's visibility is checked; hideViews then hides
                    // the arrow and bubble along with it.
                    val isVisible = binding.proTipTransparentOverlay.visibility == View.VISIBLE
                    if (isVisible) hideViews()
                }
                .subscribe()
            disposables.add(observer)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPlaygroundBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().also {
            AnalyticsManager.send(it, "usingKeyboard_screen", null)
        }
        activity?.showKeyboard(binding.playGroundEditText)
    }


    override fun onStop() {
        super.onStop()
        // Cancels a timer still waiting, so no hide runs after the fragment stops; a later focus
        // event starts a fresh one.
        disposables.clear()
    }


    var pollingEnabled = false

    fun hideViews() {
        listOf(binding.proTipTransparentOverlay, binding.proTipArrow, binding.proTipBubble).forEach {
            it.visibility = View.GONE
        }
    }
}
