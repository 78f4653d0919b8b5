/*
 * Wraps a map from string keys to string lists so it can be passed as a Parcelable. writeToParcel
 * writes the map, and CREATOR rebuilds the object through the Parcel constructor, which reads the
 * map back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class ParcelableMap implements Parcelable {
    public static final Parcelable.Creator<ParcelableMap> CREATOR = new Parcelable.Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel source) {
            return new ParcelableMap(source);
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
    private HashMap<String, List<String>> entries;

    /**
     * Leaves entries null; only the Parcel constructor assigns it.
     */
    public ParcelableMap() {
    }

    protected ParcelableMap(Parcel in) {
        // Reads the map in the form written by writeToParcel.
        this.entries = in.readHashMap(String.class.getClassLoader());
    }

    public HashMap<String, List<String>> getEntries() {
        return this.entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.entries);
    }
}
