/*
 * Drives the profile's bank-accounts page through Robolectric taps and checks each step against
 * what the bank provider's API reports afterward. The one test links two accounts through the API
 * before the page opens. It then picks the second as primary, reopens the page, deletes the first
 * row in edit mode, and links a new account through the add dialog. The UI reaches the server
 * asynchronously, so every server check polls with awaitMain instead of asserting at once. The
 * sections must run in this order, because each starts on the screen the previous one left.
 */
package com.ralrotec.ui.money

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.bank.select.SelectBankAccountFragment
import com.ralrotec.ui.money.MoneyTestSupport.screen
import com.ralrotec.ui.money.MoneyTestSupport.tab
import com.ralrotec.ui.money.MoneyTestSupport.tapDialogRow
import com.ralrotec.ui.money.MoneyTestSupport.tapId
import com.ralrotec.ui.money.MoneyTestSupport.tapScreenDialogRow
import com.ralrotec.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bank accounts page from the profile: pick the primary, remove one, link another, the server following. */
@RunWith(RobolectricTestRunner::class)
class BankAccountsJobTest {

    /**
     * Blocks the test thread on the provider's list call, so checks see what the server holds
     * rather than what the page shows.
     */
    private fun serverBanks(): List<BankAccount> = component.bankAccountRepository().getApiBankProvider().getBankAccounts().blockingGet()

    @Test
    fun bankAccounts_pickPrimary_removeOne_linkAnother() {
        val main = MoneyTestSupport.signedInMain()
        val api = component.bankAccountRepository().getApiBankProvider()
        api.linkBankAccount(PlaidBankAccount("acct-4001", null, "public-4001", null)).blockingGet()
        // The second account is taken as the last entry of the list that the second link call
        // returns.
        val second = api.linkBankAccount(PlaidBankAccount("acct-4002", null, "public-4002", null)).blockingGet().last()
        main.tab(R.id.account)
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.bankAccounts)
        val page = main.screen(SelectBankAccountFragment::class.java)
        val list = page.findViewById<RecyclerView>(R.id.accountsView)
        // The page loads asynchronously; two rows means both linked accounts have arrived.
        awaitMain { list.adapter?.itemCount == 2 }

        // Pick the second bank: the server makes it the primary one and the page closes.
        awaitMain { findText(list, second.displayName) != null }
        tapText(list, second.displayName)
        // single throws if the id is listed zero times or more than once, so this also checks that
        // picking did not duplicate the account.
        awaitMain { serverBanks().single { it.id == second.id }.isPrimary }
        // Picking closes the page, so it is reopened from the profile, giving a fresh list in
        // again.
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.bankAccounts)
        val again = main.screen(SelectBankAccountFragment::class.java).findViewById<RecyclerView>(R.id.accountsView)
        awaitMain { again.adapter?.itemCount == 2 }

        // Edit, then the first bank's delete mark; confirm: the server no longer lists it.
        val edit = { main.screen(SelectBankAccountFragment::class.java).findViewById<View>(R.id.editBankTextView) }
        // layOut forces a layout pass so that isShown reflects what is on screen.
        awaitMain { SpineTestSupport.layOut(main); edit().isShown }
        tap(edit())
        awaitMain { SpineTestSupport.layOut(main); again.findViewHolderForAdapterPosition(0) != null }
        val first = again.findViewHolderForAdapterPosition(0)!!.itemView
        // The name is read before deleting so the server list can later be checked for its
        // absence.
        val removed = (first.findViewById<android.widget.TextView>(R.id.text)).text.toString()
        awaitMain { first.findViewById<View>(R.id.deleteAccountIcon).isShown }
        tap(first.findViewById(R.id.deleteAccountIcon))
        main.tapScreenDialogRow("Delete account")
        awaitMain { serverBanks().size == 1 }
        assertTrue(serverBanks().none { it.displayName == removed })
        // The second tap on edit leaves edit mode before the add button is used.
        tap(edit())

        // Link another through the bank-link dialog: the page and the server list it.
        main.tapId(R.id.textAddAccount)
        tapDialogRow("First Platypus Bank")
        awaitMain { serverBanks().size == 2 }
        main.screen(SelectBankAccountFragment::class.java)
        // The new account's display name comes from the server record, looked up by bank name, and
        // is searched for in the whole window.
        awaitMain { findText(main.window.decorView, serverBanks().first { it.name == "First Platypus Bank" }.displayName) != null }
        assertEquals(2, serverBanks().size)
    }
}
