/*
 * Handles a click on a TransferDirectionDialog item. It passes the item's direction to the
 * dialog's parent fragment, but only if that fragment implements TransferDirectionListener. The
 * dialog is dismissed either way, allowing state loss.
 */
package com.ralrotec.ui.details.ui

import ui.fragments.bindings.TransferDirectionDescriptionItem

internal class NotifyParentAndCloseFunction(
    private val receiver: TransferDirectionDialog
) : (TransferDirectionDescriptionItem) -> Unit {
    override fun invoke(clickedItem: TransferDirectionDescriptionItem) {
        val directionListener = receiver.parentFragment as? TransferDirectionDialog.TransferDirectionListener
        directionListener?.onDirectionSelected(clickedItem.direction)
        receiver.dismissAllowingStateLoss()
    }
}
