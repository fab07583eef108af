// Stand-in for the guide library's Circle shape.
package u7;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import v7.Target;

public class a_2 extends Shape {
    public a_2(Target target, b_2 focus, c_2 gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public Path a(View overlay) {
        Rect r = bounds(overlay);
        float x = gravity == c_2.LEFT ? (r.left + r.centerX()) / 2f : gravity == c_2.RIGHT ? (r.right + r.centerX()) / 2f : r.centerX();
        float d = focus == b_2.MINIMUM ? Math.min(r.width(), r.height())
                : focus == b_2.ALL ? (float) Math.hypot(r.width(), r.height()) : Math.max(r.width(), r.height());
        Path p = new Path();
        p.addCircle(x, r.centerY(), d / 2 + padding, Path.Direction.CW);
        return p;
    }
}
