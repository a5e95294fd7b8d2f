// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_select_currency (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_select_currency

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * Each property looks its view up anew through requireViewById and throws IllegalArgumentException
 * when the id is missing from the searched tree.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
/**
 * From a Fragment, requireView() throws IllegalStateException while the fragment has no view, so
 * reads belong between onCreateView and onDestroyView.
 */
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Activity.fragmentSelectCurrencyTitle: android.widget.TextView get() = requireViewById(R.id.fragmentSelectCurrencyTitle)
val Fragment.fragmentSelectCurrencyTitle: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentSelectCurrencyTitle)
val View.fragmentSelectCurrencyTitle: android.widget.TextView get() = requireViewById(R.id.fragmentSelectCurrencyTitle)
/**
 * The recycler is returned as found. Adapter, layout manager and decorations are not set here and
 * stay on the view, so a recreated view starts without them.
 */
val Activity.fragmentSelectCurrencyRecycler: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.fragmentSelectCurrencyRecycler)
val Fragment.fragmentSelectCurrencyRecycler: androidx.recyclerview.widget.RecyclerView get() = requireView().requireViewById(R.id.fragmentSelectCurrencyRecycler)
val View.fragmentSelectCurrencyRecycler: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.fragmentSelectCurrencyRecycler)
/**
 * The progress bar's visibility likewise stays on the view and is not kept by the accessor.
 */
val Activity.fragmentSelectCurrencyProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentSelectCurrencyProgressBar)
val Fragment.fragmentSelectCurrencyProgressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.fragmentSelectCurrencyProgressBar)
val View.fragmentSelectCurrencyProgressBar: android.widget.ProgressBar get() = requireViewById(R.id.fragmentSelectCurrencyProgressBar)
