/*
 * Callback that, on success, stores its fixed connection state on the manager and then posts a
 * ConnectStateUpdate to the manager's handler.
 */
package vpn;

public class ConnectStateTask extends VpnManager.ConnectCallback {
    public final VpnManager manager;
    public final ConnectState state;
    public ConnectStateTask(VpnManager connectStateCallback, ConnectState connectState) {
        // ConnectCallback is an inner class of VpnManager
        connectStateCallback.super();
        this.manager = connectStateCallback;
        this.state = connectState;
    }

    @Override
    public void onSuccess(Object obj) {
        this.manager.setState(this.state);
        // Handler.post queues the update to run later on the handler's thread; the state was
        // already set, so it is in place when the update runs.
        this.manager.handler.post(this.manager.new ConnectStateUpdate());
    }
}
