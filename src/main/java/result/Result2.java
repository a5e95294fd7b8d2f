/*
 * Result of a load: a shared Empty or Loading marker, a Failure holding an application exception,
 * or a Success holding a value.
 */
package result;

import com.ralrotec.model.exception.ApplicationException;

public abstract class Result2<T> {
    public Result2() {
    }

    public static final class Empty extends Result2 {
        /**
         * Shared marker instance; the constructor is public, so other Empty objects can still be
         * made.
         */
        public static final Result2.Empty INSTANCE = new Result2.Empty();

        public Empty() {
            super();
        }
    }

    public static final class Failure extends Result2 {
        /**
         * Holds the error as an ApplicationException, the same type ResponseMapper produces from a
         * throwable.
         */
        public final ApplicationException error;

        public Failure(ApplicationException error) {
            super();
            this.error = error;
        }
    }

    public static final class Loading extends Result2 {
        public static final Result2.Loading INSTANCE = new Result2.Loading();

        public Loading() {
            super();
        }
    }

    public static final class Success<T> extends Result2<T> {
        public final T value;

        public Success(T value) {
            super();
            this.value = value;
        }
    }
}
