// Stand-in for the ad SDK app-open ad manager: a load answers later through the jk callback.
package u3;

import android.os.RemoteException;

import q2.FullScreenAd;

public class sr {
    jk listener;

    public void e1(gq orientation) throws RemoteException {
    }

    public void C1(jk l) throws RemoteException {
        listener = l;
    }

    public void X(Object request) throws RemoteException {
        jk l = listener;
        FullScreenAd.post(() -> {
            if (FullScreenAd.noId(l.unitId)) l.callback.a(new q2.m_2(3));
            else l.callback.b(new s2.a_2());
        });
    }
}
