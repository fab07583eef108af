/*
 * Deprecated, empty subclass of p4.b_2; all behavior is inherited unchanged.
 */
package app.reveal;

@Deprecated
public class LegacyRevealBehavior extends p4.b_2 {
}
