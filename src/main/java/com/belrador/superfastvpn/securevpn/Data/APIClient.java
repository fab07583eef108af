package com.belrador.superfastvpn.securevpn.Data;

import h5.e_2;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import l7.c0_2;
import l7.e0_2;
import l7.s_2;
import l7.t_2;
import l7.v_2;

import r7.f_2;
import r7.h_2;

import y7.p_2;

public class APIClient {

    public static final String BASE_URL = System.getProperty("backend.url", "http://203.0.113.10/");

    public static p_2 getClient() {
        v_2.b_2 builder = new v_2.b_2();
        // Reads every response body once as it passes through
        s_2 httpIntercept = new s_2() {
            @Override
            public c0_2 intercept(s_2.a_2 chain) throws IOException {
                c0_2 oleResp = chain.a(chain.b());
                getResponseString(oleResp);
                return oleResp;
            }
        };

        builder.d.add(httpIntercept);

        v_2 client = new v_2(builder);

        p_2.a_2 retrofitBuilder = new p_2.a_2();
        retrofitBuilder.a(BASE_URL);
        retrofitBuilder.d.add(new z7.a_2(new e_2()));
        retrofitBuilder.b = client;

        return retrofitBuilder.b();
    }

    public static String getResponseString(c0_2 respo){
        String strResp=" ";
        e0_2 baseRes = respo.g;
        Charset UTF8 = Charset.forName("UTF-8");
        h_2 source = baseRes.u();
        try {
            source.n(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        f_2 buffer = source.a();

        Charset charset = UTF8;
        t_2 contentType = baseRes.g();
        if (contentType != null) {
            charset = Charset.forName("UTF-8");
            if(contentType.c!=null){
                charset = Charset.forName(contentType.c);
            }
        }

        if (charset != null) {
            f_2 copy = buffer.clone();
            try {
                strResp = copy.V(copy.b, charset);
            } catch (EOFException e) {
                throw new AssertionError(e);
            }
        }
        return strResp;
    }

}
