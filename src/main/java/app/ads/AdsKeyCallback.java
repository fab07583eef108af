/*
 * Handles the reply to the ad-key request. For a 200 reply, the "response" string in the JSON body
 * is decrypted with Analytics.decrypt and handed to AdsConfig.parseAdsData. Any other status, or a
 * transport failure, cancels the load timeout and reports an analytics event through
 * YandexMetrica. Exceptions on the success path are only printed, so on that path the timeout is
 * cancelled only if parseAdsData gets far enough to do it.
 */
package app.ads;

import android.util.Log;

import app.resources.Analytics;

import com.yandex.metrica.YandexMetrica;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsKeyCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only exactly 200 counts as success; other 2xx codes such as 204 take the else branch.
        if (response.code() == 200) {
            Log.e("DemoEvent----", "GETADSKEY_LOADDATA_SUCESS");
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESS");
            Log.e(AdsConfig.logTag, "LoadAdsData:00000:: " + System.currentTimeMillis());
            ResponseBody body = response.body();
            try {
                try {
                    // ResponseBody.string() reads the whole body and closes it, so the body can be
                    // read only once.
                    String jsonData = body.string();
                    Log.e(AdsConfig.logTag, "List...........jsonData ::: " + jsonData);
                    JSONObject jObj = new JSONObject(jsonData);
                    String mData = jObj.getString("response");
                    // Any decryption exception lands in the catches below and skips parsing
                    // entirely, leaving the timeout running.
                    AdsConfig.parseAdsData(Analytics.decrypt(mData, "DECRYPTION_KEY_PLACEHOLDER"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        } else {
            AdsConfig.cancelTimeout();
            Log.e(AdsConfig.logTag, "List.....else.....");
            Log.e("DemoEvent----", "GETADSKEY_LOADDATA_NOTFOUND");
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_NOTFOUND");
            Log.e("DemoEvent----", "GETADSKEY_DATA_NOTFOUND_TIME_" + AdsConfig.loadTime);
            YandexMetrica.reportEvent("GETADSKEY_DATA_NOTFOUND_TIME");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        AdsConfig.cancelTimeout();
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_ONFAIL");
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_ONFAIL");
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_FAIL_TIME_" + AdsConfig.loadTime);
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_FAIL_TIME_" + AdsConfig.loadTime);
        // The call is cancelled only after the failure has been reported.
        call.cancel();
    }
}
