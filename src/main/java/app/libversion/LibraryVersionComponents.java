/*
 * Builds component definitions that register a LibraryVersionEntry, either from a fixed version
 * string or from a version computed from an Android Context when the component is created.
 */
package app.libversion;

import android.content.Context;

import com.ralrotec.data.network.data.repository.SwitchingConsumer;

import components.ComponentDefinition;
import components.Dependency;

public class LibraryVersionComponents {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static ComponentDefinition<?> create(String libraryName, String version) {
        // The entry is built here, so a null name or version fails while the component is being
        // defined, not when it is resolved.
        LibraryVersion libraryversion = new LibraryVersion(libraryName, version);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersionEntry.class);
        builder.kind = 1;
        builder.factory = new SwitchingConsumer(libraryversion, 0);
        return builder.build();
    }

    public static ComponentDefinition<?> createWithContext(String libraryName, VersionExtractor<Context> versionExtractor) {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersionEntry.class);
        builder.kind = 1;
        // Declaring Context as a dependency lets the container hand one to
        // LibraryVersionRegistrar; the name and version are only checked for null when that
        // factory runs.
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionRegistrar(libraryName, versionExtractor);
        return builder.build();
    }
}
