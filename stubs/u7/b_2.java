// Stand-in for the guide library's Focus: how much of the target the circle covers.
package u7;

public enum b_2 { ALL, MINIMUM, NORMAL }
