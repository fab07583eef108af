// Stand-in for OkHttp's ResponseBody: wraps an okhttp3.ResponseBody.
package l7;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class e0_2 {
    public final ResponseBody x;

    public e0_2(ResponseBody b) { x = b; }

    public String K() throws IOException { return x.string(); }

    public r7.h_2 u() { return new r7.h_2(x.source()); }

    public t_2 g() {
        MediaType m = x.contentType();
        return m == null ? null : new t_2(m);
    }
}
