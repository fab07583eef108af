// Stand-in for the ad SDK's full-screen ad callback (no real ad network).
package q2;

public abstract class l_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
