// Stand-in for OkHttp's Interceptor and its Chain, over okhttp3.Interceptor.Chain.
package l7;

import java.io.IOException;

import okhttp3.Interceptor;

public interface s_2 {
    c0_2 intercept(a_2 chain) throws IOException;

    class a_2 {
        public final Interceptor.Chain x;

        public a_2(Interceptor.Chain c) { x = c; }

        public z_2 b() { return new z_2(x.request()); }

        public c0_2 a(z_2 q) throws IOException { return new c0_2(x.proceed(q.x)); }
    }
}
