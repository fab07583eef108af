// Stand-in for AndroidX AbsSavedState: carries the super state of a saved state through a Parcel.
package m0;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class a_2 implements Parcelable {
    public final Parcelable a;

    protected a_2(Parcel source, ClassLoader loader) {
        Parcelable s = source.readParcelable(loader);
        // This falls back to the platform's AbsSavedState.EMPTY_STATE, where AndroidX uses its own
        // EMPTY_STATE.
        a = s != null ? s : AbsSavedState.EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(a, flags);
    }
}
