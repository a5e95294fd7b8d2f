// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_order_details (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_order_details

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Activity.fragmentOrderDetailsTotalDivider: android.view.View get() = requireViewById(R.id.fragmentOrderDetailsTotalDivider)
val Fragment.fragmentOrderDetailsTotalDivider: android.view.View get() = requireView().requireViewById(R.id.fragmentOrderDetailsTotalDivider)
val View.fragmentOrderDetailsTotalDivider: android.view.View get() = requireViewById(R.id.fragmentOrderDetailsTotalDivider)
val Activity.fragmentOrderDetailsBottomDivider: android.view.View get() = requireViewById(R.id.fragmentOrderDetailsBottomDivider)
val Fragment.fragmentOrderDetailsBottomDivider: android.view.View get() = requireView().requireViewById(R.id.fragmentOrderDetailsBottomDivider)
val View.fragmentOrderDetailsBottomDivider: android.view.View get() = requireViewById(R.id.fragmentOrderDetailsBottomDivider)
val Activity.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.progressBar)
val View.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
val Activity.cancelButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.cancelButton)
val Fragment.cancelButton: androidx.appcompat.widget.AppCompatButton get() = requireView().requireViewById(R.id.cancelButton)
val View.cancelButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.cancelButton)
