/*
 * Static helpers used across screens. They read the VIP state from AppState's preferences, send
 * named events to YandexMetrica, guard dialog show and dismiss, and decrypt settings text. decrypt
 * derives its AES key from a password and the salt carried inside the data, so each message can
 * have its own salt. Event parameters are built in fresh maps but reach only the log; the metrics
 * service gets the event name.
 */
package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.yandex.metrica.YandexMetrica;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import helper.AppState;

/**
 * Event reporting, the stored VIP state, dialog helpers and the decryption of the ad settings.
 */
public class Analytics {

    /**
     * data = Base64 of salt(16) || iv(16) || AES/CBC/PKCS5 ciphertext; the AES key is
     * PBKDF2WithHmacSHA256(key, salt, 1000 iterations, 256 bits).
     */
    public static String decrypt(String data, String key) throws InvalidKeySpecException, NoSuchAlgorithmException,
            BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException,
            IllegalBlockSizeException {
        // Bad Base64 is rethrown as IllegalBlockSizeException, so unreadable input surfaces
        // through the declared exceptions rather than an unchecked one.
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IllegalBlockSizeException("not Base64");
        }
        // Salt and IV take 32 bytes, so at least one ciphertext byte must follow. A 48-byte input,
        // for example, splits into salt 0-15, IV 16-31 and one 16-byte block at 32-47.
        if (raw.length < 33) {
            throw new IllegalBlockSizeException("too short");
        }
        // The salt is the first 16 bytes. A wrong password or salt gives a wrong key, which
        // usually shows up as BadPaddingException at doFinal.
        byte[] aesKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(key.toCharArray(), Arrays.copyOf(raw, 16), 1000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(raw, 16, 16));
        // Decrypts from offset 32 to the end and reads the plaintext as UTF-8.
        return new String(cipher.doFinal(raw, 32, raw.length - 32), StandardCharsets.UTF_8);
    }

    public static boolean isVip(Context context) {
        return AppState.prefs(context).getBoolean("vip_status", false);
    }

    public static String getVipUserId(Context context) {
        return AppState.prefs(context).getString("vip_user_id", null);
    }

    /**
     * Returns null both when no plan is stored and when the stored text is not valid JSON.
     */
    public static JSONObject getPlanInfo(Context context) {
        String plan = AppState.prefs(context).getString("vip_plan_info", null);
        try {
            return plan == null ? null : new JSONObject(plan);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Always returns a new, empty, mutable map, so callers can add entries without affecting each
     * other.
     */
    public static Map<String, String> createParams(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getParams(Context context) {
        return createParams(context);
    }

    public static void reportEvent(String name, Map<String, String> params) {
        Log.d("Analytics", name + " " + params);
        // The parameters reach only the debug log; the metrics service receives the event name
        // alone.
        YandexMetrica.reportEvent(name);
    }

    public static void logEvent(String name, Map<String, String> params) {
        reportEvent(name, params);
    }

    /**
     * The Context overloads ignore the context and forward to reportEvent.
     */
    public static void logEvent(Context context, String name, Map<String, String> params) {
        reportEvent(name, params);
    }

    public static void logEventWithParams(Context context, String name, Map<String, String> params) {
        reportEvent(name, params);
    }

    public static void logDisconnect(Context context, Map<String, String> params) {
        reportEvent("vpn_disconnect", params);
    }

    /**
     * Values are stored as strings, so 90 seconds and 2048 become "90" and "2048"; like all params
     * they only reach the log.
     */
    public static void logConnectDuration(Context context, int seconds, long traffic) {
        Map<String, String> params = createParams(context);
        params.put("duration", String.valueOf(seconds));
        params.put("traffic", String.valueOf(traffic));
        reportEvent("vpn_connect_duration", params);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void showDialog(Context context, Dialog dialog) {
        // Shows only for a live Activity and only when the dialog is not already showing, so
        // repeated calls do not stack windows and a plain Context never shows anything.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        try {
            // A null or hidden dialog is ignored.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // the window may already be gone
        }
    }
}
