package com.belrador.superfastvpn.securevpn.service;

import com.signallab.lib.SignalService;

/** The app's VPN service, run by SignalHelper.startVpn with VpnManager's config. */
public class ThunderService extends SignalService {
}
