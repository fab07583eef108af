// Stand-in for the ad SDK's banner listener (no real ad network).
package q2;

public abstract class c_2 {
    public void f(m_2 error) {
    }

    public void h() {
    }
}
