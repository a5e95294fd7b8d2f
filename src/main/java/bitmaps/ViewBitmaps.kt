@file:JvmName("ViewBitmaps")

package bitmaps

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/** What the view shows now, drawn into a new bitmap of its size (the view must be laid out). */
fun View.createViewBitmap(): Bitmap = drawToBitmap()
