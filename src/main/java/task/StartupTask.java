/*
 * Built on the main thread, then run on its own thread. It reads MemTotal into AppSession, then
 * loads the servers with ServerListTask.load. A failure in either step is only logged, and a
 * memory read failure does not stop the server load.
 */
package task;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import requests.ServerListTask;
import session.AppSession;
import vpn.VpnManager;

// Process start-up: the device memory size (kB), then the first server-list load
public class StartupTask extends Thread {

    public Context context;

    public StartupTask(Context context) {
        this.context = context;
        VpnManager.getInstance(context); // created on the main thread, before the load below needs it
    }

    @Override
    public void run() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    // Every non-digit is stripped, so "MemTotal:  3882412 kB" becomes 3882412.
                    AppSession.getInstance().memorySize = Long.parseLong(line.replaceAll("\\D", ""));
                    break;
                }
            }
        } catch (IOException e) {
            Log.w("StartupTask", e.toString());
        }
        try {
            ServerListTask.load(context);
        } catch (IOException e) {
            Log.w("StartupTask", "server list: " + e);
        }
    }
}
