// Stand-in for AndroidX Lifecycle: only its Event enum is used.
package r0;

public abstract class e_2 {
    public enum a_2 { ON_START, ON_STOP }
}
