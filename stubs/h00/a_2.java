// Stand-in for javax.inject.Provider (the Dagger/JSR-330 provider) under its shortened name.
package h00;

public interface a_2<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
