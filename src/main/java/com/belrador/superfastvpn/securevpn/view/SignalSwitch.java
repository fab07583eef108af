/*
 * Switch whose toggle, which the platform calls on a tap, reports the requested state to one
 * listener. The state is worked out before any change because toggle flips isChecked. An unchecked
 * switch with changes ignored stays unchecked and the listener gets true; with changes allowed it
 * becomes checked and the listener also gets true.
 */
package com.belrador.superfastvpn.securevpn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Switch that reports a tap with the state asked for. While checked changes are ignored the tap
 * leaves the switch as it is, and the listener sets it.
 */
public class SignalSwitch extends Switch {
    public interface OnSignalSwitchClickListener {
        void onSwitchClick(boolean isChecked);
    }

    public boolean ignoreCheckedChange;
    public OnSignalSwitchClickListener listener;

    public SignalSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIgnoreCheckedChange(boolean ignore) {
        ignoreCheckedChange = ignore;
    }

    public void setOnSignalSwitchClickListener(OnSignalSwitchClickListener l) {
        listener = l;
    }

    @Override
    public void toggle() {
        boolean wanted = !isChecked();
        if (!ignoreCheckedChange) {
            super.toggle();
        }
        if (listener != null) {
            listener.onSwitchClick(wanted);
        }
    }
}
