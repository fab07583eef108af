// Stand-in for Okio's Buffer: wraps an okio.Buffer (b = its size when wrapped).
package r7;

import java.io.EOFException;
import java.nio.charset.Charset;

import okio.Buffer;

public class f_2 {
    public final Buffer x;
    public final long b;

    public f_2(Buffer buf) {
        x = buf;
        b = buf.size();
    }

    @Override
    public f_2 clone() { return new f_2(x.clone()); }

    public String V(long byteCount, Charset cs) throws EOFException { return x.readString(byteCount, cs); }
}
