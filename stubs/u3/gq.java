// Stand-in for the ad SDK app-open orientation (no real ad network).
package u3;

public class gq {
    public gq(int orientation) {
    }
}
