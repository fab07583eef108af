/*
 * Declares a form-encoded POST to console/api/api.php, relative to the client's base URL, that
 * sends account_name and parses the reply as AppList.
 */
package com.belrador.superfastvpn.securevpn.Data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

        @FormUrlEncoded
        @POST("console/api/api.php")
        Call<com.belrador.superfastvpn.securevpn.Data.AppList> doGetAppList(@Field("account_name") String accountName);


}
