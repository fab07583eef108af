// Stand-in for AndroidX FragmentManager: wraps the activity's platform FragmentManager.
package p0;

import android.app.FragmentManager;

public class j_2 {
    public final FragmentManager fm;

    public j_2(FragmentManager fm) {
        this.fm = fm;
    }
}
