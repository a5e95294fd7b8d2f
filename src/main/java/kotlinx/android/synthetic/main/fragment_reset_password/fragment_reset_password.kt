// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_reset_password (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_reset_password

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * toolbar, resetButton and progressBar reuse names from other layout packages. The chosen import
 * decides which package's version the caller gets, though each searches for the same id.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
/**
 * Despite its name, emailEditText is typed as VoyagerTextInputLayout, not EditText. The read casts
 * to that class, so callers receive that type, and the element with this id must be one.
 */
val Activity.emailEditText: com.ralrotec.ui.custom.VoyagerTextInputLayout get() = requireViewById(R.id.emailEditText)
val Fragment.emailEditText: com.ralrotec.ui.custom.VoyagerTextInputLayout get() = requireView().requireViewById(R.id.emailEditText)
val View.emailEditText: com.ralrotec.ui.custom.VoyagerTextInputLayout get() = requireViewById(R.id.emailEditText)
val Activity.resetButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.resetButton)
val Fragment.resetButton: androidx.appcompat.widget.AppCompatButton get() = requireView().requireViewById(R.id.resetButton)
val View.resetButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.resetButton)
val Activity.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.progressBar)
val View.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
