// Stand-in for androidx.lifecycle.LifecycleObserver under its shortened name (a marker; App implements it).
package androidx.lifecycle;

public interface m_2 extends LifecycleObserver {
}
