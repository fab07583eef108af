// Stand-in for Retrofit's Response: a = raw response, b = converted body (null unless 2xx with content).
package y7;

import l7.c0_2;

public class n_2<T> {
    public final c0_2 a;
    public final T b;

    public n_2(c0_2 a, T b) {
        this.a = a;
        this.b = b;
    }
}
