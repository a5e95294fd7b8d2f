// Stand-in for kotlinx.coroutines.CoroutineDispatcher under its shortened name.
package kotlinx.coroutines;

public abstract class b_2 extends CoroutineDispatcher {
}
