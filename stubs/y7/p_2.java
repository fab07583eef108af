// Stand-in for Retrofit: base URL, client and converters for service proxies (y7.o_2).
package y7;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import a8.o_2;
import l7.v_2;
import okhttp3.HttpUrl;

public class p_2 {
    public final boolean g = false;
    public final a_2 a;

    p_2(a_2 a) { this.a = a; }

    // The method's relative URL; only POST is supported
    public String b(Method m) {
        o_2 p = m.getAnnotation(o_2.class);
        if (p == null) throw new IllegalArgumentException("HTTP method annotation is required: " + m);
        return p.value();
    }

    public static class a_2 {
        public final List<z7.a_2> d = new ArrayList<>();
        public v_2 b;
        public HttpUrl c;

        public void a(String baseUrl) {
            c = HttpUrl.get(baseUrl);
            if (!c.pathSegments().get(c.pathSegments().size() - 1).isEmpty())
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        public p_2 b() { return new p_2(this); }
    }
}
