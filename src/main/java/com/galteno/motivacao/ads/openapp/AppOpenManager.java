/*
 * Loads an app-open ad when the lifecycle this object observes reaches ON_START, but only while
 * appOpenAd is null. The load result goes to an AppOpenLoadCallback built around this manager,
 * which gives that callback access to the public fields. The Activity lifecycle callbacks are
 * implemented with empty bodies.
 */
package com.galteno.motivacao.ads.openapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ads.callback.AppOpenLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Stays null unless assigned from outside this class; while it is null, every ON_START issues
     * a new load request.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (appOpenAd == null){
            // A new callback is made for each load and replaces the previous one in loadCallback.
            loadCallback = new AppOpenLoadCallback(this);
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            // Requests a portrait app-open ad, using the application as context; the result
            // arrives asynchronously through loadCallback.
            AppOpenAd.load(application, "YOUR_AD_UNIT_ID",request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,loadCallback);
        }
        Log.d("AppOpenManager","onStart");

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
