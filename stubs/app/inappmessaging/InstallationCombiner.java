// Stand-in for Firebase In-App Messaging's InstallationIdResult.create (FIAM is not served): the installation id
// and its token, paired.
package app.inappmessaging;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

public final class InstallationCombiner implements BiFunction<Object, Object, Pair<Object, Object>> {
    public static final InstallationCombiner INSTANCE = new InstallationCombiner();

    @Override
    public Pair<Object, Object> apply(Object installationId, Object token) {
        return new Pair<>(installationId, token);
    }
}
