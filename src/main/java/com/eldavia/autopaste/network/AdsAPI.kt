/*
 * Declares one Retrofit GET on app_suggestions, whose parsed AppSuggestions body arrives as an
 * RxJava Observable.
 */
package com.eldavia.autopaste.network

import com.eldavia.autopaste.models.ads.AppSuggestions
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/** The cross-promotion service that lists the maker's other apps. */
interface AdsAPI {
    @GET("app_suggestions")
    fun getAppSuggestions(): Observable<AppSuggestions>
}
