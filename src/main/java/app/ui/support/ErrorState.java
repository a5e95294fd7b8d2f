/*
 * Closed set of error states for the UI: a network failure that carries the raw NetworkException,
 * or a user-facing error that carries a mapped UserError. Each subclass is a value type over its
 * single field. It is equal to another instance of the same subclass with an equal field, hashes
 * that field and prints a short tagged form. Two reports of the same exception therefore produce
 * equal states.
 */
package app.ui.support;

import java.util.Objects;

import com.ralrotec.model.exception.NetworkException;
import com.ralrotec.ui.error.UserError;

import app.camera.support.StringBuilders;

public abstract class ErrorState {

    /**
     * Holds the exception exactly as reported, with no mapping applied.
     */
    public static final class NetworkErrorState extends ErrorState {
        public final NetworkException networkException;

        public NetworkErrorState(NetworkException networkException) {
            super();
            this.networkException = networkException;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NetworkErrorState)) {
                return false;
            }
            if (!Objects.equals(this.networkException, ((NetworkErrorState) obj).networkException)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With a null exception, equals still works through Objects.equals, but hashCode
            // throws NullPointerException.
            return this.networkException.hashCode();
        }

        @Override
        public String toString() {
            // Prints with the tag NetworkError, not the class name.
            StringBuilder builder = StringBuilders.of("NetworkError(networkException=");
            builder.append(this.networkException);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * ErrorChannel builds this for every exception that is not a NetworkException, after the
     * mapper has converted it.
     */
    public static final class UserErrorState extends ErrorState {
        public final UserError userError;

        public UserErrorState(UserError userError) {
            super();
            this.userError = userError;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserErrorState)) {
                return false;
            }
            if (!Objects.equals(this.userError, ((UserErrorState) obj).userError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same null rule applies: a null userError makes hashCode throw.
            return this.userError.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("UserError(userError=");
            builder.append(this.userError);
            builder.append(')');
            return builder.toString();
        }
    }

    public ErrorState() {
    }
}
