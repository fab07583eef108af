// Stand-in for the guide library's Target: the view that the guide highlights.
package v7;

import android.view.View;

public interface Target {
    View getView();
}
