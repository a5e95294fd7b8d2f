// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_funds (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_funds

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * Each property searches for its view on every read. It throws IllegalArgumentException if the id
 * is missing, or ClassCastException if the element is not the declared type.
 */
val Activity.accountFrom: android.widget.TextView get() = requireViewById(R.id.accountFrom)
val Fragment.accountFrom: android.widget.TextView get() = requireView().requireViewById(R.id.accountFrom)
val View.accountFrom: android.widget.TextView get() = requireViewById(R.id.accountFrom)
val Activity.accountTo: android.widget.TextView get() = requireViewById(R.id.accountTo)
val Fragment.accountTo: android.widget.TextView get() = requireView().requireViewById(R.id.accountTo)
val View.accountTo: android.widget.TextView get() = requireViewById(R.id.accountTo)
/**
 * editAmount is an EditText whose text belongs to the view, so reading this property again returns
 * the same instance and its current text, not a copy taken earlier.
 */
val Activity.editAmount: android.widget.EditText get() = requireViewById(R.id.editAmount)
val Fragment.editAmount: android.widget.EditText get() = requireView().requireViewById(R.id.editAmount)
val View.editAmount: android.widget.EditText get() = requireViewById(R.id.editAmount)
val Activity.amountDescription: android.widget.TextView get() = requireViewById(R.id.amountDescription)
val Fragment.amountDescription: android.widget.TextView get() = requireView().requireViewById(R.id.amountDescription)
val View.amountDescription: android.widget.TextView get() = requireViewById(R.id.amountDescription)
