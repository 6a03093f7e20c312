/*
 * Holds a scheme type and an array of SchemeData entries, kept in the order set by this object's
 * own compare. It is Parcelable: writeToParcel writes the scheme type and then the typed array,
 * and the Parcel constructor reads them back in that order. Equality compares the scheme type and
 * the array contents, and hashCode caches its result.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new IndexedCreator(26);
    /**
     * Zero means not yet computed, so a hash that really is 0 is recomputed on every call.
     */
    public int cachedHash;
    public final String schemeType;
    public final SchemeData[] schemeDatas;
    public final int schemeCount;

    public DrmInitData(Parcel parcel) {
        this.schemeType = parcel.readString();
        SchemeData[] schemeDataArr = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        String tag = DebugTags.TAG;
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
    }

    public final DrmInitData withSchemeType(String str) {
        // Returns this when the type is unchanged; otherwise the new object shares the same array
        // without cloning.
        return Objects.equals(this.schemeType, str) ? this : new DrmInitData(str, false, this.schemeDatas);
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        SchemeData first = (SchemeData) o1;
        SchemeData second = (SchemeData) o2;
        // If the first uuid is the default, the result is 1 unless the second is also the default,
        // which gives 0; otherwise UUID.compareTo decides.
        UUID uuid = SchemeUuids.DEFAULT;
        UUID firstUuid = first.uuid;
        // entries with the shared uuid sort after all others
        return uuid.equals(firstUuid) ? !uuid.equals(second.uuid) ? 1 : 0 : firstUuid.compareTo(second.uuid);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DrmInitData.class != obj.getClass()) {
            return false;
        }
        DrmInitData drmInitData = (DrmInitData) obj;
        return Objects.equals(this.schemeType, drmInitData.schemeType) && Arrays.equals(this.schemeDatas, drmInitData.schemeDatas);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.cachedHash;
        if (i == 0) {
            String str = this.schemeType;
            i = ((str == null ? 0 : str.hashCode()) * 31) + Arrays.hashCode(this.schemeDatas);
            this.cachedHash = i;
        }
        return i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }

    public DrmInitData(String str, boolean z, SchemeData... schemeDataArr) {
        this.schemeType = str;
        // When z is true the caller's array is cloned, so the in-place sort below leaves the
        // caller's order alone; when z is false the caller's own array is sorted and kept.
        if (z) {
            schemeDataArr = (SchemeData[]) schemeDataArr.clone();
        }
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
        Arrays.sort(schemeDataArr, this);
    }
}
