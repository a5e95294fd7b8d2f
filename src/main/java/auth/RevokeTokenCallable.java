/*
 * Builds a token revocation request body only when call() runs. It rejects a null repository,
 * token or hint, and passes the repository's email field, read at call time, as the request's
 * first argument, ahead of the token and hint.
 */
package auth;

import com.ralrotec.data.network.data.RevokeTokenRequest;
import com.ralrotec.data.repository.auth.AuthRepositoryImpl;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
public final class RevokeTokenCallable implements Callable {
    public final AuthRepositoryImpl repository;
    public final String token;
    public final String tokenTypeHint;

    public RevokeTokenCallable(AuthRepositoryImpl repository, String token, String tokenTypeHint) {
        this.repository = repository;
        this.token = token;
        this.tokenTypeHint = tokenTypeHint;
    }

    @Override
    public final Object call() {
        AuthRepositoryImpl target = this.repository;
        String tokenValue = this.token;
        String hint = this.tokenTypeHint;
        Intrinsics.checkNotNullParameter(target, "");
        Intrinsics.checkNotNullParameter(tokenValue, "$token");
        Intrinsics.checkNotNullParameter(hint, "$tokenTypeHint");
        // The argument order differs from the constructor's: the repository's email comes first,
        // then the token, then the hint.
        return new RevokeTokenRequest(target.email, tokenValue, hint);
    }
}
