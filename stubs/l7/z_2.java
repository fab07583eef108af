// Stand-in for OkHttp's Request: wraps an okhttp3.Request.
package l7;

public class z_2 {
    public final okhttp3.Request x;

    public z_2(okhttp3.Request q) { x = q; }
}
