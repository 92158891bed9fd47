// Stand-in for androidx.versionedparcelable.ParcelImpl (AAR not on Maven's class path): only the members this app uses.
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a VersionedParcelable inside a Bundle within one process. Writing it to a Parcel is not
 * supported: the versioned-parcel serializer is not part of this stand-in.
 */
public class ParcelImpl implements Parcelable {
    private final VersionedParcelable mParcel;

    public ParcelImpl(VersionedParcelable parcel) {
        mParcel = parcel;
    }

    @SuppressWarnings("unchecked")
    public <T extends VersionedParcelable> T getVersionedParcel() {
        return (T) mParcel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("ParcelImpl stand-in cannot be written to a Parcel");
    }
}
