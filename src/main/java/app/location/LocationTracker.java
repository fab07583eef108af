/*
 * Holds only an empty listener type for location updates.
 */
package app.location;

public class LocationTracker {
    // Receiver of location updates; LocationController takes one.
    public interface Listener {
    }
}
