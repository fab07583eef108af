// Stand-in for the guide library's ShapeType.
package u7;

public enum f_2 { CIRCLE, RECTANGLE }
