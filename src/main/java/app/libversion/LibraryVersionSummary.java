/*
 * Formats library entries as space-separated name/version text; its own set is formatted once at
 * construction, while the adapter's set is read again on every describe call, so entries added to
 * it later still appear.
 */
package app.libversion;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionSummary implements VersionInfo {
    public final String libraries;
    public final ServiceAdapter source;

    public LibraryVersionSummary(Set<LibraryVersionEntry> set, ServiceAdapter discoveredService) {
        this.libraries = formatLibraries(set);
        this.source = discoveredService;
    }

    /**
     * For entries a 1.0 and b 2.0 this gives "a/1.0 b/2.0" in the set's iteration order; an empty
     * set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersionEntry> set) {
        StringBuilder status = new StringBuilder();
        Iterator<LibraryVersionEntry> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionEntry libraryVersion = it.next();
            status.append(libraryVersion.libraryName());
            status.append('/');
            status.append(libraryVersion.version());
            if (it.hasNext()) {
                status.append(' ');
            }
        }
        return status.toString();
    }

    @Override
    public String describe() {
        // Skipping an empty adapter set avoids a trailing space after the fixed text.
        if (this.source.getUnmodifiableSet().isEmpty()) {
            return this.libraries;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(this.libraries);
        builder.append(' ');
        builder.append(formatLibraries(this.source.getUnmodifiableSet()));
        return builder.toString();
    }
}
