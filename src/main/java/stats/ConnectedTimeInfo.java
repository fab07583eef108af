/*
 * Plain holder that AppState reads from and saves to preferences.
 */
package stats;

/** connectedTime: epoch ms when the tunnel came up; totalTime: usage before it. */
public class ConnectedTimeInfo {
    public long connectedTime;
    public long totalTime;
}
