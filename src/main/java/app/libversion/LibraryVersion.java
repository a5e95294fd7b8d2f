/*
 * Immutable name/version pair implementing LibraryVersionEntry, with value equality against any
 * entry and a debug string form. The constructor rejects null for either field, so the accessors,
 * equals and hashCode can dereference both fields without further checks.
 */
package app.libversion;

import app.camera.support.StringBuilders;
import app.camera.support.ToStringHelper;

public final class LibraryVersion extends LibraryVersionEntry {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked before the version, so when both are null the exception reports
        // libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public String libraryName() {
        return this.libraryName;
    }

    @Override
    public String version() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        // Equality goes through the LibraryVersionEntry accessors rather than this class, so an
        // instance equals any other entry type that returns the same name and version.
        if (!(obj instanceof LibraryVersionEntry)) {
            return false;
        }
        LibraryVersionEntry libraryVersion = (LibraryVersionEntry) obj;
        if (!(this.libraryName.equals(libraryVersion.libraryName()) && this.version.equals(libraryVersion.version()))) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the name hash with the constant before XORing in the version hash, so swapping the
        // two strings usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return ToStringHelper.finish(sb, this.version, "}");
    }
}
