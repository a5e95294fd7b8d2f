// Stands in for the Kotlin Android Extensions accessors generated for layout fragment_registration_phone (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.fragment_registration_phone

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

/**
 * The Activity form searches the window's view tree, so it needs setContentView first. The
 * Fragment form needs the fragment's view to exist, and the View form searches its receiver and
 * its descendants.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = requireViewById(R.id.toolbar)
val Activity.fragmentRegistrationPhoneSubTitle: android.widget.TextView get() = requireViewById(R.id.fragmentRegistrationPhoneSubTitle)
val Fragment.fragmentRegistrationPhoneSubTitle: android.widget.TextView get() = requireView().requireViewById(R.id.fragmentRegistrationPhoneSubTitle)
val View.fragmentRegistrationPhoneSubTitle: android.widget.TextView get() = requireViewById(R.id.fragmentRegistrationPhoneSubTitle)
/**
 * CountryCodePicker comes from the com.hbb20 library. The read casts to that class, so a layout
 * that uses a different widget for this id throws ClassCastException here.
 */
val Activity.countryCodePicker: com.hbb20.CountryCodePicker get() = requireViewById(R.id.countryCodePicker)
val Fragment.countryCodePicker: com.hbb20.CountryCodePicker get() = requireView().requireViewById(R.id.countryCodePicker)
val View.countryCodePicker: com.hbb20.CountryCodePicker get() = requireViewById(R.id.countryCodePicker)
/**
 * Each read returns the view now in the hierarchy. After the fragment's view is recreated it is a
 * new EditText, so listeners added to the old one do not carry over.
 */
val Activity.phoneEditText: android.widget.EditText get() = requireViewById(R.id.phoneEditText)
val Fragment.phoneEditText: android.widget.EditText get() = requireView().requireViewById(R.id.phoneEditText)
val View.phoneEditText: android.widget.EditText get() = requireViewById(R.id.phoneEditText)
val Activity.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().requireViewById(R.id.progressBar)
val View.progressBar: android.widget.ProgressBar get() = requireViewById(R.id.progressBar)
/**
 * continueButton and progressBar are each looked up on every read, and changing one does not touch
 * the other, so keeping loading state and button state in step is the caller's job.
 */
val Activity.continueButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.continueButton)
val Fragment.continueButton: androidx.appcompat.widget.AppCompatButton get() = requireView().requireViewById(R.id.continueButton)
val View.continueButton: androidx.appcompat.widget.AppCompatButton get() = requireViewById(R.id.continueButton)
