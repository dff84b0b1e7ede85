/*
 * Fetches a list of app suggestions over the network and exposes it, minus this app's own entry,
 * as an observable stream. initialize runs the request on an IO thread and pushes the result into
 * a BehaviorSubject on the main thread. loadAppSuggestions maps that subject through a filter, so
 * subscribers get the latest list even when they subscribe late, but see nothing until initialize
 * produces a value.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import android.util.Log
import com.eldavia.autopaste.extensions.logTag
import com.eldavia.autopaste.models.ads.AppSuggestion
import com.eldavia.autopaste.models.ads.AppSuggestions
import com.eldavia.autopaste.network.AdsAPI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

object AppSuggestionsManager {

  /**
   * Holds the last published list and replays it to each new subscriber.
   */
  private val suggestionsSubject = BehaviorSubject.create<List<AppSuggestion>>()
  private val disposables = CompositeDisposable()

  fun initialize(context: Context) {
    val disposable = RetrofitManager.createAPI(context, "https://apps.example", AdsAPI::class.java).getAppSuggestions()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(SuggestionsConsumer.instance, object : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
          Log.e(AppSuggestionsManager::class.java.logTag(), "Can't fetch app suggestions $throwable")
          // A failed fetch publishes an empty list, so subscribers still receive a value instead
          // of waiting.
          suggestionsSubject.onNext(listOf())
        }
      })
    disposables.add(disposable)
  }

  fun loadAppSuggestions(context: Context): Observable<List<AppSuggestion>> {
    return suggestionsSubject.map(ExternalSuggestionFilter(context))
  }

  /**
   * Keeps only suggestions that have a package name different from the running app's, in their
   * original order.
   */
  private class ExternalSuggestionFilter(private val context: Context) : Function<List<AppSuggestion>, List<AppSuggestion>> {
    override fun apply(appSuggestions: List<AppSuggestion>): List<AppSuggestion> {
      val externalAppSuggestions = mutableListOf<AppSuggestion>()
      appSuggestions.forEach { suggestion ->
        if (suggestion.packageName != null && suggestion.packageName != context.packageName) {
          externalAppSuggestions.add(suggestion)
        }
      }
      return externalAppSuggestions
    }
  }

  private class SuggestionsConsumer : Consumer<AppSuggestions> {
    override fun accept(suggestions: AppSuggestions) {
      suggestionsSubject.onNext(suggestions.apps)
    }

    companion object {
      val instance: SuggestionsConsumer = SuggestionsConsumer()
    }
  }
}
