// Stand-in for AppCompat AlertDialog: a platform AlertDialog built from AlertController.AlertParams.
package d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {
    public g_2(Context context) {
        super(context);
    }

    // Builder: b = message, c = positive button, a() = create
    public static class a_2 {
        public final AlertController.AlertParams a;

        public a_2(Context context) {
            a = new AlertController.AlertParams(context);
        }

        public a_2 b(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a.g = a.a.getText(textId);
            a.h = listener;
            return this;
        }

        // A button click calls its listener, then the dialog dismisses itself
        public g_2 a() {
            // Only the title, the message and the positive and negative buttons are copied, while
            // AppCompat's create() also applies the params' icon, neutral button, custom view,
            // cancelable flag and listeners.
            g_2 dialog = new g_2(a.a);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            if (a.g != null) dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            if (a.i != null) dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
