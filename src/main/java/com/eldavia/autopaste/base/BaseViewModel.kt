/*
 * Base ViewModel that also acts as a data-binding Observable and keeps RxJava subscriptions in two
 * groups. Subscriptions added through addDisposable or disposable live until onCleared, while
 * those added through addStartStopDisposable are dropped on each onStop. Subclasses must implement
 * onResume and onPause, which receive a property-change callback. notifyPropertyChanged passes a
 * field id to every registered callback.
 */
package com.eldavia.autopaste.base

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel() : ViewModel(), Observable {

    open val _tag: String = "BaseViewModel"
    private val propertyChangeRegistry: PropertyChangeRegistry = PropertyChangeRegistry()

    protected val disposables: CompositeDisposable = CompositeDisposable()

    protected val startStopDisposables: CompositeDisposable = CompositeDisposable()
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addStartStopDisposable(disposable: Disposable) {
        startStopDisposables.add(disposable)
    }

    /**
     * Convenience wrapper around disposables to avoid having to add code to
     * dispose().
     */
    fun disposable(block: () -> Disposable) {
        // clear() leaves the container reusable, so this check skips block only after dispose()
        // has been called on the container directly.
        if (!disposables.isDisposed) {
            disposables.add(block())
        }
    }

    open fun onStop() {
        startStopDisposables.clear()
    }

    abstract fun onResume(callback: OnPropertyChangedCallback?)

    abstract fun onPause(callback: OnPropertyChangedCallback?)

    override fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback?) {
        if (callback != null) {
            propertyChangeRegistry.add(callback)
        }
    }

    fun notifyPropertyChanged(fieldId: Int) {
        propertyChangeRegistry.notifyCallbacks(this, fieldId, null)
    }

    override fun removeOnPropertyChangedCallback(onPropertyChangedCallback: OnPropertyChangedCallback?) {
        if (onPropertyChangedCallback != null) {
            propertyChangeRegistry.remove(onPropertyChangedCallback)
        }
    }

    /**
     * Clears rather than disposes, so the subscriptions stop but the container could still accept
     * new ones.
     */
    override fun onCleared() {
        disposables.clear()
    }

}
