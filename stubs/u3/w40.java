// Stand-in for the ad SDK mediation adapter creator (no real ad network).
package u3;

public class w40 {
}
