/*
 * Tab bar whose child views are the tabs. setupTabs must run after the children exist. It gives
 * each child a click handler that records the index, recolors the tabs and, when hosted in
 * ServicesActivity, moves the pager to the same page. setSelectTextColor paints the chosen tab in
 * the selected color and the rest in the normal one, so every child must be a TextView.
 */
package com.belrador.superfastvpn.securevpn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;

/** Tab bar over the server pages: its children are the tabs; a tap selects the tab and turns the page. */
public class TabSelectView extends LinearLayout {
    public interface OnTabSelectListener {
    }

    public int selectedIndex;

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each lambda keeps its own index.
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                selectedIndex = index;
                setSelectTextColor(index);
                // Outside ServicesActivity a tap only changes the selection and the colors.
                if (getContext() instanceof ServicesActivity) {
                    ((ServicesActivity) getContext()).mViewPager.setCurrentItem(index);
                }
            });
        }
    }

    public void setSelectTextColor(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.color_tab_selected : R.color.color_tab_normal, null));
        }
    }
}
