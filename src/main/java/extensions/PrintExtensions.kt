@file:JvmName("PrintExtensions")

package extensions

import android.content.Context
import android.graphics.Bitmap
import androidx.print.PrintHelper

/** Sends [bitmap] to the system print dialog as one page, fitted to it, under [jobName]. */
fun Context.printBitmap(jobName: String, bitmap: Bitmap) {
    PrintHelper(this).apply { scaleMode = PrintHelper.SCALE_MODE_FIT }.printBitmap(jobName, bitmap)
}
