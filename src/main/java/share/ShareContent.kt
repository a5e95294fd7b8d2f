package share

/** A text to share or copy, with the title shown for it. */
data class ShareContent(val title: String?, val text: String?)
