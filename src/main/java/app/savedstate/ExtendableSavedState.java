/*
 * Parcelable saved state that carries, besides what its superclass handles, a map from string keys
 * to Bundles. writeToParcel writes field a first, then the entry count, then all keys, then all
 * Bundles. The private constructor lets the superclass read its part first, then reads the count
 * and both arrays in that same order. The two methods must therefore change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import app.util.StringUtil;

public class ExtendableSavedState extends m0.a_2 {
    public final SimpleArrayMap<String, Bundle> childStates;
    /**
     * Both createFromParcel forms go through the private constructor; the form without a loader
     * passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public Object[] newArray(int i) {
            return new ExtendableSavedState[i];
        }

        @Override
        public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }
    };

    private ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] states = new Bundle[count];
        parcel.readTypedArray(states, Bundle.CREATOR);
        // Entries pair up by index. Count 2 with keys ["x","y"] and Bundles [b1,b2] rebuilds
        // {x=b1, y=b2}, and a count of 0 gives an empty map.
        this.childStates = new SimpleArrayMap<>(count);
        for (int index = 0; index < count; index++) {
            this.childStates.put(keys[index], states[index]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.a, flags);
        int n = this.childStates.size();
        parcel.writeInt(n);

        String[] keys = new String[n];
        Bundle[] states = new Bundle[n];
        // Key and value are copied at the same index, so position i of both arrays describes one
        // entry, as the constructor expects.
        for (int index = 0; index < n; index++) {
            keys[index] = this.childStates.keyAt(index);
            states[index] = this.childStates.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtil.newBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart even when their maps print the same.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.childStates);
        builder.append("}");
        return builder.toString();
    }
}
