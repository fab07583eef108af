// Stand-in for AndroidX MethodCallsLogger: lets each method/call type through once per dispatch.
package r0;

import java.util.HashMap;

public class n_2 {
    final HashMap<String, Integer> called = new HashMap<>();

    public boolean a(String name, int type) {
        Integer mask = called.get(name);
        int m = mask == null ? 0 : mask;
        called.put(name, m | type);
        return (m & type) == 0;
    }
}
