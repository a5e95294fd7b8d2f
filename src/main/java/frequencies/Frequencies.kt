@file:JvmName("Frequencies")

package frequencies

import app.zenrirex.format.ZenriRexText
import com.ralrotec.data.network.data.ZenriRex

/** The short description of a recurring buy's interval ("Daily", "Weekly", ...), as ZenriRexText gives it. */
fun ZenriRex.Interval.intervalDescriptionRes(): Int = ZenriRexText.intervalDescriptionRes(this)
