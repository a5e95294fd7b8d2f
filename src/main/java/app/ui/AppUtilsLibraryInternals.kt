/*
 * Implements several single-method interfaces with fixed answers and exposes, through its
 * companion, shared instances and static helpers that keep no state of their own.
 * resumeWithContext turns a message's state into a Result and resumes a continuation, optionally
 * around a thread-context call that its finally block undoes. buildSubstitutor copies type
 * parameters onto a new declaration and rewrites their upper bounds, and createSubstitutor is its
 * throwing form. toShiftedDuration picks one of two Long encodings by range, and applyInsets
 * attaches an inset listener to a view.
 */
package app.ui

import android.view.View
import app.ui.AppUtils.Companion.encodeRaw
import app.ui.AppUtils.Companion.encodeTagged
import com.ralrotec.R
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.time.DurationUnit
import kotlinx.coroutines.internal.ThreadContextKt
import pc.fe0
import pc.m70
import pc.qf_2

/**
 * Library code the shrinker merged into app.ui.AppUtils (Play services / Firebase interface
 * glue, kotlinx-coroutines' dispatch resume, kotlin-reflect's type-parameter substitution, Kotlin
 * Duration encoding, and in applyInsets Insetter's builder and view listener). No app code calls
 * it; it was moved out of AppUtils as it was so that AppUtils' own helpers compile without these
 * libraries' shrunk internals. AppUtils.applyInsets goes through Insetter.builder().
 */
class AppUtilsLibraryInternals : p0_2, d6.g, ed.e0_2, md.k1_2, m70 {

    /**
     * Each call builds a new pa.f_2, as b below builds a new d6.e_2, so no two callers get the
     * same object.
     */
    override fun a(): d6.b_2 = pa.f_2()

    override fun b(): d6.c_2 = d6.e_2<Any?>()

    /**
     * Reads through the static holder on every call instead of caching the value.
     */
    override fun zza_5(): Any? = com.google.android.gms.internal.measurement.d0_2.b.zza().zzc()

    override fun zza_6() {
        // Nothing to do.
    }

    companion object {
        /**
         * DEFAULT and SHARED are two separate instances of this class, exposed under different
         * interface types; HANDLER and FACTORY are each built once with the constructor arguments
         * shown.
         */
        @JvmField
        val DEFAULT: p0_2 = AppUtilsLibraryInternals()

        @JvmField
        val ITERATOR: Iterator<*> = cd.n1_2()

        @JvmField
        val ITERABLE: Iterable<*> = cd.m1_2(0)

        @JvmField
        val SHARED: ed.e0_2 = AppUtilsLibraryInternals()

        @JvmField
        val HANDLER: fe0 = fe0(1)

        @JvmField
        val FACTORY: qf_2 = qf_2(10)

        /**
         * Returns the receiver's field c as it is.
         */
        @JvmStatic
        fun v30.a_2.settings(): w30.f_2 {
            return c
        }

        /**
         * A non-null exception from message.h(state) gives Result.failure, and message.i is then
         * not called; a null one gives Result.success of message.i(state). When warnUninitiated is
         * true, the continuation must be a k30.e_2 or the cast throws. Its delegate e is resumed
         * between ThreadContextKt.c and ThreadContextKt.a. The old value is handed back only when
         * there is no completion from f30.y_2.b or that completion's p0() is true.
         */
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
                val dispatched = continuation as k30.e_2
                val delegate = dispatched.e
                val context = delegate.context
                val oldValue = ThreadContextKt.c(context, dispatched.g)
                val undispatchedCompletion = if (oldValue !== ThreadContextKt.a) {
                    f30.y_2.b(delegate, context, oldValue)
                } else {
                    null
                }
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

        /**
         * Calls buildSubstitutor with no change flag, but turns a null result into an
         * AssertionError, so this form never returns null.
         */
        @JvmStatic
        fun createSubstitutor(
            typeParameters: List<h10.i0_2>,
            originalSubstitution: u20.n0_2,
            newContainingDeclaration: h10.g,
            result: MutableList<in k10.e_2>
        ): TypeSubstitutor =
            buildSubstitutor(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
                ?: throw AssertionError("Substitution failed")

        /**
         * First pass: parameter i gets a copy under newContainingDeclaration with index i, its h()
         * is mapped to a type of that copy, and the copy is appended to result. For example, T and
         * R yield copies at 0 and 1, in that order. The second pass rewrites each copy's upper
         * bounds with OUT variance and then seals it with H0 and m = true.
         */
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
                result.add(newTypeParameter)
            }
            // substitutor layers the copy mapping over originalSubstitution. simpleSubstitutor
            // does the same over u20.o0_2(originalSubstitution) and is used for bounds whose
            // declaration is not a type parameter that passes TypeUtilsKt.i.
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
                    // A bound that cannot be substituted aborts the whole build with null, after
                    // result has already received every copy.
                    typeToSubstitute =
                        effectiveSubstitutor.k(typeToSubstitute, Variance.OUT_VARIANCE)
                            ?: return null

                    // Identity, not equality, marks a change. A passed flag array has its first
                    // slot set, so it needs at least one element, and that slot is never reset to
                    // false.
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
            return when (this) {
                in -max..max -> ca.c_2.G(this, unit, DurationUnit.NANOSECONDS).encodeRaw()
                else -> {
                    val millis = ca.c_2.F(this, unit, DurationUnit.MILLISECONDS)
                    (millis.coerceIn(-4611686018427387903L, 4611686018427387903L)).encodeTagged()
                }
            }
        }

        /**
         * Padding and margin each get two d calls, one with the bar-type set for the plain flags
         * and one with a second set for the gesture flags. Each side list takes left, top, right
         * and bottom plus two false values, and consume becomes 1 or 0 in ry.c_2.
         */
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
            val insets = ry.c_2(padding, margin, null, if (consume) 1 else 0, 0, list, null)

            // The view's initial state is kept as a tag and reused on later calls.
            val tag = this.getTag(R.id.insetter_initial_state)
            var initialState = tag as? ry.g
            if (initialState == null) {
                initialState = ry.g(this)
                this.setTag(R.id.insetter_initial_state, initialState)
            }
            // Every call sets a new listener and adds one more ry.a_2 attach listener. Insets are
            // requested at once only when the view is already attached to a window.
            val listener = ry.b_2(insets, initialState)
            l1.o_2.a_2.c(this, listener)
            this.addOnAttachStateChangeListener(ry.a_2())
            if (this.isAttachedToWindow) {
                this.requestApplyInsets()
            }
        }
    }
}
