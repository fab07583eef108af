/*
 * Lazily created process-wide singleton with no state of its own.
 */
package tracker;

/** Process-wide analytics tracker. */
public class EventTracker {
    public static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) instance = new EventTracker();
        return instance;
    }
}
