package util

import android.content.res.Resources

/** dp -> px with the display density (ViewKt and the screens use these). */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** px -> dp with the display density. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
