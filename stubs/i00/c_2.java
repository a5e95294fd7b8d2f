// Stand-in for kotlin.Lazy under its shortened name.
package i00;

public interface c_2<T> extends kotlin.Lazy<T> {
}
