// Stand-in for AndroidX LifecycleOwner: a marker for the event source.
package r0;

public interface i_2 {
}
