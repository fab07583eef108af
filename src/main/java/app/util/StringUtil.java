/*
 * Creates a StringBuilder that starts with the given text.
 */
package app.util;

public class StringUtil {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
