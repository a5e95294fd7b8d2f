package app.auth;

import com.ralrotec.model.exception.ApplicationException;

import java.util.Objects;

/**
 * Result is a class that encapsulates a success or a failure.
 *
 */
public abstract sealed class Result2<T> permits Result2.Success, Result2.Error {

  /**
   * Public constructor; Success and Error are the only subclasses.
   */
  public Result2() {
  }

  /**
   * Class that encapsulates a successful result.
   *
   * @param <T> a type of the data
   */
  public static final class Success<T> extends Result2<T> {

    public final T data;

    /**
     * Ctor.
     *
     * @param data a data
     */
    public Success(T data) {
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Success)) {
        return false;
      }
      Success<?> other = (Success<?>) o;
      // Equal when the data are equal; two null data also count as equal.
      return Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
      // Null data hashes to 0, which agrees with equals treating two nulls as equal.
      return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
      // Prints, for example, Success(data=42).
      return "Success(data=" + data + ')';
    }
  }

  /**
   * Class that encapsulates an error.
   */
  public static final class Error extends Result2 {

    public final ApplicationException exception;

    /**
     * Ctor.
     *
     * @param exception an exception
     */
    public Error(ApplicationException exception) {
      this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Error)) {
        return false;
      }
      Error other = (Error) o;
      // Equality follows the exception's own equals.
      return Objects.equals(exception, other.exception);
    }

    @Override
    public int hashCode() {
      return exception.hashCode();
    }

    @Override
    public String toString() {
      return "Error(exception=" + exception + ')';
    }
  }
}
