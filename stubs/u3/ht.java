// Stand-in for the ad SDK internal request (no real ad network).
package u3;

public class ht {
    public ht(gt builder) {
    }
}
