// Stand-in for AndroidX DefaultItemAnimator: the list stand-in does not animate item changes.
package v0;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
