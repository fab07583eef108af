/*
 * A one-shot thread that reads the whole report file as UTF-8 and posts it with the VIP user id.
 * The file is deleted only on code 0. A missing file, a network error or any other code leaves the
 * file for a later run, and errors are only logged.
 */
package task;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.resources.Analytics;
import util.NetworkUtil;

// Uploads the pending report in filesDir/thunder_fb and deletes the file once the backend accepts it
public class ThunderTask extends Thread {

    public Context context;

    public ThunderTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File file = new File(context.getFilesDir(), "thunder_fb");
        try {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject reply = new JSONObject(NetworkUtil.request("report/api/upload.php",
                    "user_id", Analytics.getVipUserId(context), "type", "thunder", "content", content));
            // A reply without "code" counts as -1, so the file is kept.
            if (reply.optInt("code", -1) == 0) file.delete();
        } catch (Exception e) {
            Log.w("ThunderTask", e.toString());
        }
    }
}
