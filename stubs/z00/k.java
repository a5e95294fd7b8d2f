// Stand-in for kotlin.reflect.KProperty under its shortened name (the type of a Kotlin class's delegated
// properties array).
package z00;

public interface k<V> extends kotlin.reflect.KProperty<V> {
}
