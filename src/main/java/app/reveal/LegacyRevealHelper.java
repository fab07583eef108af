/*
 * Deprecated, empty subclass of q4.a_2; all behavior is inherited unchanged.
 */
package app.reveal;

@Deprecated
public class LegacyRevealHelper extends q4.a_2 {
}
