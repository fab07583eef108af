/*
 * Routes lifecycle events to SplashOpenAds: calls made for ON_ANY observers return at once,
 * ON_START runs onMoveToForeground, and other events do nothing.
 */
package com.belrador.superfastvpn.securevpn.model;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SplashOpenAds_LifecycleAdapter implements GeneratedAdapter {

    public final SplashOpenAds
            mReceiver;

    public SplashOpenAds_LifecycleAdapter(
            SplashOpenAds receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(
            LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, onMoveToForeground runs only if approveCall accepts the name and call
            // type, so it does not run twice for one event; without a logger it runs directly.
            if (!hasLogger || logger.approveCall(
                    "onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}
