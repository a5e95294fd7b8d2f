package splash

import bootstrap.BootstrapHandler
import com.ralrotec.app.data.prefs.PreferencesManager

/** What the splash screen reads: the signed-in state and the bootstrap check. */
class SplashInteractor(
    val authManager: PreferencesManager,
    val bootstrapHandler: BootstrapHandler
)
