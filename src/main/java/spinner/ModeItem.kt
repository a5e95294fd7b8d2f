package spinner

import android.content.res.Resources
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter

/** One entry of the confirm-identity mode list: the list shows its toString, the mode's name. */
class ModeItem(resources: Resources, val mode: ConfirmIdentityPresenter.Mode) {
    private val label: String = resources.getString(mode.nameResId)

    override fun toString(): String = label
}
