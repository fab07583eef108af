// Stand-in for the VPN library's engine entry point: starts and stops the tunnel service.
package com.signallab.lib;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Process;

public class SignalHelper {
    public static SignalHelper instance;
    public Class<? extends SignalService> serviceClass;

    public static synchronized SignalHelper getInstance() {
        if (instance == null) {
            instance = new SignalHelper();
        }
        return instance;
    }

    public void startVpn(Context ctx, Bundle config, Class<? extends SignalService> cls) {
        serviceClass = cls;
        ctx.startService(new Intent(ctx, cls).putExtras(config));
    }

    // Closes the tunnel at once when the service runs in this process, then stops the service
    public void stopVpn(Context ctx) {
        SignalService s = SignalService.running;
        if (s != null) {
            s.stop();
        }
        if (serviceClass != null) {
            ctx.stopService(new Intent(ctx, serviceClass));
        }
    }

    // {sent, received} bytes of this app's uid since the tunnel came up; null while down
    public long[] getStat() {
        SignalService s = SignalService.running;
        if (s == null || s.fd == null) {
            return null;
        }
        int uid = Process.myUid();
        return new long[]{TrafficStats.getUidTxBytes(uid) - s.tx0, TrafficStats.getUidRxBytes(uid) - s.rx0};
    }
}
