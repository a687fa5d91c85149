package com.galteno.motivacao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c.b.b.c.a_2;

public class ServiceJobReceiver extends BroadcastReceiver {

    public ServiceJobReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is forwarded to a_2.z with its context.
        a_2.z(context);
    }

}
