// Stand-in for a Material circular-reveal base class: nothing of it is used.
package p4;

public class b_2 {
}
