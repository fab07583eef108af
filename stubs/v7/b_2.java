// Stand-in for the guide library's ViewTarget.
package v7;

import android.view.View;

public class b_2 implements Target {
    final View view;

    public b_2(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
