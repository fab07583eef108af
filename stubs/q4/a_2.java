// Stand-in for Material's CircularRevealCardView family: nothing of it is used.
package q4;

public class a_2 {
}
