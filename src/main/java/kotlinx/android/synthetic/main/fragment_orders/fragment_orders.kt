// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_orders (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_orders

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val Activity.container: androidx.constraintlayout.widget.ConstraintLayout get() = requireViewById(R.id.container)
val Fragment.container: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().requireViewById(R.id.container)
val View.container: androidx.constraintlayout.widget.ConstraintLayout get() = requireViewById(R.id.container)
val Activity.ordersRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireViewById(R.id.ordersRecyclerView)
val Fragment.ordersRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireView().requireViewById(R.id.ordersRecyclerView)
val View.ordersRecyclerView: com.ralrotec.ui.custom.SmoothRecyclerView get() = requireViewById(R.id.ordersRecyclerView)
