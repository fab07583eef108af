// Stand-in helper for the ad SDK's full-screen ads: a blank ad shown as a dialog with a Close button.
package q2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class FullScreenAd {
    // Events go to the callback set when they fire.
    public l_2 callback;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean noId(String unitId) {
        return unitId == null || unitId.isEmpty();
    }

    public void show(Activity activity) {
        post(() -> {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) callback.b(new a_2(1));
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(close, new ViewGroup.LayoutParams(-2, -2));
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.a();
            });
            dialog.show();
            if (callback != null) callback.c();
        });
    }
}
