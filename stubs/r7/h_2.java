// Stand-in for Okio's BufferedSource: wraps an okio.BufferedSource.
package r7;

import java.io.IOException;

import okio.BufferedSource;

public class h_2 {
    public final BufferedSource x;

    public h_2(BufferedSource s) { x = s; }

    public boolean n(long byteCount) throws IOException { return x.request(byteCount); }

    public f_2 a() { return new f_2(x.getBuffer()); }
}
