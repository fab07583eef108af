/*
 * Receives the install referrer broadcast. When an account is stored, the referrer is uploaded at
 * once. Otherwise it is written to files/referrer, replacing any earlier value, for a later
 * upload. handleReferrer makes the network call on a new thread and deletes that file only after
 * the request returns without an exception, so a failed upload keeps the stored referrer.
 */
package com.belrador.superfastvpn.securevpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import helper.AppState;
import util.NetworkUtil;

/**
 * Install referrer: uploaded for the stored account, else kept in files/referrer until one
 * exists (MainActivity replays it).
 */
public class SignalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // Broadcasts without a referrer extra are ignored.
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
        // Read on the calling thread, so the upload uses the account as it was at the time of the
        // call.
        final String user = AppState.getAccount(ctx);
        new Thread() {
            @Override
            public void run() {
                try {
                    NetworkUtil.request("report/api/upload.php", "user_id", user, "type", "referrer", "content", content);
                    new File(ctx.getFilesDir(), "referrer").delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
