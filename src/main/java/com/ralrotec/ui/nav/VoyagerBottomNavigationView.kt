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
import app.databinding.VoyagerBottomNavigationViewBinding
import app.navigation2.BottomNavItemListener
import app.navigation2.BottomNavItemView
import app.navigation2.BottomNavigationViewModel
import app.tasks.ViewEventObserver
import java.io.IOException
import loyalty2.LoyaltyLevelObserver
import loyalty2.ViewStateObserver
import menu.inflateNavigationItems
import org.xmlpull.v1.XmlPullParserException
import styles.Styleable

/**
 * The context must be a FragmentActivity for the view model lookup and a LifecycleOwner by the
 * time the view is attached.
 */
class VoyagerBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: VoyagerBottomNavigationViewBinding =
        VoyagerBottomNavigationViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val navigationItems: List<BottomNavItemView>

    var bottomNavigationListener: BottomNavItemListener? = null

    /**
     * Scoped to the activity, so every bottom nav view in that activity shares one
     * BottomNavigationViewModel. The hard cast throws if the context is not a FragmentActivity.
     */
    private val viewModel = ViewModelProvider(context as FragmentActivity).get(
        BottomNavigationViewModel::class.java
    )

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs, Styleable.VoyagerBottomNavigationView,
            DEFAULT_FLAGS, DEFAULT_FLAGS
        )
        // The menu attribute is required: when it is absent this returns 0, which is not a valid
        // layout resource.
        val menuRes = a.getResourceId(
            0,
            DEFAULT_FLAGS
        )
        // Nullable because getLayout can throw before the parser is assigned, and the finally
        // block must still run.
        var parser: XmlResourceParser? = null
        // Parse failures are rethrown as InflateException so they surface as layout inflation
        // errors; the finally block closes the parser on every path.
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
            // Each item gets its own handler bound to this view.
            it.setNavigationItemClickedListener(BottomNavSelectionHandler(this))
        }
        // Recycled only after the last read from the typed array.
        a.recycle()
        val set = ConstraintSet()
        set.f(binding.navContainer)
        var previousItemView: BottomNavItemView? = null
        navigationItems.forEach { navItem ->
            // Add as child
            binding.navContainer.addView(navItem)
            // Add to horizontal chain
            if (previousItemView == null) {
                set.i(navItem.id, 6, binding.navContainer.id, 6, binding.navContainer.id)
            } else {
                // The captured var cannot be smart-cast, hence !!; the else branch only runs once
                // previousItemView is set.
                set.h(navItem.id, 6, previousItemView!!.id, 7)
            }
            // Set width and height
            set.k(navItem.id, -2)
            set.j(navItem.id, -2)

            previousItemView = navItem
        }
        set.m(0, 6, 0, 7, navigationItems.map { it.id }.toIntArray(), null, 0)
        set.b(binding.navContainer)
    }

    /**
     * Observers are registered on attach, not in init; this throws if the context is not a
     * LifecycleOwner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = context as? LifecycleOwner
            ?: throw IllegalStateException("lifecycle owner not found")
        viewModel.clickDisabled.observe(
            lifecycleOwner,
            LoyaltyLevelObserver(
                this,
                1
            )
        )
        viewModel.selectedItem.observe(
            lifecycleOwner,
            ViewStateObserver(
                this,
                1
            )
        )
        viewModel.navigationEvent.observe(
            lifecycleOwner,
            ViewEventObserver(this, 3)
        )
    }

}
