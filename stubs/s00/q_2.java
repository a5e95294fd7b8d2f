// Stand-in for Kotlin's kotlin.jvm.functions.Function3 under its shortened name.
package s00;

public interface q_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
