// Stand-in for AndroidX SwipeRefreshLayout: pulling the top of the content down shows a spinner and calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    final ProgressBar spinner;
    final int size, slop;
    OnRefreshListener listener;
    boolean refreshing, pulling;
    float startY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (40 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        spinner.setTranslationZ(size);
        addView(spinner, size, size);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    // Shows or hides the spinner without calling the listener
    public void setRefreshing(boolean on) {
        refreshing = on;
        spinner.setTranslationY(size / 2f);
        spinner.setVisibility(on ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setColorSchemeResources(int... colorIds) {
        // Only the first color is used, whereas AndroidX cycles the spinner through all of them.
        if (colorIds.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorIds[0])));
    }

    View target() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != spinner) return getChildAt(i);
        return null;
    }

    protected boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled() || refreshing || canChildScrollUp()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
            pulling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - startY > slop) {
            pulling = true;
        }
        return pulling;
    }

    // The spinner follows half the pull; released below its own size it starts the refresh
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        float d = (e.getY() - startY) / 2;
        if (refreshing || action == MotionEvent.ACTION_DOWN) return true;
        if (action == MotionEvent.ACTION_MOVE) {
            spinner.setVisibility(d > 0 ? VISIBLE : GONE);
            spinner.setTranslationY(Math.min(d, 2 * size) - size);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // The halved pull must pass 40 dp here, whereas AndroidX's default trigger distance is
            // 64 dp.
            boolean go = action == MotionEvent.ACTION_UP && d > size;
            setRefreshing(go);
            if (go && listener != null) listener.onRefresh();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        View t = target();
        if (t != null) t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        int s = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        spinner.measure(s, s);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v = target();
        if (v != null) v.layout(0, 0, r - l, b - t);
        int x = (r - l - size) / 2;
        spinner.layout(x, 0, x + size, size);
    }
}
