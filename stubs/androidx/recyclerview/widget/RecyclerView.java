// Stand-in for AndroidX RecyclerView: a vertical scrolling list that creates and binds one holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    final LinearLayout items;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(-1, -2));
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static class AdapterDataObservable {
        RecyclerView view;

        // notifyChanged: every item is bound again
        public void b() {
            // Binds at once, whereas AndroidX only requests a new layout and binds during it.
            if (view != null) view.bindAll();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.a.view = null;
        adapter = a;
        holders.clear();
        items.removeAllViews();
        if (a != null) {
            a.a.view = this;
            bindAll();
        }
    }

    // The list is always laid out vertically
    public void setLayoutManager(LayoutManager layout) {
    }

    // Item changes are not animated
    public void setItemAnimator(ItemAnimator animator) {
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        int n = adapter.getItemCount();
        while (holders.size() > n) items.removeView(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < n; i++) {
            if (i == holders.size()) {
                // The view type is always 0 and every item keeps its own holder, whereas AndroidX
                // asks getItemViewType and recycles holders.
                ViewHolder h = adapter.onCreateViewHolder(items, 0);
                holders.add(h);
                items.addView(h.itemView);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }
}
