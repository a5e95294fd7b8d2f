/*
 * Builds a bottom navigation bar from a menu resource named in the view's XML attributes and lays
 * each inflated item view out in an evenly spread horizontal chain inside a ConstraintLayout. Each
 * item gets its own BottomNavSelectionHandler bound to this view. Selection and click-disabling
 * state live in the activity-scoped NavViewModel, not in the view. While the view is attached to a
 * window, three observers follow the view model's click-disabled, selected-item and
 * navigation-event LiveData, and they are removed on detach.
 */
package com.ralrotec.ui.nav

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import android.view.InflateException
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.databinding.RootOnlyBinding
import app.navigation2.BottomNavItemListener
import app.navigation2.BottomNavItemView
import app.navigation2.NavViewModel
import app.tasks.ViewEventObserver
import java.io.IOException
import loyalty2.LoyaltyLevelObserver
import loyalty2.ViewStateObserver
import menu.inflateNavigationItems
import org.xmlpull.v1.XmlPullParserException
import com.ralrotec.R

class VoyagerBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: RootOnlyBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voyager_bottom_navigation_view, this, true)

    @JvmField
    val navigationItems: List<BottomNavItemView>

    var bottomNavigationListener: BottomNavItemListener? = null

    /**
     * The instance comes from the hosting activity's ViewModelProvider, so every view or fragment
     * in that activity gets the same NavViewModel. The context must be a FragmentActivity, or this
     * cast throws ClassCastException.
     */
    val viewModel: NavViewModel = ViewModelProvider(context as FragmentActivity).get(
        NavViewModel::class.java
    )

    private val clickDisabledObserver = LoyaltyLevelObserver(this, 1)
    private val selectedItemObserver = ViewStateObserver(this, 1)
    private val navigationEventObserver = ViewEventObserver(this, 3)

    /** The tab shown as selected (its menu id); setting it selects that tab without a tap. */
    var selectedItemId: Int
        get() = viewModel.selectedItem.value?.menuId ?: -1
        set(value) {
            // If the id is unchanged, nothing is posted, so observers get no duplicate value. A
            // new id is posted with sameAsCurrent false. The getter returns -1 while nothing is
            // selected.
            if (viewModel.selectedItem.value?.menuId != value) {
                viewModel.mutableSelectedItem.value = BottomNavItem(value, false)
            }
        }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.VoyagerBottomNavigationView,
            DEFAULT_FLAGS, DEFAULT_FLAGS
        )
        // Attribute index 0 holds the menu resource id. If the attribute is not set, the value
        // falls back to 0.
        val menuRes = a.getResourceId(
            0,
            DEFAULT_FLAGS
        )
        var parser: XmlResourceParser? = null
        // Parser and IO errors are rethrown as InflateException. The finally block closes the
        // parser whether inflation succeeded or threw.
        navigationItems = try {
            parser = context.resources.getLayout(menuRes)
            val attrs = Xml.asAttributeSet(parser)
            inflateNavigationItems(parser, attrs, context)
        } catch (e: XmlPullParserException) {
            throw InflateException("Error inflating menu XML", e)
        } catch (e: IOException) {
            throw InflateException("Error inflating menu XML", e)
        } finally {
            parser?.close()
        }
        navigationItems.forEach {
            it.setNavigationItemClickedListener(BottomNavSelectionHandler(this))
        }
        a.recycle()
        val set = ConstraintSet()
        // The cloned set is applied to the root layout after the loop. Items added to the root
        // layout are positioned through their ids.
        set.clone(binding.mRootLayout)
        var previousItemView: BottomNavItemView? = null
        navigationItems.forEach { navItem ->
            // Add as child
            binding.mRootLayout.addView(navItem)
            // Add to horizontal chain
            if (previousItemView == null) {
                // The first item anchors to the root's start edge, and each later item anchors to
                // the end of the one before it, which fixes their order.
                set.connect(navItem.id, ConstraintSet.START, binding.mRootLayout.id, ConstraintSet.START)
            } else {
                set.connect(navItem.id, ConstraintSet.START, previousItemView!!.id, ConstraintSet.END)
            }
            // Set width and height
            set.constrainWidth(navItem.id, ConstraintSet.WRAP_CONTENT)
            set.constrainHeight(navItem.id, ConstraintSet.WRAP_CONTENT)

            previousItemView = navItem
        }
        // The chain runs between the parent's start and end edges. CHAIN_SPREAD spaces the items
        // evenly, and the start/end sides follow layout direction, so the order mirrors in
        // right-to-left locales.
        set.createHorizontalChainRtl(ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, navigationItems.map { it.id }.toIntArray(), null, ConstraintSet.CHAIN_SPREAD)
        set.applyTo(binding.mRootLayout)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observers are tied to the context's lifecycle. LiveData delivers to them only while
        // that owner is at least started and drops them when it is destroyed.
        val lifecycleOwner = context as? LifecycleOwner
            ?: throw IllegalStateException("lifecycle owner not found")
        viewModel.clickDisabled.observe(
            lifecycleOwner,
            clickDisabledObserver
        )
        viewModel.selectedItem.observe(
            lifecycleOwner,
            selectedItemObserver
        )
        viewModel.navigationEvent.observe(
            lifecycleOwner,
            navigationEventObserver
        )
    }

    override fun onDetachedFromWindow() {
        // Removing the observers on detach stops a view that has left the window from getting
        // updates while the activity is still alive. The next attach registers them again.
        viewModel.clickDisabled.removeObserver(clickDisabledObserver)
        viewModel.selectedItem.removeObserver(selectedItemObserver)
        viewModel.navigationEvent.removeObserver(navigationEventObserver)
        super.onDetachedFromWindow()
    }

}
