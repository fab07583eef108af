// Stand-in for the VPN library's tunnel service: establishes the VPN interface and reports up/down; moves no packets.
package com.signallab.lib;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public class SignalService extends VpnService {
    public static final String ACTION_STATE = "com.signallab.lib.action.STATE";
    public static volatile SignalService running;
    public volatile ParcelFileDescriptor fd;
    public long tx0, rx0;

    public static boolean isConnected() {
        SignalService s = running;
        return s != null && s.fd != null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = this;
        close(false); // a new config replaces the tunnel
        Log.i("SignalService", "tunnel for " + intent.getStringExtra("address"));
        try {
            Builder b = new Builder();
            b.addAddress(InetAddress.getByName("10.8.0.2"), 32);
            b.addRoute(InetAddress.getByName("0.0.0.0"), 0);
            b.setSession(intent.getStringExtra("session"));
            ArrayList<String> apps = intent.getStringArrayListExtra("disallowed");
            if (apps != null) {
                for (String pkg : apps) {
                    try {
                        b.addDisallowedApplication(pkg);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.w("SignalService", "not installed: " + pkg); // an uninstalled app needs no exclusion
                    }
                }
            }
            fd = b.establish();
        } catch (Exception e) {
            Log.w("SignalService", "establish failed", e);
        }
        if (fd == null) {
            report(false);
            stopSelf();
        } else {
            int uid = Process.myUid();
            tx0 = TrafficStats.getUidTxBytes(uid);
            rx0 = TrafficStats.getUidRxBytes(uid);
            report(true);
        }
        return START_NOT_STICKY;
    }

    public void stop() {
        close(true);
        stopSelf();
    }

    @Override
    public void onRevoke() {
        stop();
    }

    @Override
    public void onDestroy() {
        close(true);
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    // Closes the interface; a tunnel that was up is reported down
    public void close(boolean report) {
        ParcelFileDescriptor f = fd;
        if (f == null) {
            return;
        }
        fd = null;
        try {
            f.close();
        } catch (IOException ignored) {
        }
        if (report) {
            report(false);
        }
    }

    public void report(boolean connected) {
        sendBroadcast(new Intent(ACTION_STATE).setPackage(getPackageName()).putExtra("connected", connected));
    }
}
