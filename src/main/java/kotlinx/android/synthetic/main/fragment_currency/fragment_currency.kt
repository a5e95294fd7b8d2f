// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_currency (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_currency

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * The name toolbar also exists in the fragment_new_password, fragment_news,
 * fragment_registration_phone and fragment_reset_password packages with the same id and type. The
 * import alone picks the package, and since all of them resolve R.id.toolbar the same way, any of
 * them finds the same view in a given hierarchy.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
/**
 * This throws IllegalStateException through requireView() when the fragment's view is absent, and
 * IllegalArgumentException when the id is not found beneath it.
 */
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
/**
 * The snake_case property name matches the id toolbar_title exactly, as every accessor's name
 * matches its R.id name. A renamed id in the layout therefore needs this property and its callers
 * renamed too.
 */
val Activity.toolbar_title: android.widget.TextView get() = requireViewById(R.id.toolbar_title)
val Fragment.toolbar_title: android.widget.TextView get() = requireView().requireViewById(R.id.toolbar_title)
val View.toolbar_title: android.widget.TextView get() = requireViewById(R.id.toolbar_title)
/**
 * VoyagerTabLayout and SlideButton are project widget classes under com.ralrotec.ui.custom. The
 * read casts to them, so the layout must declare these classes or subclasses of them for these
 * ids.
 */
val Activity.tabsLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireViewById(R.id.tabsLayout)
val Fragment.tabsLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireView().requireViewById(R.id.tabsLayout)
val View.tabsLayout: com.ralrotec.ui.custom.VoyagerTabLayout get() = requireViewById(R.id.tabsLayout)
val Activity.viewPager: androidx.viewpager.widget.ViewPager get() = requireViewById(R.id.viewPager)
val Fragment.viewPager: androidx.viewpager.widget.ViewPager get() = requireView().requireViewById(R.id.viewPager)
val View.viewPager: androidx.viewpager.widget.ViewPager get() = requireViewById(R.id.viewPager)
val Activity.fragmentCurrencyTransfersNotSupportedText: android.widget.TextView get() = requireViewById(R.id.fragmentCurrencyTransfersNotSupportedText)
val Fragment.fragmentCurrencyTransfersNotSupportedText: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentCurrencyTransfersNotSupportedText)
val View.fragmentCurrencyTransfersNotSupportedText: android.widget.TextView get() = requireViewById(R.id.fragmentCurrencyTransfersNotSupportedText)
val Activity.fragmentCurrencySetupLorlaTiaBtn: android.widget.TextView get() = requireViewById(R.id.fragmentCurrencySetupLorlaTiaBtn)
val Fragment.fragmentCurrencySetupLorlaTiaBtn: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentCurrencySetupLorlaTiaBtn)
val View.fragmentCurrencySetupLorlaTiaBtn: android.widget.TextView get() = requireViewById(R.id.fragmentCurrencySetupLorlaTiaBtn)
/**
 * Declared as a TextView, and the cast follows the declared type, so the layout element with this
 * id must be a TextView whatever its name suggests.
 */
val Activity.arrowBackground: android.widget.TextView get() = requireViewById(R.id.arrowBackground)
val Fragment.arrowBackground: android.widget.TextView get() = requireView().requireViewById(R.id.arrowBackground)
val View.arrowBackground: android.widget.TextView get() = requireViewById(R.id.arrowBackground)
val Activity.slideButton: com.ralrotec.ui.custom.SlideButton get() = requireViewById(R.id.slideButton)
val Fragment.slideButton: com.ralrotec.ui.custom.SlideButton get() = requireView().requireViewById(R.id.slideButton)
val View.slideButton: com.ralrotec.ui.custom.SlideButton get() = requireViewById(R.id.slideButton)
val Activity.buttonTitleTextView: android.widget.TextView get() = requireViewById(R.id.buttonTitleTextView)
val Fragment.buttonTitleTextView: android.widget.TextView get() = requireView().requireViewById(R.id.buttonTitleTextView)
val View.buttonTitleTextView: android.widget.TextView get() = requireViewById(R.id.buttonTitleTextView)
