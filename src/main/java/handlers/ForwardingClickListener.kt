package handlers

import android.view.View
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment

/**
 * A click on the withdraw screen's available-amount value (kind 3) shows the asset's info, as the
 * label beside it does.
 */
class ForwardingClickListener(private val fragment: ZalneLorWithdrawFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding?.subtitleText?.performClick()
    }
}
