// Stand-in for the ad SDK internal ad size (no real ad network).
package u3;

public class aq {
    public static aq e() {
        return new aq();
    }
}
