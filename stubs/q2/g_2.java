// Stand-in for the ad SDK's ad size (no real ad network; the blank banner ignores it).
package q2;

public class g_2 {
    public static final g_2 l = new g_2();

    public static g_2 b(int width, int height) {
        return new g_2();
    }
}
