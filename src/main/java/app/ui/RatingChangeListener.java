/*
 * Logs each rating bar change and copies the new rating into the static RatingHolder.rating, where
 * RateAppClickListener reads it.
 */
package app.ui;

import android.util.Log;
import android.widget.RatingBar;

import app.util.StringUtil;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Log.d("ssssss", StringUtil.newBuilder("===").append(ratingBar.getRating()).toString());
        RatingHolder.rating = rating;
    }
}
