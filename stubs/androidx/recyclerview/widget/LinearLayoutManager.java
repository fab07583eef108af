// Stand-in for AndroidX LinearLayoutManager: the list stand-in always lays items out vertically in order.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
