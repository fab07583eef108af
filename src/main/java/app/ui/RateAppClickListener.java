/*
 * Submit handler for a rating dialog. It saves rate_pref as true in the given preferences and
 * opens the app's store page when the rating held in RatingHolder is above 3. It then shows a
 * thank-you toast and closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.app.AppContext;

public class RateAppClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor prefsEditor;
    public final Context context;
    public final Dialog dialog;

    public RateAppClickListener(SharedPreferences.Editor prefsEditor, Context context, Dialog dialog) {
        this.prefsEditor = prefsEditor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        prefsEditor.putBoolean("rate_pref", true);
        // apply writes the change in the background, so the click does not wait for the disk
        // write.
        prefsEditor.apply();

        // The test is strictly greater than 3.0. With RatingHolder's default of 3.5 the store
        // opens even if the bar was never touched, while a rating of exactly 3 skips it.
        if (RatingHolder.rating > 3.0) {
            try {
                // context must be an Activity, or the casts in both branches throw
                // ClassCastException.
                String packageName = AppContext.instance.getPackageName();
                ((Activity) context).startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the same page is opened as a web address built
                // from the Activity's package name.
                StringBuilder stringBuilder = StringUtil.newBuilder("https://play.google.com/store/apps/details?id=");
                String urlLink = stringBuilder.append(((Activity) context).getPackageName()).toString();
                ((Activity) context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlLink)));
            }
        }

        Toast.makeText(context, "Thanks for Rating..", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
