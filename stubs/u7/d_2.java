// Stand-in for the guide library's Rect shape: the target's bounds widened by the padding.
package u7;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import v7.Target;

public class d_2 extends Shape {
    public d_2(Target target, b_2 focus, c_2 gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public Path a(View overlay) {
        Rect r = bounds(overlay);
        r.inset(-padding, -padding);
        Path p = new Path();
        p.addRect(new RectF(r), Path.Direction.CW);
        return p;
    }
}
