// Stand-in for OkHttp's byte-array RequestBody: byteCount bytes of content from offset.
package l7;

import okhttp3.RequestBody;

public class a0_2 extends b0_2 {
    public a0_2(t_2 contentType, int byteCount, byte[] content, int offset) {
        super(RequestBody.create(content, contentType == null ? null : contentType.x, offset, byteCount));
    }
}
