// Stand-in for Kotlin's kotlin.jvm.functions.Function0 under its shortened name.
package s00;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
