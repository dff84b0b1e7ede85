package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.a_2
import com.eldavia.autopaste.R
import databinding.FragmentDailyLimitBinding
import databinding.FragmentDailyLimitBindingImpl
import display.Digits
import disposables.DisposableBag
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import mainthread.MainThread
import observables.IntervalStream
import observables.SubscribeOnStream
import observers.ConsumerObserver
import schedulers.SchedulerPool
import support.AdControls
import support.AdRequest
import support.AdRequestIds
import support.Analytics

/**
 * Counts down to the stored daily-limit reset time and leaves the screen once it is reached.
 */
class DailyLimitFragment : Fragment() {

    /**
     * NONE is enough because the binding is only touched from lifecycle callbacks and main-thread
     * ticks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDailyLimitBinding.inflate(layoutInflater)
    }

    private val disposables = DisposableBag(0)

    fun updateCountdown() {
        val context = binding.root.context
        if (a_2.b == null) {
            a_2.b = a_2(context, 3)
        }
        val sharedPreferences = a_2.b!!

        // Negative once the stored reset time has passed.
        val diff = sharedPreferences.a(0L, "dailyLimitResetDateKey").time - Date().time
        val cal = Calendar.getInstance()
        // Clamped at zero so a past reset shows all zeros instead of negative parts.
        cal.timeInMillis = Math.max(diff, 0L)

        // Under one second left counts as reached.
        if (cal.timeInMillis < 1000) findNavController().popBackStack()

        // Hours are not wrapped at 24, e.g. 3,725,000 ms gives hours 1, minutes 2, seconds 5, and
        // 26 hours stays 26.
        binding.countdownText.text = (binding.root.context.getString(
            R.string.home_countdown_description,
            Digits.pad(TimeUnit.HOURS.convert(cal.timeInMillis, TimeUnit.MILLISECONDS)),
            Digits.pad(TimeUnit.MILLISECONDS.toMinutes(cal.timeInMillis) % 60),
            Digits.pad(TimeUnit.MILLISECONDS.toSeconds(cal.timeInMillis) % 60)
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val value = binding as FragmentDailyLimitBindingImpl
        value.fragment = this
        synchronized(value) {
            value.dirtyFlags = value.dirtyFlags or 1L
        }
        value.notifyPropertyChanged(9)
        value.requestRebind()
        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        if (AdControls.instance == null) {
            AdControls.instance = AdControls(context)
        }
        val adControls = AdControls.instance!!
        val requestId = AdRequestIds.next()
        // A new ad request, with a fresh id, is queued on every resume.
        adControls.enqueue(AdRequest(context, adControls, { }, requestId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().also {
            Analytics.send(it, "dailyLimitCountdown_screen", null)
        }

        // Filled once now so the text is not blank until the first tick.
        updateCountdown()
        // Tick once per second and refresh the countdown on the main thread
        val unit = TimeUnit.SECONDS
        val timerScheduler = SchedulerPool.timer
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        val interval = IntervalStream(Math.max(0L, 1L), Math.max(0L, 1L), unit, timerScheduler)
        val workScheduler = SchedulerPool.worker
        Objects.requireNonNull(workScheduler, "scheduler is null")
        val stream = SubscribeOnStream(interval, workScheduler).observeOn(MainThread.scheduler())
        val observer = ConsumerObserver {
            updateCountdown()
        }
        stream.subscribe(observer)
        // Cleared in onDestroyView, so ticks stop before they can touch a destroyed view.
        disposables.add(observer)
    }
}
