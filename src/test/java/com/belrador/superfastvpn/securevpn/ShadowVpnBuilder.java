/*
 * Takes over VpnService.Builder's calls to the device under Robolectric. Its lists are static, so
 * every builder in a test run shares them, and each establish call closes off one batch of
 * excluded packages.
 */
package com.belrador.superfastvpn.securevpn;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** The device's side of VpnService.Builder: records the excluded apps and hands out an interface. */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /**
     * Packages excluded since the last establish call.
     */
    public static List<String> disallowed = new ArrayList<>();
    /**
     * The batch handed over by the most recent establish, kept even when consent is missing and no
     * interface is returned.
     */
    public static List<String> lastDisallowed = new ArrayList<>();
    @RealObject VpnService.Builder real;

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String pkg) {
        disallowed.add(pkg);
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        lastDisallowed = disallowed;
        // A new list rather than clear(), so the batch just saved in lastDisallowed stays intact
        // and the next builder starts empty.
        disallowed = new ArrayList<>();
        if (VpnService.prepare(AppTest.app()) != null) return null; // consent revoked: no interface
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
