// Stand-in for AndroidX ViewPager: one full-size page container per adapter fragment, side by side; a drag or fling changes page.
package androidx.viewpager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import p0.q_2;

public class ViewPager extends ViewGroup {
    // OnPageChangeListener: a = scrolled, b = scroll state (0 idle, 1 dragging, 2 settling), c = page selected
    public interface h_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    public List<h_2> T;
    int current;
    float downX, downY, lastX;
    boolean dragging;
    VelocityTracker tracker;
    ValueAnimator settle;
    final int slop, minFling;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        slop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    // Each page fragment is added through the activity's FragmentManager into its own container
    public void setAdapter(q_2 adapter) {
        // Every page fragment is created and committed at once. AndroidX keeps only the offscreen
        // limit, one page by default, on each side of the current one.
        removeAllViews();
        current = 0;
        FragmentTransaction ft = adapter.mFragmentManager.fm.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(generateViewId());
            addView(page);
            ft.add(page.getId(), adapter.getItem(i));
        }
        ft.commit();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (item != current) go(item);
    }

    /**
     * A move from setCurrentItem reports idle at its end without first reporting settling, which
     * AndroidX does.
     */
    void go(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        if (item != current) {
            current = item;
            if (T != null) for (h_2 l : T) l.c(item);
        }
        if (settle != null) settle.cancel();
        settle = ValueAnimator.ofInt(getScrollX(), item * getWidth()).setDuration(250);
        settle.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                state(0);
            }
        });
        settle.start();
    }

    void state(int s) {
        if (T != null) for (h_2 l : T) l.b(s);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        int w = getWidth();
        if (w == 0 || T == null) return;
        int px = x % w;
        for (h_2 l : T) l.a(x / w, px / (float) w, px);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(e.getX() - downX);
            // Takes the gesture even when a child could scroll sideways, and needs only dx above
            // dy. AndroidX leaves the gesture to such a child and needs dx above twice dy.
            if (dx > slop && dx > Math.abs(e.getY() - downY)) startDrag(e);
        }
        return dragging;
    }

    void startDrag(MotionEvent e) {
        dragging = true;
        lastX = e.getX();
        if (settle != null) settle.cancel();
        getParent().requestDisallowInterceptTouchEvent(true);
        state(1);
    }

    void track(MotionEvent e) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) startDrag(e);
                int max = (getChildCount() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - e.getX()))), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                float v = tracker.getXVelocity();
                tracker.recycle();
                tracker = null;
                if (!dragging) break;
                dragging = false;
                state(2);
                // AndroidX also requires a minimum drag distance before a fling turns the page.
                go(Math.abs(v) > minFling ? (v < 0 ? current + 1 : current - 1) : Math.round(getScrollX() / (float) Math.max(1, getWidth())));
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int ws = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(ws, hs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
        if (settle == null || !settle.isRunning()) scrollTo(current * w, 0);
    }
}
