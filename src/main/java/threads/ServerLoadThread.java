/*
 * Reloads the server list and always broadcasts op 105 at the end with needToUpdateUi, even after
 * a failed load. Setting reloadPending to true while it runs makes the loop load once more.
 */
package threads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;

import helper.ServiceHelper;
import requests.ServerListTask;

// Reloads the server list (once more when asked during a load) and then broadcasts op 105
public class ServerLoadThread extends Thread {

    public static volatile boolean running, reloadPending;

    public Context context;
    public boolean needToUpdateUi;

    public ServerLoadThread(Context context, boolean needToUpdateUi) {
        this.context = context.getApplicationContext();
        this.needToUpdateUi = needToUpdateUi;
        // Set at construction, so running already reads true before the thread starts.
        running = true;
    }

    @Override
    public void run() {
        try {
            do {
                // Cleared before each load, so a request made during this load causes one more
                // pass.
                reloadPending = false;
                try {
                    ServerListTask.load(context);
                } catch (IOException e) {
                    Log.w("ServerLoadThread", "server list: " + e);
                }
            } while (reloadPending);
        } finally {
            running = false;
            ServiceHelper.sendOperation(context, 105, new Intent().putExtra("need_to_update_ui", needToUpdateUi));
        }
    }
}
