package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheet
import com.ralrotec.ui.utils.inflateDialogLayout
import com.ralrotec.ui.utils.setDialogTheme

/** Base of the app's standard bottom-sheet dialogs: the app's sheet theme and the standard dialog layout. */
abstract class BaseBottomSheetDialog : BaseBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateDialogLayout(inflater, container)
}
