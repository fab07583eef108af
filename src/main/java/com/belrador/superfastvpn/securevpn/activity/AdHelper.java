/*
 * Holds the reset hook called when leaving a screen; it does nothing.
 */
package com.belrador.superfastvpn.securevpn.activity;

/**
 * Called before leaving a screen. No ad-flow state outlives a screen yet, and the interstitial
 * counters must keep counting across screens, so there is nothing to clear.
 */
public class AdHelper {
    public static void reset() {
    }
}
