// Stands in for the Kotlin Android Extensions accessors generated for layout dialog_core_select_list_params (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.dialog_core_select_list_params

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * Each of these accessors looks its view up again on every read with requireViewById and keeps no
 * reference, so code that reads the same property many times pays for a tree search each time;
 * hold it in a local val when reading it often. The Activity form finds views only after
 * setContentView has installed the layout.
 */
val Activity.dialogCoreSelectListParamsBackBtn: android.widget.ImageView get() = requireViewById(R.id.dialogCoreSelectListParamsBackBtn)
/**
 * The Fragment form goes through requireView(), so it throws IllegalStateException whenever the
 * fragment has no view, that is before onCreateView returns or after onDestroyView.
 */
val Fragment.dialogCoreSelectListParamsBackBtn: android.widget.ImageView get() = requireView().requireViewById(R.id.dialogCoreSelectListParamsBackBtn)
val View.dialogCoreSelectListParamsBackBtn: android.widget.ImageView get() = requireViewById(R.id.dialogCoreSelectListParamsBackBtn)
val Activity.dialogCoreSelectListParamsTitle: android.widget.TextView get() = requireViewById(R.id.dialogCoreSelectListParamsTitle)
val Fragment.dialogCoreSelectListParamsTitle: android.widget.TextView get() = requireView().requireViewById(R.id.dialogCoreSelectListParamsTitle)
val View.dialogCoreSelectListParamsTitle: android.widget.TextView get() = requireViewById(R.id.dialogCoreSelectListParamsTitle)
val Activity.dialogCoreSelectListParamsRecycler: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.dialogCoreSelectListParamsRecycler)
val Fragment.dialogCoreSelectListParamsRecycler: androidx.recyclerview.widget.RecyclerView get() = requireView().requireViewById(R.id.dialogCoreSelectListParamsRecycler)
val View.dialogCoreSelectListParamsRecycler: androidx.recyclerview.widget.RecyclerView get() = requireViewById(R.id.dialogCoreSelectListParamsRecycler)
