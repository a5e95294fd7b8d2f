package app.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SpinnerAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Injectable
import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagProvider
import app.host.HostActivity
import app.registrationstatus.RegistrationStatus
import app.resources.ResourceProvider
import app.scroll.ScrollEvent
import app.ui.p0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BarcodeFormat
import com.ralrotec.R
import com.ralrotec.utils.hideKeyboard
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.time.DurationUnit
import kotlinx.coroutines.internal.ThreadContextKt
import kyc.RegistrationState
import opencv.CvType
import org.dalratix.core.Mat
import pc.fe0
import pc.m70
import pc.qf_2

class AppUtils : p0_2, d6.g, ed.e0_2, md.k1_2, m70, SuccessContinuation<Bundle?, Bundle?> {

    override fun a(): d6.b_2 = pa.f_2()

    override fun b(): d6.c_2 = d6.e_2<Any?>()

    /**
     * A bundle that contains the "google.messenger" key becomes a null result. Any other bundle,
     * including null, is passed through unchanged.
     */
    override fun then(result: Bundle?): Task<Bundle?> =
        if (result != null && result.containsKey("google.messenger")) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(result)
        }

    override fun zza_5(): Any? = com.google.android.gms.internal.measurement.d0_2.b.zza().zzc()

    override fun zza_6() {
        // Nothing to do.
    }

    companion object {
        @JvmField
        val DEFAULT: p0_2 = AppUtils()

        @JvmField
        val ITERATOR: Iterator<*> = cd.n1_2()

        @JvmField
        val ITERABLE: Iterable<*> = cd.m1_2(0)

        @JvmField
        val SHARED: ed.e0_2 = AppUtils()

        @JvmField
        val INSTANCE: AppUtils = AppUtils()

        @JvmField
        val SINGLETON: AppUtils = AppUtils()

        @JvmField
        val HANDLER: fe0 = fe0(1)

        @JvmField
        val FACTORY: qf_2 = qf_2(10)

        @JvmField
        val DEFAULT_INSTANCE: AppUtils = AppUtils()

        @JvmField
        val SHARED_INSTANCE: AppUtils = AppUtils()

        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            // Only 'A' to 'Z' are lowered, and no locale is involved. Other characters, including
            // non-ASCII capitals, are kept as they are.
            return buildString(length) {
                this@toLowerCaseAscii.forEach { c ->
                    append(if (c in 'A'..'Z') c.lowercaseChar() else c)
                }
            }
        }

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
                    if (featureFlagService.isEnabled(FeatureFlag.WaitlistStateFlag)) {
                        RegistrationStatus.AccountUnsupported.ApprovalPending
                    } else {
                        RegistrationStatus.AccountUnsupported.UnsupportedAccount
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
            }

        /**
         * A null or empty list gives an empty Mat. Otherwise the Mat has one CV_32SC2 row per
         * element, and each row holds the two halves of that element's native address.
         */
        @JvmStatic
        fun matFromList(list: List<Mat>?): Mat {
            var m: Mat
            val count = list?.size ?: 0
            if (list == null || count <= 0) {
                m = Mat()
            } else {
                m = Mat(count, 1, CvType.CV_32SC2)
                val buff = IntArray(2 * count)
                for (i in 0..<count) {
                    val address = list[i].nativeObj
                    // Each native address is split into its high and low 32 bits.
                    buff[i * 2] = (address shr 32).toInt()
                    // The low half can become a negative Int once it is cut to 32 bits.
                    // fillListFromMat masks it again, so the value still comes back intact.
                    buff[i * 2 + 1] = (address and 0xffffffffL).toInt()
                }
                m.i(
                    0,
                    0,
                    buff
                )
            }
            return m
        }

        /**
         * The elements are appended to lt, which keeps whatever it already held. The Mat is then
         * built from all of lt. When list is null or empty, lt is not touched.
         */
        @JvmStatic
        fun matFromLists(list: List<Mat>?, lt: MutableList<Mat>): Mat {
            val m: Mat
            val count = list?.size ?: 0
            if (count <= 0) {
                m = Mat()
            } else {
                // The non-null assertion holds here because a count above zero means the list was
                // not null.
                lt.addAll(list!!)
                m = matFromList(lt)
            }
            return m
        }

        @JvmStatic
        fun fillListFromMat(m: Mat, mats: MutableList<Mat>?) {
            val count: Int
            if (mats == null) throw IllegalArgumentException("mats == null")
            count = m.j()
            if ((CvType.CV_32SC2 != m.type()) || (m.cols() != 1)) throw IllegalArgumentException(
                """
                    CvType.CV_32SC2 != m.type() ||  m.cols()!=1
                    $m
                    """.trimIndent()
            )
            // The list is cleared only after the checks pass, so a rejected Mat leaves it
            // unchanged.
            mats.clear()
            val buff = IntArray(2 * count)
            m.e(0, 0, buff)
            for (i in 0..<count) {
                // This rejoins the halves. The mask stops a negative low half from sign-extending
                // over the high half. For example, a high half of 1 and a low half of -1 give
                // 0x1_FFFFFFFF.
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
            val padding = ry.e_2()
            val margin = ry.e_2()
            val list = ArrayList<Any?>()
            val barTypes = pa.a_2.q0(true, true, true, false, false, false, false, false, 248)
            val paddingSides = kc.a_2.J(paddingLeft, paddingTop, paddingRight, paddingBottom, false, false, 48)
            padding.d(barTypes, paddingSides)
            val marginBarTypes = pa.a_2.q0(true, true, true, false, false, false, false, false, 248)
            val marginSides = kc.a_2.J(marginLeft, marginTop, marginRight, marginBottom, false, false, 48)
            margin.d(marginBarTypes, marginSides)
            val gestureTypes = pa.a_2.q0(false, false, false, true, false, false, false, false, 247)
            val gesturePaddingSides = kc.a_2.J(
                gesturePaddingLeft,
                gesturePaddingTop,
                gesturePaddingRight,
                gesturePaddingBottom,
                false,
                false,
                48
            )
            // Gesture padding sides go into the same padding builder as the bar sides.
            padding.d(gestureTypes, gesturePaddingSides)
            val marginGestureTypes = pa.a_2.q0(false, false, false, true, false, false, false, false, 247)
            val gestureMarginSides = kc.a_2.J(
                gestureMarginLeft,
                gestureMarginTop,
                gestureMarginRight,
                gestureMarginBottom,
                false,
                false,
                48
            )
            margin.d(marginGestureTypes, gestureMarginSides)
            // The consume flag is passed on as 1 or 0.
            val insets = ry.c_2(padding, margin, null, if (consume) 1 else 0, 0, list, null)

            // The view's initial state is kept as a tag and reused on later calls.
            val tag = this.getTag(R.id.insetter_initial_state)
            var initialState = tag as? ry.g
            if (initialState == null) {
                initialState = ry.g(this)
                this.setTag(R.id.insetter_initial_state, initialState)
            }
            val listener = ry.b_2(insets, initialState)
            l1.o_2.a_2.c(this, listener)
            this.addOnAttachStateChangeListener(ry.a_2())
            if (this.isAttachedToWindow) {
                this.requestApplyInsets()
            }
        }

        @JvmStatic
        fun String.capitalize(): String {
            // The first character changes only when it is 'a' to 'z'. An empty string is returned
            // as it is.
            return if (isEmpty() || first() !in 'a'..'z') {
                this
            } else {
                replaceFirstChar { it.uppercaseChar() }
            }
        }

        @JvmStatic
        fun Any?.checkNotNull(type: Class<*>) {
            if (this == null) {
                // A null value throws IllegalStateException naming the expected type.
                error("${type.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun Context.createDividerDecoration(): RecyclerView.ItemDecoration {
            val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            // The non-null assertion throws if the divider drawable cannot be resolved.
            divider.setDrawable(b1.a_2.c_2.b(this, R.drawable.divider)!!)
            return divider
        }

        // Low bit set: the value is stored in milliseconds.
        @JvmStatic
        fun Long.encodeTagged(): Long = (this shl 1) + 1L

        // Low bit clear: the value is stored in nanoseconds.
        @JvmStatic
        fun Long.encodeRaw(): Long = this shl 1

        /**
         * There is no overflow check. For example, 3 becomes 3_000_000.
         */
        @JvmStatic
        fun Long.millisToNanos(): Long = this * 1000000

        @JvmStatic
        fun SpinnerAdapter.findSpinnerPosition(value: String): Int? {
            for (i in 0 until count) {
                // The first matching position wins, and null means there is no match. An item that
                // is not a String makes the cast throw.
                if (getItem(i) as String == value) {
                    return i
                }
            }
            return null
        }

        @JvmStatic
        fun v30.a_2.settings(): w30.f_2 {
            return c
        }

        @JvmStatic
        fun HostActivity.handleBackNavigation(fragment: Fragment): Boolean {
            // Switch back to portrait if the screen was forced to landscape
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            hideKeyboard()
            // This throws NoSuchElementException when the fragment has no child fragments.
            val topFragment = fragment.childFragmentManager.fragments.first()
            // The back press counts as handled only when the top child is Injectable and handles
            // it itself. Otherwise the up action decides the result.
            return if (topFragment !is Injectable || !topFragment.handleBackPressed()) {
                onSupportNavigateUp()
            } else {
                true
            }
        }

        @JvmStatic
        fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>) {
            // Fixed size assumes adapter changes never alter the size of the list view itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            g(context.createDividerDecoration())
        }

        @JvmStatic
        fun Int.isTwoStateValue(): Boolean =
            when (this) {
                1, 2 -> true
                else -> false
            }

        @JvmStatic
        fun String.isUpperAt(index: Int, ascii: Boolean): Boolean {
            // In ASCII mode only 'A' to 'Z' count as upper case. An index out of range throws.
            return if (ascii) this[index] in 'A'..'Z' else this[index].isUpperCase()
        }

        /**
         * The receiver's order and duplicates are kept. The selector is called for each pair, so
         * the cost grows with the product of the two sizes.
         */
        @JvmStatic
        inline fun <T, K> Collection<T>.minusBy(
            elements: Collection<T>,
            selector: (T) -> K
        ): List<T> {
            val result = ArrayList<T>()
            for (item in this) {
                if (elements.none { selector(it) == selector(item) }) {
                    result.add(item)
                }
            }
            return result
        }

        /**
         * The result depends on what is passed in. With null, the element itself is returned
         * without wrapping. With an ArrayList, that same list is changed in place and returned.
         * With any other value, a new two-item list is made. For example, null + a gives a, a + b
         * gives [a, b], and [a, b] + c gives that same list, now [a, b, c].
         */
        @JvmStatic
        fun Any?.appendToList(element: Any?): Any? {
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
        fun s10.d_2.createAnnotations(annotationsOwner: w10.d_2): i10.e_2 =
            LazyJavaAnnotations(this, annotationsOwner, false)

        @JvmStatic
        fun resumeWithContext(message: f30.g0_2, continuation: Continuation<Any?>, warnUninitiated: Boolean) {
            val state = message.l()
            val exception = message.h(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(message.i(state))
            }
            if (warnUninitiated) {
                // When warnUninitiated is set, the continuation must be a k30.e_2. Any other type
                // makes this cast throw.
                val dispatched = continuation as k30.e_2
                val delegate = dispatched.e
                val context = delegate.context
                val oldValue = ThreadContextKt.c(context, dispatched.g)
                val undispatchedCompletion = if (oldValue !== ThreadContextKt.a) {
                    f30.y_2.b(delegate, context, oldValue)
                } else {
                    null
                }
                // The thread context is put back in finally, so it is restored even if resumeWith
                // throws. It is restored only when no completion was returned or when p0() on that
                // completion is true.
                try {
                    dispatched.e.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.p0()) {
                        ThreadContextKt.a(context, oldValue)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        fun RecyclerView.adjustScrollOffset(event: ScrollEvent) {
            val layoutManager = layoutManager as LinearLayoutManager
            val currentItemViewHolder = H(layoutManager.V0())
            val itemWidth = currentItemViewHolder?.itemView?.width ?: 0

            // A zero width skips the adjustment, which avoids dividing by zero. For example, a
            // sumScroll of 250 with 100-wide items gives n1(2, -50).
            if (itemWidth != 0) {
                val totalScrollDistance = event.sumScroll
                val totalItemsToScroll = totalScrollDistance / itemWidth

                val scrollDistance = totalScrollDistance - (totalItemsToScroll * itemWidth)
                layoutManager.n1(totalItemsToScroll, -scrollDistance)
            }
        }

        @JvmStatic
        fun ImageView.renderQrCode(content: String, width: Int, height: Int) {
            val matrix = fk.b_2().d(content, BarcodeFormat.QR_CODE, width, height, null)
            // Pixels are laid out row by row, with matrix.a as the row length. With a row length
            // of 3, index 7 maps to x 1 and y 2.
            val pixels = IntArray(matrix.a * matrix.b) { i ->
                val x = i % matrix.a
                val y = i / matrix.a
                if (matrix.b(x, y)) Color.BLACK else Color.WHITE
            }
            val bitmap = Bitmap.createBitmap(matrix.a, matrix.b, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, matrix.a, 0, 0, matrix.a, matrix.b)
            }
            setImageBitmap(bitmap)
        }

        @JvmStatic
        fun createSubstitutor(
            typeParameters: List<h10.i0_2>,
            originalSubstitution: u20.n0_2,
            newContainingDeclaration: h10.g,
            result: MutableList<in k10.e_2>
        ): TypeSubstitutor =
            buildSubstitutor(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
                ?: throw AssertionError("Substitution failed")

        @JvmStatic
        fun buildSubstitutor(
            typeParameters: List<h10.i0_2>,
            originalSubstitution: u20.n0_2,
            newContainingDeclaration: h10.g,
            result: MutableList<in k10.e_2>,
            stubParameterResultChanged: BooleanArray?
        ): TypeSubstitutor? {
            val stubTypeForTypeVariablesInSubstitutions = HashMap<Any?, Any?>()
            val substitutionMap = HashMap<h10.i0_2, k10.e_2>()
            for (i in typeParameters.indices) {
                val typeParameter = typeParameters[i]
                val newTypeParameter = k10.f0_2.I0(
                    newContainingDeclaration, typeParameter.annotations, typeParameter.x(), typeParameter.k(),
                    typeParameter.name, i, h10.d0_2.a, typeParameter.K()
                )
                stubTypeForTypeVariablesInSubstitutions[typeParameter.h()] = u20.m0(newTypeParameter.n())
                substitutionMap[typeParameter] = newTypeParameter
                // Each new parameter is added to result before its bounds are processed. If a
                // later bound fails and null is returned, result still holds the parameters added
                // so far.
                result.add(newTypeParameter)
            }
            val substitution = u20.i0_2(stubTypeForTypeVariablesInSubstitutions, false)
            val substitutor = TypeSubstitutor.f(originalSubstitution, substitution)
            val simpleSubstitutor = TypeSubstitutor.f(u20.o0_2(originalSubstitution), substitution)
            for (typeParameter in typeParameters) {
                val newTypeParameter = substitutionMap[typeParameter] as k10.f0_2
                for (upperBound in typeParameter.upperBounds) {
                    var typeToSubstitute = upperBound

                    val containingDeclarationOfUpperBound = typeToSubstitute.F0().f()
                    val effectiveSubstitutor =
                        if (containingDeclarationOfUpperBound is h10.i0_2 &&
                            TypeUtilsKt.i(containingDeclarationOfUpperBound, null, null)
                        ) {
                            substitutor
                        } else {
                            simpleSubstitutor
                        }
                    typeToSubstitute =
                        effectiveSubstitutor.k(typeToSubstitute, Variance.OUT_VARIANCE)
                            ?: return null

                    // The flag is set only when the substitutor returns a different object. A
                    // bound that comes back unchanged leaves index 0 alone.
                    if (typeToSubstitute !== upperBound) {
                        // was substituted
                        stubParameterResultChanged?.set(0, true)
                    }

                    newTypeParameter.G0(typeToSubstitute)
                }
                newTypeParameter.H0()
                newTypeParameter.m = true
            }
            return substitutor
        }

        // Values that fit in nanoseconds are stored as nanoseconds, the rest as clamped milliseconds.
        @JvmStatic
        fun Long.toShiftedDuration(unit: DurationUnit): Long {
            val max = ca.c_2.G(
                4611686018426999999L,
                DurationUnit.NANOSECONDS,
                unit
            )
            // For example, 5 seconds becomes 5_000_000_000 ns, which is stored as 10_000_000_000
            // with the low bit clear.
            return when (this) {
                in -max..max -> ca.c_2.G(this, unit, DurationUnit.NANOSECONDS).encodeRaw()
                else -> {
                    val millis = ca.c_2.F(this, unit, DurationUnit.MILLISECONDS)
                    (millis.coerceIn(-4611686018427387903L, 4611686018427387903L)).encodeTagged()
                }
            }
        }
    }
}
