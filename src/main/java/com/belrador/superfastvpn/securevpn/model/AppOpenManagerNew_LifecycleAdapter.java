/*
 * Routes lifecycle events to AppOpenManagerNew: calls made for ON_ANY observers return at once,
 * ON_START runs onStart, and other events do nothing.
 */
package com.belrador.superfastvpn.securevpn.model;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManagerNew
            mReceiver;

    public AppOpenManagerNew_LifecycleAdapter(
            AppOpenManagerNew receiver) {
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
            // With a logger, onStart runs only if approveCall accepts the name and call type,
            // which keeps it from running twice for one event; without a logger it runs directly.
            if (!hasLogger || logger.approveCall(
                    "onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
