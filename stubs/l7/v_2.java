// Stand-in for OkHttp's client class: builds a real okhttp3.OkHttpClient.
package l7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class v_2 {
    public final OkHttpClient x;

    public v_2(b_2 b) {
        TimeUnit ms = TimeUnit.MILLISECONDS;
        OkHttpClient.Builder o = new OkHttpClient.Builder()
                .connectTimeout(b.r, ms).writeTimeout(b.s, ms).readTimeout(b.t, ms);
        for (s_2 s : b.d) o.addInterceptor(c -> s.intercept(new s_2.a_2(c)).x);
        x = o.build();
    }

    // Client settings: application interceptors and connect (r), write (s), read (t) timeouts in ms
    public static class b_2 {
        public final List<s_2> d = new ArrayList<>();
        public int r = 10000, s = 10000, t = 10000;
    }
}
