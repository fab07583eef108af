// Stand-in for the ad SDK's interstitial load callback (no real ad network).
package z2;

public abstract class b_2 {
    public void a(q2.m_2 error) {
    }

    // Receives the loaded z2.a_2.
    public void b(Object ad) {
    }
}
