// Stand-in for Material's CircularRevealWidget: a view that can draw a reveal overlay and clip.
package p4;

import android.graphics.drawable.Drawable;

public interface c_2 {
    // RevealInfo: c is the radius (Float.MAX_VALUE = no clip)
    class e_2 {
        public float c;
    }

    void setCircularRevealOverlayDrawable(Drawable drawable);

    e_2 getRevealInfo();

    void setRevealInfo(e_2 info);
}
