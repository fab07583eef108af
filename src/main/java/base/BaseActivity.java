/*
 * Common base for the app's screens. onCreate sets the context fields before the superclass runs
 * and clears destroyed; onDestroy sets it again, so posted work can check whether the screen is
 * gone. A subclass opts in by overriding isMainPage or canRefresh, and the matching onInitialized
 * or loadServers is then posted to the handler. The other hooks do nothing here.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.belrador.superfastvpn.securevpn.R;

/**
 * Base of the app's screens: the shared context, main-thread handler and destroyed flag, and the
 * hooks a screen overrides (first start, server loading, ads).
 */
public abstract class BaseActivity extends d.h_2 {
    public Context context;
    public Context mContext;
    /**
     * Bound to the main looper, so posted hooks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so code that runs inside it can already use context.
        context = mContext = this;
        destroyed = false;
        super.onCreate(savedInstanceState);
        // Posted, so both run after the subclass's onCreate has built its views.
        if (isMainPage()) {
            handler.post(this::onInitialized);
        }
        if (canRefresh()) {
            handler.post(this::loadServers);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public void onInitialized() {
    }

    public boolean isMainPage() {
        return false;
    }

    public void loadServers() {
    }

    public boolean canRefresh() {
        return false;
    }

    public boolean isAdsEnabled() {
        return false;
    }

    public void refreshSetup() {
    }

    // The bar's back arrow, where the layout has one, acts as the back key.
    public void initCommonViews() {
        View back = findViewById(R.id.toolbar_back);
        // Layouts without this view are left as they are.
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public void showMessage(int resId, boolean longTime) {
        Toast.makeText(this, resId, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // Each screen loads its own banner; nothing to add here.
    public void loadBannerAd() {
    }
}
