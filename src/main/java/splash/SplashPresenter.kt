package splash

import app.navigation.Navigator
import app.navigation.RouterFactory
import bootstrap.BootstrapHandler.BootstrapResult
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.splash.SplashScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import routing.SplashDestination
import timber.log.Timber

/**
 * Runs the bootstrap check when the splash screen first shows, then either offers an update,
 * goes on to the screen the splash was opened for, goes into the app for a signed-in user, or
 * shows the log-in and sign-up buttons.
 */
class SplashPresenter(
    val screen: SplashScreen,
    routerFactory: RouterFactory,
    val interactor: SplashInteractor
) : BasePresenter<SplashView>(routerFactory) {

    fun interface SplashPresenterFactory {
        fun create(screen: SplashScreen): SplashPresenter
    }

    /** The screen's router while a view is attached, else null. */
    val navigator: Navigator?
        get() = router

    private fun views(): Collection<SplashView> = viewState?.let { listOf(it) } ?: attachedViews

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.bootstrapHandler.bootstrap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onBootstrap(result) }, { error ->
                // Without an answer the app stays usable: the buttons are shown.
                Timber.w(error, "Bootstrap failed")
                views().forEach { it.animateButtonsIn() }
            })
            .addToDisposables()
    }

    private fun onBootstrap(result: BootstrapResult) {
        when (result) {
            // The maintenance dialog is raised by the app's foreground bootstrap check.
            is BootstrapResult.Maintenance -> views().forEach { it.animateButtonsIn() }
            is BootstrapResult.UpgradeRequired -> views().forEach { it.showUpdateAvailableDialog(result.message.orEmpty()) }
            is BootstrapResult.Ready -> {
                val next = screen.nextAutoScreen
                if (next != null) {
                    navigator?.open(next)
                } else if (result is BootstrapResult.Ready.Authorized) {
                    views().forEach { it.navigateNext() }
                } else {
                    views().forEach { it.animateButtonsIn() }
                }
            }
        }
    }

    /** A signed-in user goes on to the main screen; anyone else picks log-in or sign-up here. */
    fun openDestination(destination: SplashDestination) {
        when (destination) {
            is SplashDestination.Launch.Next.Authorized -> navigator?.navigateTo(MainScreen(null), true, null)
            else -> views().forEach { it.animateButtonsIn() }
        }
    }
}
