package com.ralrotec.ui.account

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.network.api.AddressApi
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.account.SignedOutSupport.await
import com.ralrotec.ui.account.SignedOutSupport.restartIntoRegistration
import com.ralrotec.ui.account.SignedOutSupport.signUpToAddress
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.registration.address.RegistrationAddressFragment
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The address step's search, with the address-search flag on at the app's next start: typed text asks the place
 * service (the server stand-in's addresses) for suggestions, one with no match shows none, a tapped suggestion fills
 * street, city, state and ZIP, and Confirm stores that address on the server and goes on to the birthday.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
// Drawn windows, as the start command has them: an AutoCompleteTextView shows its drop-down only in a visible window.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressSearchJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    @After
    fun tearDown() {
        server.backend.removeFeatureFlag(ADDRESS_SEARCH)
    }

    /** The suggestion rows the drop-down shows now: each shown row's title and description. */
    private fun AutoCompleteTextView.suggestions(): List<String> {
        if (!isPopupShowing) return emptyList()
        val list = ReflectionHelpers.getField<ListPopupWindow>(this, "mPopup").listView!!
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.autocompleteText).isShown }
            .map { "${it.findViewById<TextView>(R.id.autocompleteText).text} / ${it.findViewById<TextView>(R.id.autocompleteDescription).text}" }
    }

    /**
     * Types [text] as a keyboard does, waits for the place service's answer to come ([answered]: the suggestions it
     * holds, its footer row included), then the next key [last] shows it.
     */
    private fun AutoCompleteTextView.type(text: String, answered: Int, last: String) {
        append(text)
        awaitMain { adapter.count == answered }
        append(last)
        awaitMain { isPopupShowing }
    }

    @Test
    fun signUp_addressStep_searchSuggestsTheServersAddresses_aTappedOneFillsTheForm_confirmStoresIt() {
        server.backend.createVerifiedUser("neighbour${System.nanoTime()}@example.com", "Passw0rd!", "0")
        signUpToAddress("new${System.nanoTime()}@example.com", "2025550177")
        server.backend.setFeatureFlag(ADDRESS_SEARCH, "true")
        val registration = restartIntoRegistration()
        val view = registration.await<RegistrationAddressFragment>().requireView()
        val field = view.findViewById<AutoCompleteTextView>(R.id.addressEditText)
        tap(field)

        // No address held starts with these words: the drop-down holds only its footer.
        field.type("99 Nowher", 1, "e")
        assertEquals(emptyList<String>(), field.suggestions())

        field.setText("")
        field.type("1 Ma", 2, "i")
        assertEquals(listOf("1 Main Street / Springfield, IL, US"), field.suggestions())
        tap(ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup").listView!!.getChildAt(0))

        val city = view.findViewById<VoyagerTextInputLayout>(R.id.form_city)
        awaitMain { city.text.toString() == "Springfield" }
        assertEquals("1 Main Street", field.text.toString())
        assertEquals("62701", view.findViewById<VoyagerTextInputLayout>(R.id.form_postal_code).text.toString())
        assertTrue(view.findViewById<AppCompatSpinner>(R.id.fragmentRegistrationAddressStateSpinner).selectedItem.toString().contains("IL"))
        tap(view.findViewById(R.id.confirmButton))

        registration.await<RegistrationBirthdayFragment>()
        val held = runBlocking { component.retrofit().create(AddressApi::class.java).getAddresses() }.data!!.single()
        assertEquals("1 Main Street, Springfield, IL 62701, US", "${held.street1}, ${held.city}, ${held.state} ${held.postalCode}, ${held.countryCode}")
    }

    companion object {
        const val ADDRESS_SEARCH = "android_enable_address_search"
    }
}
