package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheet
import com.ralrotec.ui.utils.inflateDialogLayout
import com.ralrotec.ui.utils.setDialogTheme

/**
 * Base of the bottom sheets that show the app's standard dialog layout (header line and icon, title, description,
 * primary and secondary button); the sheet fills those views in onViewCreated.
 */
abstract class BaseBottomSheetFragment : BaseBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the dialog is created, which takes the style.
        setDialogTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateDialogLayout(inflater, container)
}
