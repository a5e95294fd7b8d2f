/*
 * Turns the Boolean result of a token check into the Completable that follows it: true revokes the
 * held token through the owner's auth repository, and false yields an empty Completable.
 */
package app.account;

import auth.AuthRepository;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import pc.TransferAssetsUseCase;

public final class TokenValidationMapper implements Function {
    public final TransferAssetsUseCase owner;

    public final String token;
    public final String tokenTypeHint;

    public TokenValidationMapper(TransferAssetsUseCase transferAssetsUseCase, String str, String str2) {
        this.owner = transferAssetsUseCase;
        this.token = str;
        this.tokenTypeHint = str2;
    }

    /**
     * The input must be a non-null Boolean; another type fails the cast, and null fails unboxing.
     */
    @Override
    public final Object apply(Object obj) {
        TransferAssetsUseCase transferAssetsUseCase = this.owner;
        String token = this.token;
        String tokenTypeHint = this.tokenTypeHint;
        Boolean bool = (Boolean) obj;
        // Only a still valid token is revoked; otherwise the stream completes right away.
        if (bool.booleanValue()) {
            // A null token is sent as an empty string, and a failed revoke still completes instead
            // of failing the stream.
            return ((AuthRepository) transferAssetsUseCase.authRepository).revokeToken(token == null ? "" : token, tokenTypeHint).onErrorComplete();
        }
        return CompletableEmpty.INSTANCE;
    }
}
