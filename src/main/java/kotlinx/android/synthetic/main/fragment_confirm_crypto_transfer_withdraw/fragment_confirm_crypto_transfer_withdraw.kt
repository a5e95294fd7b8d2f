// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_confirm_crypto_transfer_withdraw (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_confirm_crypto_transfer_withdraw

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * requireViewById throws IllegalArgumentException when no view in the searched tree carries this
 * id, so a read from a screen whose layout lacks the id fails at once rather than yielding null.
 * The result is cast to the declared property type, so the element behind the id must be a
 * TextView or the read throws ClassCastException.
 */
val Activity.fragmentConfirmZalneLorWithdrawAmountValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawAmountValue)
/**
 * The Fragment variant first calls requireView(), which throws IllegalStateException outside the
 * span between onCreateView and onDestroyView, for example in a callback that arrives after the
 * view is torn down.
 */
val Fragment.fragmentConfirmZalneLorWithdrawAmountValue: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawAmountValue)
/**
 * The View variant searches the receiver and its descendants, so it works on a root inflated from
 * this layout or on any ancestor of the widget; called on an unrelated subtree it throws.
 */
val View.fragmentConfirmZalneLorWithdrawAmountValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawAmountValue)
val Activity.fragmentConfirmZalneLorWithdrawToValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawToValue)
val Fragment.fragmentConfirmZalneLorWithdrawToValue: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawToValue)
val View.fragmentConfirmZalneLorWithdrawToValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawToValue)
/**
 * Typed as LinearLayout, so callers get container methods, not text ones; if the layout's element
 * for this id becomes another class, the cast at the read fails.
 */
val Activity.fragmentConfirmZalneLorWithdrawTagContent: android.widget.LinearLayout get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagContent)
val Fragment.fragmentConfirmZalneLorWithdrawTagContent: android.widget.LinearLayout get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagContent)
val View.fragmentConfirmZalneLorWithdrawTagContent: android.widget.LinearLayout get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagContent)
val Activity.fragmentConfirmZalneLorWithdrawTagValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagValue)
val Fragment.fragmentConfirmZalneLorWithdrawTagValue: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagValue)
val View.fragmentConfirmZalneLorWithdrawTagValue: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawTagValue)
val Activity.fragmentConfirmZalneLorWithdrawCodeInputGroup: android.widget.LinearLayout get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInputGroup)
val Fragment.fragmentConfirmZalneLorWithdrawCodeInputGroup: android.widget.LinearLayout get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInputGroup)
val View.fragmentConfirmZalneLorWithdrawCodeInputGroup: android.widget.LinearLayout get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInputGroup)
/**
 * The code input is declared as PinEntryEditText from the com.alimuzaffar.lib.pin library; if the
 * layout swaps in another widget class for this id, this read throws ClassCastException.
 */
val Activity.fragmentConfirmZalneLorWithdrawCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInput)
val Fragment.fragmentConfirmZalneLorWithdrawCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInput)
val View.fragmentConfirmZalneLorWithdrawCodeInput: com.alimuzaffar.lib.pin.PinEntryEditText get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawCodeInput)
/**
 * The accessor holds no state: every read returns the instance that sits in the hierarchy, so a
 * listener or enabled flag set through one read is visible through the next.
 */
val Activity.fragmentConfirmZalneLorWithdrawResendCodeBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawResendCodeBtn)
val Fragment.fragmentConfirmZalneLorWithdrawResendCodeBtn: android.widget.Button get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawResendCodeBtn)
val View.fragmentConfirmZalneLorWithdrawResendCodeBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawResendCodeBtn)
val Activity.fragmentConfirmZalneLorWithdrawUserAgreement: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawUserAgreement)
val Fragment.fragmentConfirmZalneLorWithdrawUserAgreement: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawUserAgreement)
val View.fragmentConfirmZalneLorWithdrawUserAgreement: android.widget.TextView get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawUserAgreement)
val Activity.fragmentConfirmZalneLorWithdrawConfirmBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawConfirmBtn)
val Fragment.fragmentConfirmZalneLorWithdrawConfirmBtn: android.widget.Button get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawConfirmBtn)
val View.fragmentConfirmZalneLorWithdrawConfirmBtn: android.widget.Button get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawConfirmBtn)
/**
 * No visibility is tracked here; whether the progress bar shows lives only on the view itself, and
 * the caller decides when it changes.
 */
val Activity.fragmentConfirmZalneLorWithdrawProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawProgressBar)
val Fragment.fragmentConfirmZalneLorWithdrawProgressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.fragmentConfirmZalneLorWithdrawProgressBar)
val View.fragmentConfirmZalneLorWithdrawProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentConfirmZalneLorWithdrawProgressBar)
