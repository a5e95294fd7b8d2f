// Stand-in for RxJava 2's io.reactivex.internal.functions.Functions under its shortened name: c = EMPTY_ACTION,
// d = emptyConsumer(), e = ON_ERROR_MISSING; a_3 = Array2Func, j_2 = EqualsPredicate, l_2 = JustValue.
package nz;

import java.util.concurrent.Callable;

import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class a_2 {
    private a_2() {
    }

    /** EMPTY_ACTION */
    public static final io.reactivex.functions.Action c = () -> Functions.EMPTY_ACTION.run();

    /** emptyConsumer() */
    public static final io.reactivex.functions.Consumer<Object> d = value -> Functions.emptyConsumer().accept(value);

    /** ON_ERROR_MISSING */
    public static final io.reactivex.functions.Consumer<Throwable> e = error -> Functions.ON_ERROR_MISSING.accept(error);

    /** Array2Func: a two-argument function applied to an array of two values. */
    public static final class a_3<T1, T2, R> implements io.reactivex.functions.Function<Object[], R> {
        private final BiFunction<? super T1, ? super T2, ? extends R> function;

        public a_3(BiFunction<? super T1, ? super T2, ? extends R> function) {
            this.function = function;
        }

        @Override
        @SuppressWarnings("unchecked")
        public R apply(Object[] values) throws Exception {
            if (values.length != 2) {
                throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
            }
            return function.apply((T1) values[0], (T2) values[1]);
        }
    }

    /** EqualsPredicate: true for values equal to the given one. */
    public static final class j_2<T> implements io.reactivex.functions.Predicate<T> {
        private final T value;

        public j_2(T value) {
            this.value = value;
        }

        @Override
        public boolean test(T other) {
            return ObjectHelper.equals(other, value);
        }
    }

    /** JustValue: a function and callable that always give the given value. */
    public static final class l_2<T, U> implements Callable<U>, io.reactivex.functions.Function<T, U> {
        private final U value;

        public l_2(U value) {
            this.value = value;
        }

        @Override
        public U call() {
            return value;
        }

        @Override
        public U apply(T ignored) {
            return value;
        }
    }
}
