// Stand-in for AndroidX DrawerLayout: children with a LEFT/RIGHT (or START/END) layout_gravity slide in over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Params extends ViewGroup.LayoutParams {
        public int gravity;
        public boolean open;

        public Params(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public Params(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    int side(View child) {
        return Gravity.getAbsoluteGravity(((Params) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawer(View child) {
        return side(child) == Gravity.LEFT || side(child) == Gravity.RIGHT;
    }

    // findDrawerWithGravity: the drawer on the side that the (relative) gravity resolves to
    public View e(int gravity) {
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(child) == g) return child;
        }
        return null;
    }

    public static String j(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    /**
     * Any view slides here, whereas AndroidX throws IllegalArgumentException when the view is not
     * a sliding drawer.
     */
    public void p(View drawer, boolean animate) {
        slide(drawer, true, animate);
    }

    public void b(int gravity) {
        View drawer = e(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + j(gravity));
        slide(drawer, false, true);
    }

    /**
     * True from the moment a slide starts, whereas AndroidX reports open only once the drawer has
     * fully settled open.
     */
    public boolean m(View drawer) {
        return ((Params) drawer.getLayoutParams()).open;
    }

    void slide(View drawer, boolean open, boolean animate) {
        ((Params) drawer.getLayoutParams()).open = open;
        float away = side(drawer) == Gravity.LEFT ? -drawer.getWidth() : drawer.getWidth();
        drawer.animate().cancel();
        if (open && drawer.getVisibility() != VISIBLE) {
            drawer.setTranslationX(away);
            drawer.setVisibility(VISIBLE);
        }
        Runnable end = () -> drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (animate) {
            drawer.animate().translationX(open ? 0 : away).setDuration(250).withEndAction(end);
        } else {
            drawer.setTranslationX(open ? 0 : away);
            end.run();
        }
    }

    @Override
    public void onViewAdded(View child) {
        if (isDrawer(child)) child.setVisibility(INVISIBLE);
    }

    // A touch beside an open drawer closes it
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Closes on the down touch anywhere beside the drawer. AndroidX closes on the release of a
        // tap on the content and also lets drawers be dragged in from the edge.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (isDrawer(c) && m(c) && (ev.getX() < c.getLeft() || ev.getX() >= c.getRight())) {
                slide(c, false, true);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Any measure spec is taken as a size, whereas AndroidX throws unless both specs are
        // EXACTLY.
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        int ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.measure(isDrawer(c) ? getChildMeasureSpec(ws, 0, c.getLayoutParams().width) : ws, hs);
        }
    }

    // Content fills the view; a drawer sits at its open place and is moved off-screen by translation while closed
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int x = side(c) == Gravity.RIGHT ? r - l - c.getMeasuredWidth() : 0;
            c.layout(x, 0, x + c.getMeasuredWidth(), c.getMeasuredHeight());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new Params(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new Params(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new Params(new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof Params;
    }
}
