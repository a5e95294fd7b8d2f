package inject;

/**
 * A lazily asked-for dependency, for the Java repositories that name it so (a Retrofit API built
 * on first use). Any javax.inject.Provider fits through a method reference: {@code provider::get}.
 */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
