package com.galteno.motivacao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.scheduler.Scheduler;

public class ServiceJobReceiver extends BroadcastReceiver {

    public ServiceJobReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast schedules the daily job with its context.
        new Scheduler().schedule(context);
    }

}
