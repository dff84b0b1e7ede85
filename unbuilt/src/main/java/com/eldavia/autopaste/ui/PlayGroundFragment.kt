package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import completables.ActionCompletion
import completables.ScheduledCompletion
import completables.TimerCompletion
import databinding.FragmentPlayGroundBinding
import databinding.FragmentPlayGroundBindingImpl
import display.UIState
import disposables.DisposableBag
import extensions.showKeyboard
import fragments.PlayGroundHost
import fragments.PlayGroundStates
import java.util.Objects
import java.util.concurrent.TimeUnit
import mainthread.MainThread
import observers.CompletionObserver
import reactive.Completion
import schedulers.SchedulerPool
import support.Analytics

/**
 * Keeps the current UIState for the PlayGroundHost.
 */
class PlayGroundFragment : BaseFragment(), PlayGroundHost {

    private val disposables = DisposableBag(0)
    var state: UIState = PlayGroundStates.initial

    override fun currentState(): UIState = state

    /**
     * Does nothing unless pollingEnabled; otherwise waits on the timer, then hides the hints on
     * the main thread.
     */
    override fun startDelayedAction() {
        if (pollingEnabled) {
            // Wait on the timer scheduler, then run the action on the main thread
            val unit = TimeUnit.MILLISECONDS
            val timerScheduler = SchedulerPool.timer
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(timerScheduler, "scheduler is null")
            val timer = TimerCompletion(unit, timerScheduler)
            val workScheduler = SchedulerPool.worker
            Objects.requireNonNull(workScheduler, "scheduler is null")
            val subscribed = ScheduledCompletion(timer, workScheduler, 1)
            val observed = ScheduledCompletion(subscribed, MainThread.scheduler(), 0)
            val completion: Completion = ActionCompletion(observed) {
                // Only the first hint is checked, since all three are always hidden together.
                val isVisible = binding.firstHint.visibility == View.VISIBLE
                if (isVisible) hideViews()
            }
            val observer = CompletionObserver()
            completion.subscribe(observer)
            // Cleared in onStop, so a pending hide never runs after the fragment stops.
            disposables.add(observer)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPlayGroundBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val value = binding as FragmentPlayGroundBindingImpl
        value.fragment = this
        synchronized(value) {
            value.dirtyFlags = value.dirtyFlags or 1L
        }
        value.notifyPropertyChanged(9)
        value.requestRebind()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().also {
            Analytics.send(it, "usingKeyboard_screen", null)
        }
        // Keyboard opens at once so the user can type in the playground field.
        activity?.showKeyboard(binding.playGroundEditText)
    }


    override fun onStop() {
        super.onStop()
        disposables.clear()
    }


    /**
     * False by default, so startDelayedAction is a no-op until this is set.
     */
    var pollingEnabled = false

    fun hideViews() {
        listOf(binding.firstHint, binding.secondHint, binding.thirdHint).forEach {
            it.visibility = View.GONE
        }
    }
}
