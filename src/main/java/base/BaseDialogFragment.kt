package base

import androidx.fragment.app.DialogFragment

/** Base of the app's centred (non bottom-sheet) dialogs. */
abstract class BaseDialogFragment : DialogFragment()
