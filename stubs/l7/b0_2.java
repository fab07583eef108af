// Stand-in for OkHttp's RequestBody: holds the real okhttp3.RequestBody.
package l7;

import okhttp3.RequestBody;

public abstract class b0_2 {
    public final RequestBody x;

    protected b0_2(RequestBody b) { x = b; }
}
