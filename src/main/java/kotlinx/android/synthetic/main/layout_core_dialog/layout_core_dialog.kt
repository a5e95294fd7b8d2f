// Stands in for the Kotlin Android Extensions accessors generated for layout layout_core_dialog (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.layout_core_dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * Each getter runs a fresh lookup on every access and caches nothing, so reading a property in a
 * loop repeats the search. When no view carries the id, requireViewById throws
 * IllegalArgumentException instead of returning null.
 */
val Activity.layoutCoreDialogHeaderLine: android.view.View get() = requireViewById(R.id.layoutCoreDialogHeaderLine)
/**
 * The Fragment variants go through requireView(), which throws IllegalStateException when the
 * fragment has no view, such as before onCreateView or after onDestroyView.
 */
val Fragment.layoutCoreDialogHeaderLine: android.view.View get() = requireView().requireViewById(R.id.layoutCoreDialogHeaderLine)
/**
 * The View variants search the receiver and its descendants, so they work on an inflated dialog
 * layout even when no activity holds it.
 */
val View.layoutCoreDialogHeaderLine: android.view.View get() = requireViewById(R.id.layoutCoreDialogHeaderLine)
/**
 * The declared type fixes requireViewById's type argument. If the view with this id is some other
 * class, the access fails with ClassCastException.
 */
val Activity.layoutCoreDialogHeaderImage: android.widget.ImageView get() = requireViewById(R.id.layoutCoreDialogHeaderImage)
val Fragment.layoutCoreDialogHeaderImage: android.widget.ImageView get() = requireView().requireViewById(R.id.layoutCoreDialogHeaderImage)
val View.layoutCoreDialogHeaderImage: android.widget.ImageView get() = requireViewById(R.id.layoutCoreDialogHeaderImage)
val Activity.layoutCoreDialogTitle: android.widget.TextView get() = requireViewById(R.id.layoutCoreDialogTitle)
val Fragment.layoutCoreDialogTitle: android.widget.TextView get() = requireView().requireViewById(R.id.layoutCoreDialogTitle)
val View.layoutCoreDialogTitle: android.widget.TextView get() = requireViewById(R.id.layoutCoreDialogTitle)
val Activity.layoutCoreDialogDescription: android.widget.TextView get() = requireViewById(R.id.layoutCoreDialogDescription)
val Fragment.layoutCoreDialogDescription: android.widget.TextView get() = requireView().requireViewById(R.id.layoutCoreDialogDescription)
val View.layoutCoreDialogDescription: android.widget.TextView get() = requireViewById(R.id.layoutCoreDialogDescription)
val Activity.layoutCoreDialogButtonPrimary: android.widget.Button get() = requireViewById(R.id.layoutCoreDialogButtonPrimary)
val Fragment.layoutCoreDialogButtonPrimary: android.widget.Button get() = requireView().requireViewById(R.id.layoutCoreDialogButtonPrimary)
val View.layoutCoreDialogButtonPrimary: android.widget.Button get() = requireViewById(R.id.layoutCoreDialogButtonPrimary)
val Activity.layoutCoreDialogButtonSecondary: android.widget.Button get() = requireViewById(R.id.layoutCoreDialogButtonSecondary)
val Fragment.layoutCoreDialogButtonSecondary: android.widget.Button get() = requireView().requireViewById(R.id.layoutCoreDialogButtonSecondary)
val View.layoutCoreDialogButtonSecondary: android.widget.Button get() = requireViewById(R.id.layoutCoreDialogButtonSecondary)
