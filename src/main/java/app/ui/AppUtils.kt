/*
 * Collects static helpers in the companion object, while the class itself is a Task continuation
 * that passes a Bundle through or drops it. The helpers map registration states to display
 * statuses, pack a list of Mat native addresses into a one-column two-channel integer matrix and
 * unpack it again, wire window insets, set up and align RecyclerViews, render QR codes, and offer
 * small string and collection utilities. No helper keeps mutable state of its own. matFromList and
 * fillListFromMat are meant to be used as a pair: the second reads back the layout the first
 * writes. setupRecyclerView relies on createDividerDecoration for its separator.
 */
package app.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SpinnerAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Injectable
import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagProvider
import androidx.appcompat.app.AppCompatActivity as HostActivity
import app.registrationstatus.RegistrationStatus
import resources.ResourceProvider
import app.scroll.ScrollEvent
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralrotec.R
import com.ralrotec.utils.hideKeyboard
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.sidesOf
import dev.chrisbanes.insetter.windowInsetTypesOf
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kyc.RegistrationState
import opencv.CvType
import org.dalratix.core.Mat

class AppUtils : SuccessContinuation<Bundle?, Bundle?> {

    /**
     * A bundle holding the key "google.messenger" becomes a successful task with a null result;
     * any other bundle, including null, is handed on unchanged as an already completed task.
     */
    override fun then(result: Bundle?): Task<Bundle?> =
        if (result != null && result.containsKey("google.messenger")) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(result)
        }

    companion object {
        /**
         * Each of these four fields holds its own AppUtils object, so they are separate references
         * even though they behave the same.
         */
        @JvmField
        val INSTANCE: AppUtils = AppUtils()

        @JvmField
        val SINGLETON: AppUtils = AppUtils()

        @JvmField
        val DEFAULT_INSTANCE: AppUtils = AppUtils()

        @JvmField
        val SHARED_INSTANCE: AppUtils = AppUtils()

        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            // Only 'A' to 'Z' are lowered, so other letters stay as they are, for example "ÄBc"
            // becomes "Äbc"; the builder is presized to the input length because the output length
            // never changes.
            return buildString(length) {
                this@toLowerCaseAscii.forEach { c ->
                    append(if (c in 'A'..'Z') c.lowercaseChar() else c)
                }
            }
        }

        /**
         * UnusedState and any state not listed map to null; ProcessingDocuments, UnderReview and
         * NeedsManualReview all share PendingAccountDetails, and ErrorState is shown as
         * DuplicateAccount.
         */
        @JvmStatic
        fun RegistrationState.toRegistrationStatus(
            resourceProvider: ResourceProvider,
            featureFlagService: FeatureFlagProvider
        ): RegistrationStatus? =
            when (this) {
                is RegistrationState.UnusedState -> null
                is RegistrationState.NotComplete -> RegistrationStatus.AlmostReady(resourceProvider)
                is RegistrationState.EmailNotConfirmed ->
                    RegistrationStatus.EmailConfirmation(
                        email,
                        resourceProvider
                    )
                is RegistrationState.PendingDocuments ->
                    RegistrationStatus.IdentityVerification(
                        resourceProvider
                    )
                is RegistrationState.Verifying -> RegistrationStatus.PendingAccount()
                is RegistrationState.Unused -> RegistrationStatus.Congratulations(resourceProvider)
                is RegistrationState.AccountOpeningNotEntitled ->
                    if (featureFlagService.isEnabled(FeatureFlag.WaitlistStateFlag.instance)) {
                        // With the waitlist flag on, an account that is not entitled shows as
                        // pending approval; with it off, it shows as unsupported.
                        RegistrationStatus.AccountUnsupported.ApprovalPending.INSTANCE
                    } else {
                        RegistrationStatus.AccountUnsupported.UnsupportedAccount.INSTANCE
                    }
                is RegistrationState.Rejected -> RegistrationStatus.Rejected(resourceProvider)
                is RegistrationState.ResubmitDocuments ->
                    RegistrationStatus.Resubmit(
                        resourceProvider
                    )
                is RegistrationState.ProcessingDocuments ->
                    RegistrationStatus.PendingAccountDetails(
                        resourceProvider
                    )
                is RegistrationState.UnderReview ->
                    RegistrationStatus.PendingAccountDetails(
                        resourceProvider
                    )
                is RegistrationState.NeedsManualReview ->
                    RegistrationStatus.PendingAccountDetails(
                        resourceProvider
                    )
                is RegistrationState.ErrorState ->
                    RegistrationStatus.DuplicateAccount(
                        resourceProvider
                    )
                is RegistrationState.IdCheckRequested -> RegistrationStatus.IdCheckRequested(resourceProvider, message)
                is RegistrationState.ResubmitAddress -> RegistrationStatus.ResubmitAddress(resourceProvider, message)
                // RegistrationState is a plain Java class here, so the compiler can't see that the
                // branches above are all of its kinds.
                else -> null
            }

        @JvmStatic
        fun matFromList(list: List<Mat>?): Mat {
            var m: Mat
            // A null list counts as size 0, so null and empty both take the branch that returns an
            // empty Mat.
            val count = list?.size ?: 0
            if (list == null || count <= 0) {
                m = Mat()
            } else {
                // One row per input Mat, one column, two signed 32-bit channels per element, which
                // is enough room for one 64-bit address.
                m = Mat(count, 1, CvType.CV_32SC2)
                val buff = IntArray(2 * count)
                for (i in 0..<count) {
                    val address = list[i].nativeObj
                    // Each native address is split into its high and low 32 bits.
                    buff[i * 2] = (address shr 32).toInt()
                    // Masking keeps the low half as raw bits, for example address 0x100000002
                    // stores 1 in the high slot and 2 in the low slot.
                    buff[i * 2 + 1] = (address and 0xffffffffL).toInt()
                }
                // The packed array is passed starting at row 0, column 0, covering all count rows
                // at once.
                m.i(
                    0,
                    0,
                    buff
                )
            }
            return m
        }

        /**
         * The input is appended to lt before packing, so entries already in lt come first and are
         * packed too; with 2 Mats in lt and 3 in list, the result has 5 rows. An empty or null
         * list leaves lt untouched and returns an empty Mat.
         */
        @JvmStatic
        fun matFromLists(list: List<Mat>?, lt: MutableList<Mat>): Mat {
            val m: Mat
            val count = list?.size ?: 0
            if (count <= 0) {
                m = Mat()
            } else {
                // A count above zero means list is not null at this point.
                lt.addAll(list!!)
                m = matFromList(lt)
            }
            return m
        }

        @JvmStatic
        fun fillListFromMat(m: Mat, mats: MutableList<Mat>?) {
            val count: Int
            // A null target list is rejected before anything is read from m.
            if (mats == null) throw IllegalArgumentException("mats == null")
            count = m.j()
            // Only the one-column CV_32SC2 layout written by matFromList is accepted; on
            // rejection, mats keeps its old contents because it is cleared only afterwards.
            if ((CvType.CV_32SC2 != m.type()) || (m.cols() != 1)) throw IllegalArgumentException(
                """
                    CvType.CV_32SC2 != m.type() ||  m.cols()!=1
                    $m
                    """.trimIndent()
            )
            // Existing entries are dropped, so the list ends up holding exactly the Mats decoded
            // from m.
            mats.clear()
            val buff = IntArray(2 * count)
            m.e(0, 0, buff)
            for (i in 0..<count) {
                // The low int is masked before the OR so a negative value doesn't sign-extend over
                // the high half; a low slot of -1 gives 0xffffffff, not all 64 bits set.
                val me = Mat((buff[i * 2].toLong() shl 32) or (buff[i * 2 + 1].toLong() and 0xffffffffL))
                mats.add(me)
            }
        }

        @JvmStatic
        fun View.applyInsets(
            consume: Boolean,
            paddingLeft: Boolean,
            paddingTop: Boolean,
            paddingRight: Boolean,
            paddingBottom: Boolean,
            gesturePaddingLeft: Boolean,
            gesturePaddingTop: Boolean,
            gesturePaddingRight: Boolean,
            gesturePaddingBottom: Boolean,
            marginLeft: Boolean,
            marginTop: Boolean,
            marginRight: Boolean,
            marginBottom: Boolean,
            gestureMarginLeft: Boolean,
            gestureMarginTop: Boolean,
            gestureMarginRight: Boolean,
            gestureMarginBottom: Boolean
        ) {
            // System bars (ime, navigation and status bars) and system gestures each get their own
            // padding and margin sides. The consume flag is passed on as CONSUME_ALL or CONSUME_NONE.
            // Insetter keeps the view's initial state as a tag and reapplies on every attach.
            val barTypes = windowInsetTypesOf(ime = true, navigationBars = true, statusBars = true)
            val gestureTypes = windowInsetTypesOf(systemGestures = true)
            // Each group of four booleans selects the left, top, right and bottom sides for one
            // inset type and one target, padding or margin.
            Insetter.builder()
                .padding(barTypes, sidesOf(paddingLeft, paddingTop, paddingRight, paddingBottom))
                // Gesture padding sides go into the same padding set as the bar sides.
                .padding(gestureTypes, sidesOf(gesturePaddingLeft, gesturePaddingTop, gesturePaddingRight, gesturePaddingBottom))
                .margin(barTypes, sidesOf(marginLeft, marginTop, marginRight, marginBottom))
                .margin(gestureTypes, sidesOf(gestureMarginLeft, gestureMarginTop, gestureMarginRight, gestureMarginBottom))
                .consume(if (consume) Insetter.CONSUME_ALL else Insetter.CONSUME_NONE)
                .applyToView(this)
        }

        @JvmStatic
        fun String.capitalize(): String {
            // Only an ASCII lowercase first letter is changed: "abc" becomes "Abc", while "",
            // "Abc" and "éa" come back unchanged.
            return if (isEmpty() || first() !in 'a'..'z') {
                this
            } else {
                replaceFirstChar { it.uppercaseChar() }
            }
        }

        @JvmStatic
        fun Any?.checkNotNull(type: Class<*>) {
            if (this == null) {
                // error throws IllegalStateException, so a null String checked against
                // String::class.java fails with "java.lang.String must be set".
                error("${type.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun Context.createDividerDecoration(): RecyclerView.ItemDecoration {
            // Items are separated vertically, which matches the vertical LinearLayoutManager used
            // by setupRecyclerView.
            val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            // The non-null assertion throws NullPointerException if the divider drawable can't be
            // loaded.
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
            return divider
        }

        // Low bit set: the value is stored in milliseconds.
        @JvmStatic
        fun Long.encodeTagged(): Long = (this shl 1) + 1L

        // Low bit clear: the value is stored in nanoseconds.
        @JvmStatic
        fun Long.encodeRaw(): Long = this shl 1

        @JvmStatic
        fun Long.millisToNanos(): Long = this * 1000000

        @JvmStatic
        fun SpinnerAdapter.findSpinnerPosition(value: String): Int? {
            // Returns the first matching index, for example items "a", "b" with value "b" give 1,
            // and null when none match; every item is cast to String, so a non-String item throws
            // ClassCastException.
            for (i in 0 until count) {
                if (getItem(i) as String == value) {
                    return i
                }
            }
            return null
        }

        /** The same QR rendering in plain-call form (the authenticator set-up page calls it so). */
        @JvmStatic
        @JvmName("renderQrCodeInto")
        fun renderQrCode(view: ImageView, content: String, width: Int, height: Int) = view.renderQrCode(content, width, height)

        /** The same lookup in plain-call form (the QA settings page calls it so). */
        @JvmStatic
        @JvmName("findSpinnerPositionIn")
        fun findSpinnerPosition(adapter: SpinnerAdapter, value: String): Int? = adapter.findSpinnerPosition(value)

        @JvmStatic
        fun HostActivity.handleBackNavigation(fragment: Fragment): Boolean {
            // Switch back to portrait if the screen was forced to landscape
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            hideKeyboard()
            // first throws NoSuchElementException when the fragment has no child fragments.
            val topFragment = fragment.childFragmentManager.fragments.first()
            // An Injectable child gets the first chance to handle back; only when it is not
            // Injectable or returns false does the activity navigate up.
            return if (topFragment !is Injectable || !topFragment.onBackPressed()) {
                onSupportNavigateUp()
            } else {
                true
            }
        }

        @JvmStatic
        fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>) {
            // The fixed-size hint tells RecyclerView that adapter changes don't alter its own
            // size, so it can skip relayout of itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // A new divider is added on every call, so calling this twice on one RecyclerView
            // draws two dividers per item.
            addItemDecoration(context.createDividerDecoration())
        }

        @JvmStatic
        fun Int.isTwoStateValue(): Boolean =
            when (this) {
                // True only for 1 and 2; zero, negatives and anything above 2 give false.
                1, 2 -> true
                else -> false
            }

        @JvmStatic
        fun String.isUpperAt(index: Int, ascii: Boolean): Boolean {
            // In ASCII mode only 'A' to 'Z' count, so 'É' is false there but true in the other
            // mode; an index outside the string throws.
            return if (ascii) this[index] in 'A'..'Z' else this[index].isUpperCase()
        }

        @JvmStatic
        inline fun <T, K> Collection<T>.minusBy(
            elements: Collection<T>,
            selector: (T) -> K
        ): List<T> {
            // Keeps each item whose key equals no key in elements, in order and with duplicates;
            // for [1, 2, 3, 4] minus [6] by it % 3, the key 0 removes 3 and leaves [1, 2, 4]. The
            // selector runs again for every pair, so the cost grows with both sizes.
            val result = ArrayList<T>()
            for (item in this) {
                if (elements.none { selector(it) == selector(item) }) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun Any?.appendToList(element: Any?): Any? {
            // Acts as an accumulator: null becomes the element itself, an ArrayList is extended in
            // place, and any other value, including a List that is not an ArrayList, becomes a new
            // two-item list. So null then a then b gives a, then [a, b].
            return when (this) {
                null -> element
                is ArrayList<*> -> {
                    (this as ArrayList<Any?>).add(element)
                    this
                }
                else -> {
                    val list = ArrayList<Any?>(4)
                    list.add(this)
                    list.add(element)
                    list
                }
            }
        }

        @JvmStatic
        fun LazyJavaResolverContext.createAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations =
            LazyJavaAnnotations(this, annotationsOwner, false)

        @JvmStatic
        fun RecyclerView.adjustScrollOffset(event: ScrollEvent) {
            // The cast throws ClassCastException when the RecyclerView uses a layout manager that
            // is not a LinearLayoutManager.
            val layoutManager = layoutManager as LinearLayoutManager
            val currentItemViewHolder = findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            // When no view holder is bound at the first visible position, the width falls back to
            // 0.
            val itemWidth = currentItemViewHolder?.itemView?.width ?: 0

            // A zero width skips the adjustment, which avoids dividing by zero. For example, a
            // sumScroll of 250 with 100-wide items gives scrollToPositionWithOffset(2, -50).
            if (itemWidth != 0) {
                val totalScrollDistance = event.sumScroll
                // The first visible item's width is taken as the width of every item.
                val totalItemsToScroll = totalScrollDistance / itemWidth

                val scrollDistance = totalScrollDistance - (totalItemsToScroll * itemWidth)
                layoutManager.scrollToPositionWithOffset(totalItemsToScroll, -scrollDistance)
            }
        }

        @JvmStatic
        fun ImageView.renderQrCode(content: String, width: Int, height: Int) {
            // QR rendering can return a matrix larger than the requested width and height, so
            // everything below is sized from the matrix itself; empty content makes encode throw.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, null)
            // Pixels are laid out row by row, with matrix.width as the row length. With a row length
            // of 3, index 7 maps to x 1 and y 2.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                val x = i % matrix.width
                val y = i / matrix.width
                if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
                // The row stride equals the matrix width, so the flat pixel array fills the bitmap
                // with no gaps between rows.
                setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
            }
            // The new bitmap replaces whatever image the view was showing.
            setImageBitmap(bitmap)
        }

    }
}
