// Stand-in for AppCompatActivity: a platform Activity with the back dispatcher, fragment manager and process lifecycle reports.
package d;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

import p0.j_2;
import r0.r_2;

public class h_2 extends Activity {
    // The default back action finishes the activity; it never calls the overridden onBackPressed()
    public final OnBackPressedDispatcher e = new OnBackPressedDispatcher(this::finish);

    public j_2 q() {
        // This returns a new j_2 on every call, unlike AppCompatActivity, which keeps one fragment
        // manager per activity.
        return new j_2(getFragmentManager());
    }

    @Override
    protected void onStart() {
        super.onStart();
        r_2.i.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        r_2.i.activityStopped();
    }
}
