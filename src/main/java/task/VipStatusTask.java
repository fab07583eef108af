/*
 * One query per thread. isSyncing is set in the constructor rather than in run, so it reads true
 * from creation until run ends, whether the query succeeds or fails.
 */
package task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.signallab.lib.utils.PreferUtil;

import org.json.JSONObject;

import app.resources.Analytics;
import helper.ServiceHelper;
import util.NetworkUtil;

// Queries the VIP status of the user, stores it with the query time and broadcasts op 106
public class VipStatusTask extends Thread {

    public static volatile boolean isSyncing;

    public Context context;

    public VipStatusTask(Context context) {
        this.context = context;
        isSyncing = true;
    }

    @Override
    public void run() {
        try {
            JSONObject reply = new JSONObject(NetworkUtil.request("vip/api/status.php",
                    "user_id", Analytics.getVipUserId(context)));
            // A missing "vip" field stores false.
            PreferUtil.saveBooleanValue(context, null, "vip_status", reply.optBoolean("vip"));
            PreferUtil.saveLongValue(context, null, "vip_status_query_success_time", System.currentTimeMillis());
            // Receivers get the reply code, or -1 when it is absent; nothing is broadcast when the
            // request or parse fails.
            ServiceHelper.sendOperation(context, 106, new Intent().putExtra("code", reply.optInt("code", -1)));
        } catch (Exception e) {
            Log.w("VipStatusTask", e.toString());
        } finally {
            isSyncing = false;
        }
    }
}
