// Stand-in for the AppLovin MAX SDK (not served here): keeps the settings it is given and logs
// initializeSdk(); it starts nothing. Written in Java so that Kotlin callers can use both
// sdk.setMediationProvider("max") and sdk.mediationProvider = "max", as with the real class.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The context passed to getInstance is ignored, while the AppLovin SDK uses it.
 */
public final class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;

    private String userIdentifier;
    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public synchronized void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public synchronized String getMediationProvider() {
        return mediationProvider;
    }

    public synchronized void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public synchronized void initializeSdk() {
        Log.d(TAG, "initializeSdk (stand-in, nothing started): mediationProvider=" + mediationProvider
                + " userIdentifier=" + userIdentifier);
    }
}
