package bootstrap

import app.network.api.BootstrapApi
import app.observable.ResultMapper
import com.ralrotec.app.data.prefs.PreferencesManager
import io.reactivex.Single

/**
 * Asks the bootstrap endpoint whether this build may run. ResultMapper's bootstrap branch turns the
 * answer into a [BootstrapResult]: maintenance or a forced upgrade first, then a suggested upgrade,
 * else ready (split by whether [userSession] holds a signed-in user).
 */
class BootstrapHandler(
    private val bootstrapApi: BootstrapApi,
    @JvmField val userSession: PreferencesManager
) {

    sealed class BootstrapResult {
        class Maintenance : BootstrapResult()

        class UpgradeRequired(val message: String?) : BootstrapResult()

        sealed class Ready : BootstrapResult() {
            class Authorized : Ready()

            class Unauthorized : Ready()
        }
    }

    fun bootstrap(): Single<BootstrapResult> =
        bootstrapApi.getBootstrap(BUILD, "android")
            .map(ResultMapper(this, BOOTSTRAP_BRANCH))
            .map { it as BootstrapResult }

    companion object {
        /** The build number the bootstrap answer is checked against. */
        const val BUILD = 2298

        /** Any selector outside ResultMapper's 0..9 picks its bootstrap branch. */
        private const val BOOTSTRAP_BRANCH = 10
    }
}
