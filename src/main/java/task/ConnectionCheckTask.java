/*
 * Runs with the given context and requests the backend base URL. Any HTTP code counts as an
 * answer; only an IO failure counts as lost.
 */
package task;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

import helper.ServiceHelper;
import util.NetworkUtil;
import vpn.VpnManager;

// While connected, checks that the backend answers through the network; a failure asks for a reconnect (op 107)
public class ConnectionCheckTask implements Runnable {

    public Context context;

    public ConnectionCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        VpnManager vpnManager = VpnManager.instance;
        if (vpnManager == null || !vpnManager.isConnected()) return;
        try {
            HttpURLConnection c = NetworkUtil.open("");
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            // The state is checked again because it may have changed during the wait, which can
            // take up to 10 s to connect and 10 s to read.
            if (vpnManager.isConnected()) ServiceHelper.sendOperation(context, 107);
        }
    }
}
