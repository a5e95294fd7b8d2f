/*
 * Collects stateless utilities in the companion of SharedHelpers: BigDecimal division and
 * comparison, picking a value from a set, typed Bundle reads and writes, fragment result passing,
 * RxJava threading and sampling, view fade animations and a signed percentage label. Every
 * function is @JvmStatic and works only on its parameters and receiver, with no shared mutable
 * state, so callers may use them in any order. The only stored values are five separately built
 * SharedHelpers instances and a byte signature.
 */
package app.shared

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import animation.ResetVisibilityListener
import animation.VisibleOnEndListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrotec.R
import com.ralrotec.ui.dashboard.ui.viewmodel.Update
import com.ralrotec.ui.utils.ApplyTypefaceSpan
import io.reactivex.internal.operators.observable.ObservableSampleTimed
import app.navigation.Navigator
import numbers.isNullOrZero
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import resources.ResourceProvider
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.KType

class SharedHelpers() {

    companion object {

        /**
         * Each of these five fields holds its own new instance, so they are equal by neither
         * identity nor the default equals.
         */
        @JvmField
        val INSTANCE: SharedHelpers = SharedHelpers()

        @JvmField
        val DEFAULT: SharedHelpers = SharedHelpers()

        // PNG file signature
        @JvmField
        val PNG_SIGNATURE: ByteArray = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)

        @JvmField
        val SHARED: SharedHelpers = SharedHelpers()

        @JvmField
        val NO_OP: SharedHelpers = SharedHelpers()

        @JvmField
        val EMPTY: SharedHelpers = SharedHelpers()

        /**
         * A KType's classifier may also be a type parameter or null, for example for T inside a
         * generic function, and those cases throw here instead of returning.
         */
        @JvmStatic
        fun KType.requireKClass(): KClass<*> {

            val classifier = this.classifier

            return when (classifier) {

                !is KClass<*> -> throw IllegalStateException(
                    "Only KClass supported as classifier, got $classifier")
                else -> classifier

            }

        }

        @JvmStatic
        fun checkHeadlessLogging(message: String) {

            Log.isLoggable("FIAM.Headless", android.util.Log.DEBUG)

        }

        /**
         * Android's default loggable level for a tag is INFO, so this normally logs unless the
         * tag's level was raised through a system property.
         */
        @JvmStatic
        fun logHeadlessInfo(message: String) {

            if (android.util.Log.isLoggable("FIAM.Headless", android.util.Log.INFO)) {
                Log.i("FIAM.Headless", message)
            }

        }

        @JvmStatic
        fun safeDivide(
            dividend: BigDecimal,
            divisor: BigDecimal?,
            roundingMode: RoundingMode
        ): BigDecimal = when {

                // A zero (or null) divisor yields ZERO instead of throwing. Otherwise
                // the result keeps the dividend's scale: 10.00 / 3 with HALF_UP gives 3.33, but 1
                // / 3 gives 0.
                divisor.isNullOrZero() -> BigDecimal.ZERO
                else -> dividend.divide(divisor, roundingMode)

            }

        @JvmStatic
        fun <E : Any> pickFromSetRange(
            set: Set<E>,
            low: E,
            high: E,
            previous: E?,
            isToType: Boolean
        ): E? {

            return when {

                // In the "to" case a candidate is taken from the set: low if present, otherwise
                // high, otherwise null.
                isToType -> {

                    val containsFrom :E? = when {
                        set.contains(low) -> low
                        else -> when{
                            set.contains(high) -> high
                            else -> null
                        }
                    }

                    when {
                        // Example: the set holds low and previous equals high, so the result is
                        // null rather than either bound; with previous null the candidate is
                        // returned, and any other previous is returned unchanged.
                        containsFrom == low && previous == high -> null
                        previous == null -> containsFrom
                        else -> previous
                    }

                }

                else -> {

                    // Otherwise previous is merged into the set before deciding.
                    val s = when (previous) {
                        null -> set
                        else -> (set + previous).toSet()
                    }

                    // Gives a value only when exactly one distinct element remains: set {a} with
                    // previous a gives a, but previous b gives {a, b} and then null, and an empty
                    // set with a null previous also gives null.
                    s.singleOrNull()

                }

            }

        }

        /**
         * A null result is replaced with an empty Bundle, so listeners always receive a non-null
         * Bundle.
         */
        @JvmStatic fun Fragment.setFragmentResult(requestKey: String, result: Bundle?) {

            // The result goes straight to a listener whose lifecycle is at least STARTED; otherwise
            // the manager keeps it under requestKey until one is.
            parentFragmentManager.setFragmentResult(requestKey, result ?: Bundle())

            // Level 2 is Log.VERBOSE, so this line appears only when FragmentManager verbose
            // logging is turned on.
            when(FragmentManager.isLoggingEnabled(2)) {
                true -> Log.v("FragmentManager",
                    "Setting fragment result with key $requestKey and result $result")
                else -> {}
            }

        }

        /**
         * Registering with this fragment as the LifecycleOwner removes the listener when the
         * fragment is destroyed, and a later registration for the same requestKey replaces this
         * one.
         */
        @JvmStatic fun Fragment.setFragmentResultListener(
                requestKey: String, listener: (String, Bundle) -> Unit
            ) {

            parentFragmentManager.setFragmentResultListener(requestKey, this) {
                key: String, bundle: Bundle -> listener(key, bundle)
            }

        }

        /** Work on the I/O pool, results on the main thread. */
        @JvmStatic
        fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> =
            source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /** Work on the I/O pool, results on the main thread. */
        @JvmStatic
        fun <T : Any> applySchedulers(source: Flowable<T>): Flowable<T> =
            source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Emits at most one item per 500 ms window on the computation scheduler, namely the newest
         * item seen in that window; windows with no new item emit nothing.
         */
        @JvmStatic
        fun <T : Any> throttleSample(source: Observable<T>): Observable<T> {

            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // With emitLast false, an item that is still waiting when the source completes is
            // dropped rather than emitted.
            return ObservableSampleTimed<T>(source, 500L, unit, scheduler, false)

        }

        /**
         * Builds an icon glyph chosen by the sign and size of change, followed by the value
         * truncated to one decimal place and a percent sign.
         */
        @JvmStatic
        fun buildChangeIndicator(change: BigDecimal, resourceProvider: ResourceProvider): CharSequence {

            val char = when {

                change.compareTo(BigDecimal.ZERO) == 0 -> '\uE90D'
                // Zero is caught by the first branch, so this range is effectively from -5 up to
                // but not including 0; the ranges that follow split on -5, 0 and 5.
                change.toFloat() >= -5f && change.toFloat() <= 0f -> '\uE901'
                change.toFloat() < -5f -> '\uE902'
                change.toFloat() >= 0f && change.toFloat() <= 5f -> '\uE90E'
                change.toFloat() > 5f -> '\uE90F'
                else -> null

            }

            val sb = SpannableStringBuilder()

            char?.let { value ->
                sb.append(value.toString(),
                    ApplyTypefaceSpan("", resourceProvider.getFont(R.font.voyager_icon) ?: Typeface.DEFAULT),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // RoundingMode.DOWN truncates toward zero: -3.47 gives " -3.4%" and 2.99 gives "
            // 2.9%".
            sb.append(" ${change.setScale(1, RoundingMode.DOWN).toFloat()}%")

            // The trim removes the leading space whenever no glyph was appended.
            return sb.trim()

        }

        /**
         * Returns default when the key is absent or its stored value is null; otherwise the stored
         * value must be an instance of type.
         */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, default: Any?): Any? {

            return when (val value = bundle[key]) {

                null -> default
                else -> when (type.isAssignableFrom(value.javaClass)) {

                    // Values come back boxed, so type must be a boxed class such as
                    // java.lang.Long; the primitive long class is not assignable from it and would
                    // throw.
                    true -> value

                    false -> throw IllegalStateException(String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, type.canonicalName, value.javaClass.canonicalName))

                }

            }

        }

        /**
         * == on Any? is null-aware: two nulls are equal, null and non-null are not, and otherwise
         * equals() decides.
         */
        @JvmStatic
        fun equalsOrNull(p: Any?, element: Any?) = p == element

        /**
         * Drains the iterator completely and removes each element it yields from this set, without
         * calling iterator.remove().
         */
        @JvmStatic
        fun MutableSet<Any?>.removeAllFrom(iterator: MutableIterator<Any?>):

            Boolean {

            var result = false

            while (iterator.hasNext()) {

                // Duplicates in the iterator are harmless: the second remove returns false, and
                // result stays true once any removal has succeeded.
                if (remove(iterator.next()))

                    result = true

            }

            return result

        }

        @JvmStatic
        fun equalsNullable(p: Any?, element: Any?) = p == element

        @JvmStatic
        fun Bundle.putValueBundle(value: Any) {

            // Only Double and Long keep a numeric type; an Int 5 or a Float falls through and is
            // stored as the string "5".
            when (value) {

                is Double -> putDouble(FirebaseAnalytics.Param.VALUE, value)
                is Long -> putLong(FirebaseAnalytics.Param.VALUE, value)
                else -> putString(FirebaseAnalytics.Param.VALUE, value.toString())

            }

        }

        @JvmStatic
        fun View.fadeOut(
            duration: Long = 400,
            interpolator: Interpolator = LinearInterpolator(),
            thenGone: Boolean = false,
            listener: Animator.AnimatorListener? = null
        ) {

            // The view's ViewPropertyAnimator is shared, so setting this listener replaces any
            // listener set by an earlier fade on the same view; alpha runs from its current value
            // down to 0.
            animate()
                .setListener(ResetVisibilityListener(listener, thenGone, this))
                .alpha(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()

        }

        @JvmStatic
        fun View.fadeIn(
            duration: Long = 400,
            interpolator: Interpolator = LinearInterpolator(),
            listener: Animator.AnimatorListener? = null
        ) {

            // A hidden view starts from alpha 0 so that it fades in instead of appearing at once;
            // a view that is already visible animates from its current alpha.
            if (visibility != View.VISIBLE) {
                alpha = 0f
                visibility = View.VISIBLE
            }

            animate().setListener(
                VisibleOnEndListener(listener, this)
            ).alpha(1f).setDuration(duration).setInterpolator(interpolator).start()

        }

        /**
         * compareTo ignores scale, so 1.0 against 1.00 gives NEUTRAL, while a drop from 2 to 1
         * gives NEGATIVE.
         */
        @JvmStatic fun getUpdateDirection(newValue: BigDecimal, oldValue: BigDecimal): Update {

            return when {

                oldValue.compareTo(newValue) > 0 -> Update.NEGATIVE
                oldValue.compareTo(newValue) < 0 -> Update.POSITIVE
                else -> Update.NEUTRAL

            }

        }

        @JvmStatic fun handleBack(navigator: Navigator, isNotRoot: Boolean) {

            when(isNotRoot) {
                true -> navigator.finish()
                else -> navigator.goBack()
            }

        }

        /**
         * Nulls sort first: (null, 3) gives -1, (3, null) gives 1, and two nulls give 0 through
         * the identity check.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(t1: T?, t2: T?): Int {

            if (t1 === t2) return 0

            return when {

                t1 == null -> -1
                t2 == null -> 1
                else -> t1.compareTo(t2)

            }

        }

        @JvmStatic fun equalsNullSafe(p: Any?, element: Any?) = p == element

        @JvmStatic
        fun View.createAlphaAnimator(): Animator {

            // With a single value, the animator runs from the view's alpha at start time up to 1;
            // it is returned unstarted, so the caller must start it.
            val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f).apply {
                duration = 400
                interpolator = AccelerateInterpolator()
            }

            return animator

        }

        /**
         * Follows the java.util.Set hashCode rule: the sum of the elements' hash codes, with null
         * counting as 0, wrapping on Int overflow, so equal sets give equal sums whatever their
         * iteration order.
         */
        @JvmStatic fun Set<*>.setHashCode(): Int {

            return when {

                this.isNotEmpty() -> this.sumOf { it?.hashCode() ?: 0 }
                else -> 0

            }

        }

        @JvmStatic
        fun isAndroidAvailable(): Boolean {

            return try {

                // A null loader means the bootstrap loader, and initialize=false loads the class
                // without running its static initializers; off Android the lookup throws
                // ClassNotFoundException, which yields false.
                Class.forName("android.app.Application", false, null)

                true

            } catch (e: Exception) {

                false

            }

        }

        /**
         * Same null-aware equality as equalsOrNull, equalsNullable and equalsNullSafe.
         */
        @JvmStatic fun equalsSafe(p: Any?, element: Any?) = p == element
    }
}
