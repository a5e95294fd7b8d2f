// Stand-in for kotlin.coroutines.Continuation under its shortened name.
package m00;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
}
