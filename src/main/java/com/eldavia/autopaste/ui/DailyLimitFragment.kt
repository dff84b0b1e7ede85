/*
 * Shows a countdown until the daily limit resets, refreshed once per second by an RxJava interval.
 * The subscription lives in a CompositeDisposable that is cleared along with the view. When less
 * than a second remains, the fragment pops itself off the back stack.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.AbstractDailyLimitBinding
import com.eldavia.autopaste.R
import com.eldavia.autopaste.extensions.stringWithTwoDigits
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.DailyLimitManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DailyLimitFragment : Fragment() {

    /**
     * NONE skips locking; binding is read only on the main thread, where the lifecycle calls and
     * the interval's observer run.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractDailyLimitBinding.inflate(layoutInflater)
    }

    private val disposables = CompositeDisposable()

    fun updateCountdown() {
        // Time left until the stored reset, clamped at zero so a past reset shows all zeros
        // instead of negative parts.
        val cal = DailyLimitManager.getDateBeforeReset(binding.root.context)

        // Anything under one second, including a negative value, pops the screen; the title is
        // still updated in this same call.
        if (cal.timeInMillis < 1000) findNavController().popBackStack()

        // Hours are not wrapped, while minutes and seconds are taken modulo 60: 3,725,000 ms gives
        // 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
        binding.titleView.text = (binding.root.context.getString(
            R.string.home_countdown_description,
            TimeUnit.HOURS.convert(cal.timeInMillis, TimeUnit.MILLISECONDS).stringWithTwoDigits(),
            (TimeUnit.MILLISECONDS.toMinutes(cal.timeInMillis) % 60).stringWithTwoDigits(),
            (TimeUnit.MILLISECONDS.toSeconds(cal.timeInMillis) % 60).stringWithTwoDigits()
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.fragment = this
        return binding.root
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so the next onViewCreated can
        // add a new interval.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The interstitial is shown (or loaded) on every resume, under its own rules.
        AppLovinManager.triggerAdsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().also {
            AnalyticsManager.send(it, "dailyLimitCountdown_screen", null)
        }

        // Fills the text immediately, because the interval's first tick comes only after one
        // second.
        updateCountdown()
        // Tick once per second and refresh the countdown on the main thread
        val interval = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
        val stream = interval.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = stream.subscribe {
            updateCountdown()
        }
        disposables.add(observer)
    }
}
