/*
 * Runnable that takes the ServicesActivity's mRefreshLayout out of its refreshing state by calling
 * setRefreshing(false) when run.
 */
package app.ui;

import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;

public class StopRefreshTask implements Runnable {
    public final ServicesActivity activity;

    public StopRefreshTask(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshLayout.setRefreshing(false);
    }
}
