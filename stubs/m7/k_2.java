// Stand-in for OkHttp's internal Util: UTF-8 and the array bounds check.
package m7;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class k_2 {
    public static final Charset c = StandardCharsets.UTF_8;

    public static void a(long arrayLength, long offset, long count) {
        okhttp3.internal.Util.checkOffsetAndCount(arrayLength, offset, count);
    }
}
