// Stand-in for the ad SDK wrapper of an app-open load callback (no real ad network).
package u3;

public class jk {
    public final s2.a_2.a_3 callback;
    public final String unitId;

    public jk(s2.a_2.a_3 callback, String unitId) {
        this.callback = callback;
        this.unitId = unitId;
    }
}
