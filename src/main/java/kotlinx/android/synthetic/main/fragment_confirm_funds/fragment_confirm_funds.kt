// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_confirm_funds (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_confirm_funds

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * The same lookup rules hold as for the other layout accessors: a fresh requireViewById search on
 * every read, IllegalArgumentException for a missing id, and ClassCastException when the element
 * is not a TextView.
 */
val Activity.fragmentConfirmFundsTitle: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsTitle)
/**
 * requireView() makes this throw IllegalStateException while the fragment's view does not exist,
 * so it cannot be read from code that may run after onDestroyView, such as a late callback.
 */
val Fragment.fragmentConfirmFundsTitle: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmFundsTitle)
/**
 * The View receiver may be the layout root or any ancestor of the widget, because the search
 * covers the receiver and all of its descendants.
 */
val View.fragmentConfirmFundsTitle: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsTitle)
val Activity.fragmentConfirmFundsTitleDirection: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsTitleDirection)
val Fragment.fragmentConfirmFundsTitleDirection: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmFundsTitleDirection)
val View.fragmentConfirmFundsTitleDirection: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsTitleDirection)
val Activity.fragmentConfirmFundsBankAccount: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsBankAccount)
val Fragment.fragmentConfirmFundsBankAccount: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmFundsBankAccount)
val View.fragmentConfirmFundsBankAccount: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsBankAccount)
val Activity.fragmentConfirmFundsAmountValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsAmountValue)
val Fragment.fragmentConfirmFundsAmountValue: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmFundsAmountValue)
val View.fragmentConfirmFundsAmountValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsAmountValue)
/**
 * Declared as the library's PinEntryEditText; the cast happens at each read, so the layout's
 * widget class and this declared type must match.
 */
val Activity.fragmentConfirmFundsCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireViewById(R.id.fragmentConfirmFundsCodeInput)
val Fragment.fragmentConfirmFundsCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireView().requireViewById(R.id.fragmentConfirmFundsCodeInput)
val View.fragmentConfirmFundsCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireViewById(R.id.fragmentConfirmFundsCodeInput)
/**
 * The lookup is by id only, so when two inflated layouts in the same window both contain this id,
 * the Activity form returns whichever match the search reaches first.
 */
val Activity.fragmentConfirmFundsResendCodeBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmFundsResendCodeBtn)
val Fragment.fragmentConfirmFundsResendCodeBtn: android.widget.Button get() = requireView().requireViewById(R.id.fragmentConfirmFundsResendCodeBtn)
val View.fragmentConfirmFundsResendCodeBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmFundsResendCodeBtn)
val Activity.fragmentConfirmFundsUserAgreement: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsUserAgreement)
val Fragment.fragmentConfirmFundsUserAgreement: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmFundsUserAgreement)
val View.fragmentConfirmFundsUserAgreement: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmFundsUserAgreement)
val Activity.fragmentConfirmFundsConfirmBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmFundsConfirmBtn)
val Fragment.fragmentConfirmFundsConfirmBtn: android.widget.Button get() = requireView().requireViewById(R.id.fragmentConfirmFundsConfirmBtn)
val View.fragmentConfirmFundsConfirmBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmFundsConfirmBtn)
/**
 * A read between a fragment's view being destroyed and recreated throws, so a progress update
 * posted from background work needs the view to exist, for example by checking that getView() is
 * not null, before it uses this accessor.
 */
val Activity.fragmentConfirmFundsProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentConfirmFundsProgressBar)
val Fragment.fragmentConfirmFundsProgressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.fragmentConfirmFundsProgressBar)
val View.fragmentConfirmFundsProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentConfirmFundsProgressBar)
