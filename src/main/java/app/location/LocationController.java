/*
 * Contract for starting, stopping and refreshing location updates for a listener.
 */
package app.location;

public interface LocationController {
    void startLocationUpdates(LocationTracker.Listener callback);

    void stopLocationUpdates();

    void updateLastKnownLocation();
}
