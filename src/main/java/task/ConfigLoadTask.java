/*
 * A one-shot thread that fetches the config JSON. It saves "auto_retry" for
 * ServiceHelper.isAutoRetryEnabled and forwards the "updates" object as a string extra. Any
 * network or parse failure is only logged and leaves the stored flag unchanged.
 */
package task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.signallab.lib.utils.PreferUtil;

import org.json.JSONObject;

import helper.ServiceHelper;
import util.NetworkUtil;

// Loads the remote config: stores the auto-retry flag and broadcasts the update info (op 101)
public class ConfigLoadTask extends Thread {

    public Context context;

    public ConfigLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            JSONObject config = new JSONObject(NetworkUtil.request("config/api/config.php"));
            // A missing flag stores false, which turns auto-retry off.
            PreferUtil.saveBooleanValue(context, null, "auto_retry", config.optBoolean("auto_retry"));
            JSONObject updates = config.optJSONObject("updates");
            if (updates != null)
                ServiceHelper.sendOperation(context, 101, new Intent().putExtra("updates", updates.toString()));
        } catch (Exception e) {
            Log.w("ConfigLoadTask", e.toString());
        }
    }
}
