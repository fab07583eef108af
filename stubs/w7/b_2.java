// Stand-in for a spotlight guide library's intro view: a decor-view overlay that dims the screen, outlines the target and shows a text.
package w7;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 extends FrameLayout {
    // Show/hide listener: has no callbacks
    public interface b_3 {
    }

    // K show once per usage id, M remove on touch, p fix overlay, I show the info text
    public boolean K, M, p, I;
    public u7.f_2 g = u7.f_2.CIRCLE;
    public v7.Target u;
    public u7.b_2 s = u7.b_2.MINIMUM;
    public u7.c_2 t = u7.c_2.CENTER;
    public int B = 10;
    final TextView info;
    final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    int delay;
    boolean clickTarget, dismissAnywhere;
    String usageId;
    s7.e_2 listener;
    u7.Shape shape;

    public b_2(Context context) {
        super(context);
        setWillNotDraw(false);
        info = new TextView(context);
        info.setTextColor(Color.WHITE);
        info.setPadding(32, 16, 32, 16);
        addView(info, new LayoutParams(-1, -2));
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(4);
        outline.setColor(Color.WHITE);
    }

    // The stand-in shows no icons beside the text
    public void setEnableRightIconView(boolean on) {
    }

    public void setEnableLeftIconView(boolean on) {
    }

    public void setFocusGravity(u7.c_2 gravity) {
        t = gravity;
    }

    public void setFocusType(u7.b_2 type) {
        s = type;
    }

    public void setDelay(int ms) {
        delay = ms;
    }

    public void setPerformClick(boolean on) {
        clickTarget = on;
    }

    public void setDismissOnTouch(boolean on) {
        dismissAnywhere = on;
    }

    public void setTextViewInfo(String text) {
        info.setText(text);
    }

    public void setShapeType(u7.f_2 type) {
        g = type;
    }

    public void setTarget(v7.Target target) {
        u = target;
    }

    public void setUsageId(String id) {
        usageId = id;
    }

    public void setOnShowHideListener(b_3 l) {
    }

    public void setListener(s7.e_2 l) {
        listener = l;
    }

    public void setShape(u7.Shape shape) {
        this.shape = shape;
    }

    // show: adds the overlay to the decor view after the delay (at once when showNow)
    public void a(Activity activity, boolean showNow) {
        SharedPreferences prefs = activity.getSharedPreferences("guide_views", 0);
        if (K && prefs.getBoolean(usageId, false)) return;
        info.setVisibility(I ? VISIBLE : GONE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) return;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, -1, -1);
            if (K) prefs.edit().putBoolean(usageId, true).apply();
        }, showNow ? 0 : delay);
    }

    RectF focus() {
        RectF f = new RectF();
        shape.a(this).computeBounds(f, true);
        return f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipOutPath(shape.a(this));
        canvas.drawColor(0xB0000000);
        canvas.restore();
        canvas.drawPath(shape.a(this), outline);
    }

    // The text goes below a target in the upper half, else above it
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF f = focus();
        info.setY(f.centerY() < (bottom - top) / 2f ? f.bottom + B : f.top - info.getHeight() - B);
    }

    // A tap on the focus (or anywhere, when so set) dismisses the guide; the target is clicked when so set
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return true;
        boolean hit = focus().contains(e.getX(), e.getY());
        if (hit && clickTarget) u.getView().performClick();
        if (hit || dismissAnywhere) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.a(usageId);
        }
        return true;
    }
}
