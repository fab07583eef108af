// Stand-in for AndroidX FragmentPagerAdapter: supplies the pager's pages as platform fragments.
package p0;

import android.app.Fragment;

public class q_2 {
    public final j_2 mFragmentManager;

    public q_2(j_2 fm) {
        mFragmentManager = fm;
    }

    /**
     * Both methods are abstract in AndroidX, but here a subclass that overrides neither gets 0
     * pages and null items.
     */
    public int getCount() {
        return 0;
    }

    public Fragment getItem(int position) {
        return null;
    }
}
