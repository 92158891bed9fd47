/*
 * Stores a VersionedParcelable in a Bundle by wrapping it in ParcelImpl inside a nested Bundle
 * under the inner key "a", and reads it back the same way. writeToBundle and readFromBundle must
 * agree on that inner key and on the nesting, or reads return null.
 */
package parcelable;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public class ParcelableBundles {
    private ParcelableBundles() { }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static <T extends VersionedParcelable> T fromParcelable(Parcelable p) {
        // Only ParcelImpl wrappers are accepted. Anything else, including null, throws
        // IllegalArgumentException.
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        } else {
            return ((ParcelImpl) p).getVersionedParcel();
        }
    }
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static Parcelable toParcelable(VersionedParcelable v) {
        return new ParcelImpl(v);
    }

    @Nullable
    public static <T extends VersionedParcelable> T readFromBundle(@NonNull Bundle bundle,
            @NonNull String key) {
        // Any RuntimeException while reading returns null. This includes the
        // IllegalArgumentException from fromParcelable when the inner entry is missing or of the
        // wrong type.
        try {
            final Bundle versionedBundle = bundle.getParcelable(key);
            if (versionedBundle == null) {
                return null;
            }
            // The class loader is set before the inner getParcelable so that ParcelImpl can be
            // resolved during unparcelling.
            versionedBundle.setClassLoader(ParcelableBundles.class.getClassLoader());
            return fromParcelable(versionedBundle.getParcelable("a"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void writeToBundle(@NonNull Bundle bundle, @NonNull String key,
            @Nullable VersionedParcelable value) {
        // A null value writes nothing, so the key stays absent or keeps whatever was stored
        // earlier.
        if (value == null) {
            return;
        }
        Bundle versionedBundle = new Bundle();
        versionedBundle.putParcelable("a", toParcelable(value));
        bundle.putParcelable(key, versionedBundle);
    }
}
