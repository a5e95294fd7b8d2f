/*
 * Holds login credentials and a repository, and builds the login request body only when call()
 * runs. It first checks email, password and repository for null. It then returns an AuthRequest
 * whose fourth argument is the repository's email field, read at call time rather than at
 * construction.
 */
package auth;

import com.ralrotec.data.network.data.AuthRequest;
import com.ralrotec.data.repository.auth.AuthRepositoryImpl;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
public final class LoginCallable implements Callable {
    public final String email;
    public final String password;
    public final String clientId;
    public final AuthRepositoryImpl repository;

    public LoginCallable(String email, String password, String clientId, AuthRepositoryImpl repository) {
        this.email = email;
        this.password = password;
        this.clientId = clientId;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        String emailValue = this.email;
        String passwordValue = this.password;
        String client = this.clientId;
        AuthRepositoryImpl target = this.repository;
        Intrinsics.checkNotNullParameter(emailValue, "$email");
        Intrinsics.checkNotNullParameter(passwordValue, "$password");
        // clientId is not checked, so a null client id is passed into the request as it is.
        Intrinsics.checkNotNullParameter(target, "");
        // The raw Callable makes the return type Object, so a consumer has to cast the result to
        // AuthRequest.
        return new AuthRequest(emailValue, passwordValue, client, target.email);
    }
}
