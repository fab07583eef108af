/*
 * Declares the Retrofit POST to get.php whose raw reply AdsKeyCallback consumes.
 */
package app.ads;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdsKeyService {
    @POST("get.php")
    Call<ResponseBody> getAdsKey(@Body RequestBody body);
}
