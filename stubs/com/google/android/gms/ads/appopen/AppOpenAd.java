// Stand-in for Google's ads SDK app-open ad, which no registry here serves: load() needs a
// context, as the SDK does, logs the request and serves no ad, so the callback is never called.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        if (context == null) {
            throw new NullPointerException("an ad is loaded with a context");
        }
        // This stub never calls the callback, unlike the SDK, which reports either a loaded ad or
        // a failure.
        Log.i("AppOpenAd", "load " + adUnitId + " with " + callback.getClass().getSimpleName()
                + ": no ad served");
    }

    public abstract static class AppOpenAdLoadCallback {
        /** Called with the ad once one is loaded; the stand-in never loads one. */
        public void onAdLoaded(AppOpenAd ad) {
        }
    }
}
