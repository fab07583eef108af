// Stand-in for the ad SDK client registry (no real ad network).
package u3;

public class xq {
    public static final xq f = new xq();
    public final vq b = new vq();
}
