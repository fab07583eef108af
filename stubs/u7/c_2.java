// Stand-in for the guide library's FocusGravity: where in the target the circle is centred.
package u7;

public enum c_2 { LEFT, CENTER, RIGHT }
