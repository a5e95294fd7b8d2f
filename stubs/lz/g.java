// Stand-in for RxJava 2's io.reactivex.functions.Function5 under its shortened name (a = apply).
package lz;

public interface g extends io.reactivex.functions.Function5<Object, Object, Object, Object, Object, Object> {

    Object a(Object t1, Object t2, Object t3, Object t4, Object t5);

    @Override
    default Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
        return a(t1, t2, t3, t4, t5);
    }
}
