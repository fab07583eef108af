/*
 * Enumerates the VPN connection phases the manager's state can hold.
 */
package vpn;

public enum ConnectState {
    IDLE,
    CONNECTING,
    CONNECTED,
    ERROR,
    FAIL,
    DISCONNECT,
    NET_ERROR;

    private ConnectState() {
    }
}
