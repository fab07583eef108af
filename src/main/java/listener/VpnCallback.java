/*
 * Callback set for screens that follow VpnManager, which calls them through its each and setState
 * helpers. Every method has an empty default, so an implementer overrides only the events it
 * needs.
 */
package listener;

import server.ServerInfo;
import vpn.ConnectState;

/** Listener of VpnManager, called on the main thread; every method is optional. */
public interface VpnCallback {
    default void onIdle() {}
    default void onDisconnected() {}
    default void onButtonEnabled(boolean enable) {}
    default void onServicesInvalid() {}
    default void onDisconnectClick() {}
    default void onShowDisconnectDialog() {}
    default void onServerSelected(ServerInfo server) {}
    default void onServerChanged(ServerInfo server) {}
    default void onConnectStart() {}
    default void onConnecting() {}
    default void onConnected(ServerInfo server) {}
    /**
     * Called for every state change, before the state-specific onIdle, onConnecting or
     * onDisconnected.
     */
    default void onStateChanged(ConnectState state) {}
    default void onPrepareVpn() {}
    default void onServerReset() {}
}
