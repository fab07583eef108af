// Stand-in for the ad SDK client factory (no real ad network).
package u3;

public class vq {
}
