// Stand-in for Retrofit's Platform.
package y7;

import java.lang.reflect.Method;

public class l_2 {
    public static final l_2 a = new l_2();

    public boolean d(Method m) { return m.isDefault(); }
}
