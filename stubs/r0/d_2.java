// Stand-in for AndroidX GeneratedAdapter: the <Observer>_LifecycleAdapter classes implement it.
package r0;

public interface d_2 {
    void a(i_2 owner, e_2.a_2 event, boolean onAny, n_2 logger);
}
