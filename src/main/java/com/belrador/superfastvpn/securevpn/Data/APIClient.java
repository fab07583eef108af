/*
 * Builds the Retrofit client for the backend and reads every response body as text on the way
 * through. getClient makes a new OkHttpClient whose interceptor passes each response to
 * getResponseString, then wraps that client with a Gson converter for BASE_URL.
 */
package com.belrador.superfastvpn.securevpn.Data;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Can be overridden through the backend.url system property.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "http://203.0.113.10/");

    public static Retrofit getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads every response body once as it passes through
        Interceptor httpIntercept = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // The text is discarded; because getResponseString reads only a copy of the
                // buffered bytes, the response returned next still has its full body for the Gson
                // converter.
                getResponseString(response);
                return response;
            }
        };

        builder.addInterceptor(httpIntercept);

        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BASE_URL);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.client(client);

        return retrofitBuilder.build();
    }

    public static String getResponseString(Response respo){
        String strResp=" ";
        ResponseBody baseRes = respo.body();
        Charset UTF8 = Charset.forName("UTF-8");
        BufferedSource source = baseRes.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            // A failure while buffering is only printed, and decoding goes on with whatever bytes
            // were buffered.
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();

        // UTF-8 is used unless the content type declares a charset: "application/json;
        // charset=ISO-8859-1" decodes as ISO-8859-1, while plain "application/json" decodes as
        // UTF-8.
        Charset charset = UTF8;
        MediaType contentType = baseRes.contentType();
        if (contentType != null) {
            charset = Charset.forName("UTF-8");
            if(contentType.charset()!=null){
                charset = contentType.charset();
            }
        }

        if (charset != null) {
            // Reading the clone consumes only the copy; the original buffer keeps every byte for
            // later readers.
            Buffer copy = buffer.clone();
            try {
                strResp = copy.readString(copy.size(), charset);
            } catch (EOFException e) {
                // The read asks for exactly copy.size() bytes, so running out of data is not
                // expected here.
                throw new AssertionError(e);
            }
        }
        return strResp;
    }

}
