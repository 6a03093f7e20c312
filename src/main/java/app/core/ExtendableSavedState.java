/*
 * Saves view state plus one Bundle per string key across a Parcel. The parcel constructor reads
 * back exactly what writeToParcel writes, in the same order, so the two must change together.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extension of {@link BaseSavedState} that also keeps a {@link Bundle} for each string key.
 */
public final class ExtendableSavedState extends BaseSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new SavedStateCreator(5);

  public final ArrayMapStore states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new ArrayMapStore(0);
  }

  public ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // Layout after the superclass state: an int count, then that many keys as a string array, then
    // the same number of Bundles as a typed array.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    this.states = new ArrayMapStore(size);
    // Keys and bundles pair by index, so keys[i] is stored with states[i]; a count of 0 leaves the
    // map empty.
    for (int i = 0; i < size; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    int size = states.count;
    dest.writeInt(size);
    String[] keys = new String[size];
    Bundle[] states = new Bundle[size];
    // Copies the map into parallel arrays in keyAt and valueAt order, which the reader pairs back
    // by index.
    for (int i = 0; i < size; i++) {
      keys[i] = (String) this.states.keyAt(i);
      states[i] = (Bundle) this.states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }
}
