/*
 * Builds the main screen's connect area and keeps it in step with VpnManager. The constructor
 * inflates the layout, wires the button and the refresh prompt, registers for connectivity
 * broadcasts and adds its VpnCallback. Every state or network change ends in refresh(), which
 * redraws the label, button, speeds and tips from VpnManager.currentState. While connected, a
 * one-second task turns the engine's byte counters into speeds. The first move into CONNECTED
 * opens ConnectInfoact once, and the success animation hands its end to a single current listener.
 */
package com.belrador.superfastvpn.securevpn.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.activity.ConnectInfoact;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.signallab.lib.SignalHelper;
import com.signallab.lib.utils.NetUtil;

import java.util.Locale;

import anim.AnimatorEndListener;
import helper.AppState;
import listener.VpnCallback;
import vpn.ConnectState;
import vpn.VpnManager;

/**
 * The main screen's connect area: button, status, country and speeds, the animations and the
 * fail, tip and server-refresh prompts. It follows the VPN state through its own callback.
 */
public class VpnStatusView extends LinearLayout {
    /**
     * Static, so the fields of the last view constructed are the ones every user of these names
     * reads and writes.
     */
    public static TextView countryText, uploadText, downloadText;
    // Set while ConnectInfoact is open
    public static boolean infoScreenOpen;

    public Context context;
    public Button connectButton;
    public TextView statusText;
    public LottieAnimationView lottieMain, lottieLight, lottieMoment;
    public AnimatorSet failAnimator;
    public Animator tipAnimator;
    public View failView, tipView, serverRefreshView;
    public BroadcastReceiver netStateReceiver;
    public ConnectState shownState;
    // The connect-success listener while its animation runs
    public AnimatorEndListener burstListener;
    /**
     * Counters from the previous tick; null means the next tick only records a baseline.
     */
    public long[] lastStat;
    public Handler speedHandler = new Handler(Looper.getMainLooper());

    public VpnCallback callback = new VpnCallback() {
        @Override
        public void onStateChanged(ConnectState state) {
            // Worked out before refresh() because refresh() overwrites shownState. CONNECTING
            // shown with CONNECTED arriving gives true; a repeated CONNECTED gives false.
            boolean entering = state == ConnectState.CONNECTED && shownState != ConnectState.CONNECTED;
            refresh();
            if (entering && !infoScreenOpen) {
                // Set before starting the screen so repeated CONNECTED reports do not open it
                // twice.
                infoScreenOpen = true;
                // The info screen reads the country from here.
                context.getSharedPreferences("mypref_server", Context.MODE_PRIVATE).edit()
                        .putString("s_country", countryText.getText().toString()).apply();
                context.startActivity(new Intent(context, ConnectInfoact.class));
            }
        }
    };

    // Upload and download in kb/s from the engine's byte counters, once a second
    public Runnable speedTask = new Runnable() {
        @Override
        public void run() {
            long[] stat = SignalHelper.getInstance().getStat();
            // Needs both counters and a previous sample. Upload rising from 1,048,576 to 1,150,976
            // bytes in one tick is 102,400 / 1024 = 100, shown as "100 kb/s"; a value of 5 is
            // padded to "05 kb/s".
            if (stat != null && stat.length > 1 && lastStat != null) {
                uploadText.setText(String.format(Locale.US, "%02d kb/s", (stat[0] - lastStat[0]) / 1024));
                downloadText.setText(String.format(Locale.US, "%02d kb/s", (stat[1] - lastStat[1]) / 1024));
            }
            lastStat = stat;
            // Reposts itself every second until refresh() or onDetachedFromWindow removes it.
            speedHandler.postDelayed(this, 1000);
        }
    };

    public VpnStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_vpn_status, this);
        countryText = findViewById(R.id.status_country);
        uploadText = findViewById(R.id.status_upload);
        downloadText = findViewById(R.id.status_download);
        statusText = findViewById(R.id.status_text);
        connectButton = findViewById(R.id.connect_button);
        lottieMain = findViewById(R.id.lottie_main);
        lottieLight = findViewById(R.id.lottie_light);
        lottieMoment = findViewById(R.id.lottie_moment);
        failView = findViewById(R.id.fail_view);
        tipView = findViewById(R.id.tip_view);
        serverRefreshView = findViewById(R.id.server_refresh);

        // Disconnect is left to the registered callbacks. A tap while CONNECTING does nothing, and
        // any other state starts a delayed connect through the main activity's instance.
        connectButton.setOnClickListener(v -> {
            if (VpnManager.currentState == ConnectState.CONNECTED) {
                for (VpnCallback c : VpnManager.getInstance(context).callbacks) {
                    c.onDisconnectClick();
                }
            } else if (VpnManager.currentState != ConnectState.CONNECTING) {
                MainActivity.instance.connectDelayed();
            }
        });
        // Hides the prompt first, then lets every callback reset its server choice.
        serverRefreshView.setOnClickListener(v -> {
            hideServerRefresh();
            for (VpnCallback c : VpnManager.getInstance(context).callbacks) {
                c.onServerReset();
            }
        });
        netStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refresh();
            }
        };
        // Any connectivity broadcast just redraws, since the label depends on whether the device
        // is online.
        context.registerReceiver(netStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        VpnManager.getInstance(context).callbacks.add(callback);
        // Draws once at construction, before any state callback arrives.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops state updates and speed ticks once the view leaves the window.
        VpnManager.getInstance(context).callbacks.remove(callback);
        speedHandler.removeCallbacks(speedTask);
    }

    public LottieAnimationView getMainLottie() {
        return lottieMain;
    }

    // Draws everything from the current state.
    public void refresh() {
        ConnectState state = VpnManager.currentState;
        boolean connected = state == ConnectState.CONNECTED;
        shownState = state;
        // Shares the connected flag with MainActivity as 1 or 0.
        MainActivity.timerStatus = connected ? 1 : 0;
        // "No network" only while offline; once back online a NET_ERROR left by connect() reads as idle.
        int label = !connected && !NetUtil.isNetConnected(context) ? ConnectState.NET_ERROR.ordinal()
                : state == ConnectState.NET_ERROR ? ConnectState.IDLE.ordinal() : state.ordinal();
        // The label is picked by ordinal, so vpn_states must hold one string per ConnectState in
        // declaration order. IDLE while offline shows the NET_ERROR string, while CONNECTED shows
        // its own string even when offline.
        statusText.setText(getResources().getStringArray(R.array.vpn_states)[label]);
        connectButton.setText(connected ? R.string.op_disconnect
                : state == ConnectState.CONNECTING ? R.string.op_connecting : R.string.op_connect);
        connectButton.setBackgroundResource(connected ? R.color.color_state_on
                : state == ConnectState.CONNECTING ? R.color.color_state_busy : R.color.color_state_off);
        if (!lottieMain.g()) {
            lottieMain.d.k();
        }
        // A success animation paused with the screen goes on, so its listener is still told.
        if (burstListener != null && !lottieMoment.g()) {
            lottieMoment.d.k();
        }
        // Removing first keeps a single tick chain running. Clearing lastStat makes the first tick
        // after a redraw record a baseline instead of computing a speed from a stale sample.
        speedHandler.removeCallbacks(speedTask);
        if (connected) {
            lastStat = null;
            speedHandler.post(speedTask);
        } else {
            uploadText.setText(R.string.label_speed_zero);
            downloadText.setText(R.string.label_speed_zero);
        }
        updateTips();
    }

    public void resetStatus() {
        if (failAnimator != null) {
            failAnimator.cancel();
        }
        showConnectRetry(false);
        hideServerRefresh();
        uploadText.setText(R.string.label_speed_zero);
        downloadText.setText(R.string.label_speed_zero);
    }

    // The server tip until the server icon was tapped; the retry hint after a failed connect.
    public void updateTips() {
        boolean tip = !AppState.isServerIconTapped(context);
        tipView.setVisibility(tip ? VISIBLE : GONE);
        if (tip) {
            // The pulse, which fades alpha from 1 to 0.4 and back every 800 ms without end, is
            // built once and reused.
            if (tipAnimator == null) {
                ObjectAnimator pulse = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 0.4f);
                pulse.setDuration(800L);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                tipAnimator = pulse;
            }
            if (!tipAnimator.isRunning()) {
                tipAnimator.start();
            }
        } else if (tipAnimator != null) {
            tipAnimator.cancel();
        }
        // The refresh prompt takes precedence: the retry hint shows only in FAIL while the prompt
        // is hidden.
        showConnectRetry(VpnManager.currentState == ConnectState.FAIL && serverRefreshView.getVisibility() != VISIBLE);
    }

    public void showConnectRetry(boolean show) {
        failView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showServerRefresh() {
        // The two prompts are never shown together.
        showConnectRetry(false);
        serverRefreshView.setVisibility(VISIBLE);
    }

    public void hideServerRefresh() {
        serverRefreshView.setVisibility(GONE);
    }

    // Plays the connect-success animation and hands its end to the listener, at once when it cannot play.
    public void setLottieMommentAndLight(final AnimatorEndListener listener) {
        // Without a window, or with animations disabled by the system, no end would come from the
        // animation, so the listener is told at once with a null animator.
        if (!isAttachedToWindow() || !ValueAnimator.areAnimatorsEnabled()) {
            listener.onAnimEnd(null);
            return;
        }
        // Only the latest listener is current. A newer call replaces it, and the check below drops
        // the end of a superseded play.
        burstListener = listener;
        lottieMoment.removeAllAnimatorListeners();
        lottieMoment.addAnimatorListener(new AnimatorEndListener() {
            @Override
            public void onAnimEnd(Animator animator) {
                if (burstListener == listener) {
                    // Cleared before the call so refresh() stops resuming the success animation
                    // and a repeated end is not reported.
                    burstListener = null;
                    listener.onAnimEnd(animator);
                }
            }
        });
        lottieMoment.playAnimation();
        lottieLight.playAnimation();
    }
}
