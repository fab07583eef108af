// Stand-in for AndroidX LifecycleObserver: a marker interface.
package r0;

public interface h_2 {
}
