// Stand-in for the guide library's shape base: the focus shape drawn around the target in overlay coordinates.
package u7;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import v7.Target;

public abstract class Shape {
    public final Target target;
    public final b_2 focus;
    public final c_2 gravity;
    public final int padding;

    protected Shape(Target target, b_2 focus, c_2 gravity, int padding) {
        this.target = target;
        this.focus = focus;
        this.gravity = gravity;
        this.padding = padding;
    }

    public abstract Path a(View overlay);

    protected Rect bounds(View overlay) {
        int[] o = new int[2], v = new int[2];
        View view = target.getView();
        overlay.getLocationInWindow(o);
        view.getLocationInWindow(v);
        int x = v[0] - o[0], y = v[1] - o[1];
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }
}
