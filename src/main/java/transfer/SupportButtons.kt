@file:JvmName("SupportButtons")

package transfer

import com.ralrotec.R
import com.ralrotec.ui.dialogs.error.DialogButton
import resources.ResourceProvider

/** The dialog button that opens the support page. */
fun contactSupportButton(resources: ResourceProvider): DialogButton =
    DialogButton.LinkButton(resources.getString(R.string.contact_support), resources.getString(R.string.contact_support_link))
