/*
 * connect checks the network and VPN permission, picks a server, sets CONNECTING and hands the
 * server to StartVpnListener through a BaseTask. The receiver registered in the constructor then
 * feeds onTunnel, which measures the connect time and notifies the callbacks, or records a
 * failure. disconnect and stop run SignalHelper.stopVpn off the main thread, and stopping keeps
 * the resulting tunnel-down report from counting as a failure. currentState is static, and
 * callbacks always run on the main thread through ui.
 */
package vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.signallab.lib.SignalHelper;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.BaseTask;
import com.signallab.lib.utils.PreferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.resources.Analytics;
import data.ServerSet;
import helper.AppState;
import helper.ServiceHelper;
import listener.VpnCallback;
import server.ServerInfo;

/**
 * Process-wide VPN controller: picks the server, starts and stops the tunnel through SignalHelper,
 * learns its state from SignalService.ACTION_STATE and tells the callbacks on the main thread.
 */
public class VpnManager {
    public static VpnManager instance;
    /**
     * Static, so every reader sees the same state, even before an instance exists.
     */
    public static ConnectState currentState = ConnectState.IDLE;

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so callbacks can be added or removed while each or setState is iterating.
     */
    public List<VpnCallback> callbacks = new CopyOnWriteArrayList<>();
    public int status;
    // 0 = automatic pick, 1 = picked by the user
    public int selectType;
    public ServerInfo selectedServer;
    /**
     * Stays empty until ServerListTask replaces it. An empty set makes selectServer return null
     * and connect report onServicesInvalid.
     */
    public ServerSet serverList = new ServerSet();
    public boolean fastConnect;
    // ms from connect start to tunnel up; -1 = not measured
    public long connectTime = -1;
    public int failCount;
    // server list reloads counted between a failed connect and the next success
    public int refreshCount;
    public boolean refreshing;
    /**
     * Set to the server handed through when the connect task succeeds; onTunnel passes it to
     * onConnected.
     */
    ServerInfo config;
    long startTime;
    /**
     * Set by stop and cleared by connect. While it is true, a tunnel-down report on a connected
     * state is not a failure.
     */
    boolean stopping;

    public static synchronized VpnManager getInstance(Context ctx) {
        // Keeps the application context, so the receiver and handler do not hold on to a screen.
        if (instance == null) instance = new VpnManager(ctx.getApplicationContext());
        return instance;
    }

    VpnManager(Context ctx) {
        context = ctx;
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                onTunnel(i.getBooleanExtra("connected", false));
            }
        };
        IntentFilter f = new IntentFilter(SignalService.ACTION_STATE);
        // From API 33 a runtime receiver must declare its export flag; not exported keeps out
        // broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= 33) ctx.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
        else ctx.registerReceiver(r, f);
    }

    public boolean isConnected() {
        return currentState == ConnectState.CONNECTED;
    }

    public boolean isConnecting() {
        return currentState == ConnectState.CONNECTING;
    }

    public void connect() {
        // A second connect while one is running or up is ignored.
        if (isConnecting() || isConnected()) return;
        if (!AppState.isNetworkReady(context)) {
            setState(ConnectState.NET_ERROR);
            return;
        }
        // A non-null intent means VPN permission is not granted yet. The callbacks get
        // onPrepareVpn, and connect must be called again afterwards.
        if (VpnService.prepare(context) != null) {
            each(VpnCallback::onPrepareVpn);
            return;
        }
        // An automatic pick is redone on every connect, so it follows fresh pings. A user pick
        // (selectType 1) is kept unless there is none.
        if (selectType == 0 || selectedServer == null) {
            ServerInfo s = AppState.selectServer(serverList, Analytics.isVip(context));
            if (s == null) {
                each(VpnCallback::onServicesInvalid);
                return;
            }
            selectServer(s); // the screen shows the server that is connected, not an earlier pick
        }
        // Captured as final, so the task hands over this server even if selectedServer changes
        // meanwhile.
        final ServerInfo server = selectedServer;
        fastConnect = selectType == 0;
        stopping = false;
        // elapsedRealtime ignores wall-clock changes. A start at 100000 with the tunnel up at
        // 103500 gives connectTime 3500 ms.
        startTime = SystemClock.elapsedRealtime();
        connectTime = -1;
        each(VpnCallback::onConnectStart);
        setState(ConnectState.CONNECTING);
        // The task only returns the server; starting the tunnel is left to StartVpnListener.
        BaseTask task = new BaseTask() {
            @Override
            public Object doingBackground() {
                return server;
            }
        };
        task.setListener(new StartVpnListener(this, new ConnectCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only records the server; the connected state waits for the tunnel broadcast in
                // onTunnel.
                config = (ServerInfo) o;
            }

            @Override
            public void onError() {
                failed();
            }
        }));
        task.exect();
    }

    /** A user stop: the state becomes DISCONNECT once the tunnel is down. */
    public void disconnect() {
        connectTime = -1;
        // Callbacks disable the button until the stop finishes; ConnectStateTask is the listener
        // that gets the stop's result.
        each(c -> c.onButtonEnabled(false));
        stop(new ConnectStateTask(this, ConnectState.DISCONNECT));
    }

    /** Stops the tunnel in the background; the state is left to the listener. */
    public void stop(BaseTask.OnTaskListener listener) {
        // Set before the task runs, so the tunnel-down broadcast it causes is not counted as a
        // failure.
        stopping = true;
        BaseTask task = new BaseTask() {
            @Override
            public Object doingBackground() {
                SignalHelper.getInstance().stopVpn(context);
                return Boolean.TRUE;
            }
        };
        task.setListener(listener);
        task.exect();
    }

    public void setState(final ConnectState state) {
        // Written at once on the calling thread, while the callbacks may run later through ui.
        currentState = state;
        ui(() -> {
            for (VpnCallback c : callbacks) {
                c.onStateChanged(state);
                if (state == ConnectState.IDLE) c.onIdle();
                else if (state == ConnectState.CONNECTING) c.onConnecting();
                else if (state == ConnectState.DISCONNECT) c.onDisconnected();
            }
            // Runs after every change, so AppService and the speed notification follow the
            // connected state in and out.
            ServiceHelper.connectVpn(context, false);
        });
    }

    public void selectServer(ServerInfo server) {
        selectedServer = server;
        // Posted, so listeners hear of the pick after the current call finishes, even on the main
        // thread.
        handler.post(new ConnectRunnable());
    }

    public int indexOfCallback(VpnCallback cb) {
        for (int i = 0; i < callbacks.size(); i++) {
            // Compares by identity, so an equal but different callback object is not found.
            if (callbacks.get(i) == cb) return i;
        }
        return -1;
    }

    /** The server the connect task prepared. */
    public ServerInfo getConfig() {
        return config;
    }

    /** The SignalService config: server address, session name and the apps kept out of the VPN. */
    public Bundle createVpnConfig(ServerInfo server) {
        Bundle b = new Bundle();
        b.putString("address", server.address);
        b.putString("session", server.serverId);
        Set<String> apps = PreferUtil.getSet(context, "disable_app_list", "disable_app_list");
        // A missing set gives an empty list, so every app goes through the VPN.
        b.putStringArrayList("disallowed", apps == null ? new ArrayList<>() : new ArrayList<>(apps));
        return b;
    }

    void onTunnel(boolean up) {
        // An up report counts only while CONNECTING, so a repeated up broadcast does nothing.
        if (up && isConnecting()) {
            connectTime = SystemClock.elapsedRealtime() - startTime;
            final ServerInfo s = config;
            // With no listeners the state is set here; otherwise the state stays CONNECTING in
            // this method and the callbacks get onConnected.
            if (callbacks.isEmpty()) setState(ConnectState.CONNECTED);
            else each(c -> c.onConnected(s));
            failCount = 0;
            refreshing = false;
        } else if (!up && (isConnecting() || isConnected() && !stopping)) {
            failed();
        }
    }

    void failed() {
        // failCount grows with each failure until a success resets it, and refreshing stays true
        // until then.
        failCount++;
        refreshing = true;
        setState(ConnectState.FAIL);
    }

    void each(final Consumer<VpnCallback> f) {
        ui(() -> {
            for (VpnCallback c : callbacks) f.accept(c);
        });
    }

    void ui(Runnable r) {
        // Runs at once on the main thread, keeping the caller's order; other threads post it.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    /** Announces selectedServer, picked automatically. */
    public class ConnectRunnable implements Runnable {
        @Override
        public void run() {
            each(c -> c.onServerSelected(selectedServer));
        }
    }

    /** Announces selectedServer, picked by the user. */
    public class ServerSelectTask implements Runnable {
        @Override
        public void run() {
            // Marks the pick as the user's, so connect will not replace it; selectedServer must
            // already be set when this runs.
            selectType = 1;
            each(c -> c.onServerSelected(selectedServer));
        }
    }

    /** Task listener with nothing to do by default. */
    public class ConnectCallback implements BaseTask.OnTaskListener {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess(Object o) {
        }

        // a failed stop gives the button back
        @Override
        public void onError() {
            // Posted, so the button is enabled on the main thread after the current work.
            handler.post(new ConnectStateUpdate());
        }
    }

    /** Posted once a state change is done: the button works again. */
    public class ConnectStateUpdate implements Runnable {
        @Override
        public void run() {
            each(c -> c.onButtonEnabled(true));
        }
    }
}
