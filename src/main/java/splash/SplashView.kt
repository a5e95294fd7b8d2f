package splash

import moxy.MvpView
import ui.ColorStyle

/** What the splash presenter asks of its screen. */
interface SplashView : MvpView {
    fun animateButtonsIn()

    fun navigateNext()

    fun showUpdateAvailableDialog(downloadUrl: String)

    val loadingState: ColorStyle
}
