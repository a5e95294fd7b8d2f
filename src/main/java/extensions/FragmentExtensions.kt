@file:JvmName("FragmentExtensions")

package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

/** Hides the soft keyboard shown for [view], or for the fragment's focused view. */
@JvmOverloads
fun Fragment.hideKeyboard(view: View? = null) {
    val target = view ?: activity?.currentFocus ?: this.view ?: return
    val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(target.windowToken, 0)
}

/** Pops this fragment's destination off its navigation graph. */
fun Fragment.navigateBack() {
    findNavController().popBackStack()
}

/** Adds a vertical divider drawn with [drawableRes] between the list's items; a list that has one keeps it. */
fun RecyclerView.addDivider(drawableRes: Int) {
    if ((0 until itemDecorationCount).any { getItemDecorationAt(it) is DividerItemDecoration }) return
    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(context, drawableRes)?.let { decoration.setDrawable(it) }
    addItemDecoration(decoration)
}
