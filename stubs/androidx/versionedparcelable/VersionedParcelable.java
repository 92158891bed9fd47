// Stand-in for androidx.versionedparcelable.VersionedParcelable (AAR not on Maven's class path): a marker interface.
package androidx.versionedparcelable;

public interface VersionedParcelable {
}
