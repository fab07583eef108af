/*
 * Task listener that forwards each event to an optional wrapped listener and, on success, starts
 * the VPN service through SignalHelper with a config built from the manager's current settings.
 */
package vpn;

import com.belrador.superfastvpn.securevpn.service.ThunderService;
import com.signallab.lib.SignalHelper;
import com.signallab.lib.utils.BaseTask;

public class StartVpnListener implements BaseTask.OnTaskListener {
    public final VpnManager manager;
    public final BaseTask.OnTaskListener listener;

    public StartVpnListener(VpnManager vpnManager, BaseTask.OnTaskListener onTaskListener) {
        this.manager = vpnManager;
        this.listener = onTaskListener;
    }

    @Override
    public void onPrepare() {
        // The wrapped listener may be null, in which case each event is simply not forwarded.
        if (this.listener != null) {
            this.listener.onPrepare();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.listener != null) {
            this.listener.onSuccess(obj);
        }
        // Runs after the wrapped listener is told of success, so that listener sees success even
        // when this start then throws and the state becomes ERROR.
        try {
            SignalHelper.getInstance().startVpn(this.manager.context, this.manager.createVpnConfig(this.manager.getConfig()), ThunderService.class);
        } catch (Exception ignored) {
            this.manager.setState(ConnectState.ERROR);
        }
    }

    @Override
    public void onError() {
        if (this.listener != null) {
            this.listener.onError();
        }
    }
}
