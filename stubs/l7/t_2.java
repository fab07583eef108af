// Stand-in for OkHttp's MediaType: wraps an okhttp3.MediaType (c = its charset parameter or null).
package l7;

import okhttp3.MediaType;

public class t_2 {
    public final MediaType x;
    public final String c;

    public t_2(MediaType m) {
        x = m;
        c = m.parameter("charset");
    }

    public static t_2 a(String s) {
        MediaType m = MediaType.parse(s);
        return m == null ? null : new t_2(m);
    }

    @Override
    public String toString() { return x.toString(); }
}
