/*
 * Builds a HomeViewModel for the given application whatever class is requested; the returned value
 * is cast without a check.
 */
package com.eldavia.autopaste.ui.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return HomeViewModel(application) as T
	}
}
