package com.belrador.superfastvpn.securevpn.model;

import r0.d_2;
import r0.e_2;
import r0.i_2;
import r0.n_2;

/**
 * Forwards only ON_START to onStart; onAny calls and other events are ignored, and with a logger,
 * onStart runs only if its check for "onStart" passes.
 */
public class AppOpenManagerNew_LifecycleAdapter implements d_2 {

    public final AppOpenManagerNew
            mReceiver;

    public AppOpenManagerNew_LifecycleAdapter(
            AppOpenManagerNew receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(
            i_2 owner, e_2.a_2 event,
            boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (!hasLogger || logger.a(
                    "onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
