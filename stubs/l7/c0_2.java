// Stand-in for OkHttp's Response: wraps an okhttp3.Response (c = status code, g = body).
package l7;

import okhttp3.Response;

public class c0_2 {
    public final Response x;
    public final int c;
    public final e0_2 g;

    public c0_2(Response r) {
        x = r;
        c = r.code();
        g = r.body() == null ? null : new e0_2(r.body());
    }
}
