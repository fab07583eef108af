/*
 * Started service that runs the speed notifier on every start command and exposes itself through
 * the static instance while alive. On destroy it clears instance and marks the notifier stopped.
 * It returns START_NOT_STICKY, so the system does not recreate it after killing it, and it cannot
 * be bound.
 */
package com.belrador.superfastvpn.securevpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import settings.NetSpeedNotifier;

/** Hosts the speed notification while connected; stopped through ServiceManager. */
public class AppService extends Service {
    public static AppService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetSpeedNotifier.getInstance().run();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        NetSpeedNotifier.getInstance().notificationStopped = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
