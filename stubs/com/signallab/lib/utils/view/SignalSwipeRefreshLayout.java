// Stand-in for the VPN library's pull-to-refresh layout: a pull starts only when the tracked list is at its top.
package com.signallab.lib.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SignalSwipeRefreshLayout extends SwipeRefreshLayout {
    public View scrollableChild;

    public SignalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollableChildView(View view) {
        scrollableChild = view;
    }

    @Override
    protected boolean canChildScrollUp() {
        return scrollableChild != null ? scrollableChild.canScrollVertically(-1) : super.canChildScrollUp();
    }
}
