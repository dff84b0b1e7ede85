/*
 * Builds Retrofit service proxies on an OkHttp client that checks connectivity before every
 * request, with Moshi JSON conversion and RxJava 3 call adapters. createAPI wires these pieces
 * together for a given base URL and service interface. NetworkConnectionInterceptor throws
 * NoConnectivityException when the active network has neither a cellular nor a Wi-Fi transport, so
 * the call fails before any network traffic. FirebaseUserIdTokenInterceptor attaches the signed-in
 * user's Firebase ID token as a Bearer header, refreshing it when expired, and sends the request
 * unchanged when no token can be obtained.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.eldavia.autopaste.managers.exceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

object RetrofitManager {

    /**
     * Each call builds a new client, Moshi instance and Retrofit, so nothing is shared between
     * services; Retrofit requires baseUrl to be a valid URL ending in a slash.
     */
    fun <T> createAPI(context: Context, baseUrl: String, service: Class<T>?): T {

        val logger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(NetworkConnectionInterceptor(context))
        // Read and write timeouts are raised to 120 seconds; the connect timeout keeps OkHttp's
        // default.
        httpClient.readTimeout(120, TimeUnit.SECONDS)
        httpClient.writeTimeout(120, TimeUnit.SECONDS)

        val client = httpClient.build()

        val moshi = Moshi.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

        return retrofit.create(service)
    }


    class NetworkConnectionInterceptor constructor(val context: Context): Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            // A failed cast leaves isConnected false, so a missing service is treated as offline.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            var isConnected: Boolean = false

            if (cm != null) {
                val activeNetwork = cm.activeNetwork
                if (activeNetwork != null) {

                    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                    // Connected through a cellular or Wi-Fi transport
                    if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                        isConnected = true
                    }
                }
            }

            if (!isConnected) {
                throw NoConnectivityException()
            }

            // The request is rebuilt unchanged; the builder is the place to add headers if needed.
            val builder: Request.Builder = chain.request().newBuilder()

            return chain.proceed(builder.build())
        }
    }

    class FirebaseUserIdTokenInterceptor(val firebaseAuth: FirebaseAuth): Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()

            var firebaseToken: String? = null

            // Locking on the interceptor makes concurrent requests through it fetch tokens one at
            // a time; Tasks.await blocks the OkHttp thread and throws if called on the main
            // thread.
            synchronized(this){
                val token = firebaseAuth.currentUser
                if (token != null) {
                    try {
                        val tokenResult = Tasks.await(token.getIdToken(false))
                        // expirationTimestamp is in seconds, so milliseconds are divided by 1000;
                        // with expiry 1000 and now 1001 a refresh is forced.
                        val timeStamp = Date().time / 1000
                        // Force a refresh when the cached token has expired
                        firebaseToken = if (tokenResult.expirationTimestamp < timeStamp) {
                            try {
                                Tasks.await(token.getIdToken(true)).token
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            try {
                                tokenResult.token
                            } catch (e: Exception) {
                                null
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // Any exception while getting the token leaves firebaseToken null, so the request
            // proceeds without an Authorization header.
            return if (firebaseToken == null) {
                chain.proceed(request)
            } else {
                chain.proceed(
                    request
                        .newBuilder()
                        .header("Authorization", "Bearer $firebaseToken")
                        .build()
                )
            }
        }
    }

}
