package com.belrador.superfastvpn.securevpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrador.superfastvpn.securevpn.Data.APIClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import helper.AppState;

/**
 * Install referrer: uploaded for the stored account, else kept in files/referrer until one
 * exists (MainActivity replays it).
 */
public class SignalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) return;
        if (AppState.getAccount(context) != null) {
            handleReferrer(context, referrer);
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "referrer"))) {
            out.write(referrer.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Uploads the referrer off the main thread and deletes the kept file once it is accepted. */
    public static void handleReferrer(final Context ctx, final String content) {
        final String user = AppState.getAccount(ctx);
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(APIClient.BASE_URL + "report/api/upload.php").openConnection();
                    c.setDoOutput(true);
                    c.getOutputStream().write(("user_id=" + URLEncoder.encode(user, "UTF-8") + "&type=referrer&content="
                            + URLEncoder.encode(content, "UTF-8")).getBytes("UTF-8"));
                    if (c.getResponseCode() == 200) new File(ctx.getFilesDir(), "referrer").delete();
                    c.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
