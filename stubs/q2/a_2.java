// Stand-in for the ad SDK's ad error (no real ad network).
package q2;

public class a_2 {
    public final int a;

    public a_2(int code) {
        a = code;
    }
}
