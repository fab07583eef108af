// Stand-in for the ad SDK's load error (no real ad network).
package q2;

public class m_2 extends a_2 {
    public m_2(int code) {
        super(code);
    }
}
