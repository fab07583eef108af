// Stand-in for the ad SDK internal request builder (no real ad network).
package u3;

import java.util.HashSet;
import java.util.Set;

public class gt {
    public final Set<String> d = new HashSet<>();
}
