/*
 * Component factory that asks the container for a Context, passes it to the stored extractor and
 * wraps the stored name with the result in a LibraryVersion; a null result or name throws
 * NullPointerException at that point.
 */
package app.libversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor<Context> extractor;

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
        this.libraryName = libraryName;
        this.extractor = versionExtractor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new LibraryVersion(this.libraryName, this.extractor.extract((Context) componentContainer.get(Context.class)));
    }
}
