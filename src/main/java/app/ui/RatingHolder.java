/*
 * Shared static rating. It starts at 3.5 until a RatingBar change overwrites it.
 */
package app.ui;

public class RatingHolder {
    public static float rating = 3.5f;
}
