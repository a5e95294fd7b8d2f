/*
 * Answers a set of library callback interfaces with fixed results and exposes ready instances of
 * itself through companion fields. The fixed results are a TreeMap factory, a personal-info
 * filter, a warning logger, null cache lookups and empty callbacks. The companion also holds
 * standalone helpers that share no state beyond those fields. They cover Datadog network and
 * error-source mapping into ErrorEvent, a lenient %s formatter and a byte escaper, and a small JS
 * function-call dispatcher with expression helpers. The rest are kotlin-reflect nullability,
 * annotation and erasure helpers, and a camera quirk list chosen from Build fields and camera
 * characteristics.
 */
package app.shared

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import animation.ResetVisibilityListener
import animation.VisibleOnEndListener
import annotations.AnnotationSet
import arguments.ArgumentChecker
import cache.CacheEntry
import cache.CacheListener
import camera.CameraCharacteristicsWrapper
import coil.memory.MemoryCache
import com.datadog.android.core.model.NetworkInfo
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.model.ErrorEvent
import com.google.android.gms.internal.measurement.zzix
import com.google.android.gms.internal.mlkit_vision_face.i2_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.b_2
import com.ralrotec.R
import com.ralrotec.data.network.data.PersonalInfo
import com.ralrotec.ui.dashboard.ui.viewmodel.Update
import com.ralrotec.ui.utils.ApplyTypefaceSpan
import components.ComponentContainer
import components.ComponentProvider
import config.CameraConfig
import descriptors.ClassDescriptor
import expressions.JsExpression
import filters.NoOpFilter
import flags.Cell
import flags.Defaults
import flags.Holder
import flags.NoOpMarker
import formatting.MessageFormatter
import pc.Interpreter
import io.reactivex.internal.operators.observable.ObservableSampleTimed
import app.navigation.Navigator
import numbers.DecimalUtils
import portfolio.ItemFilter
import provider.NoOpProvider
import qualifiers.NullabilityInfo
import quirks.CameraQuirkDeviceList
import quirks.CameraQuirkFlashRotation
import quirks.CameraQuirkHardwareLevel
import quirks.CameraQuirkHardwareLevel2
import quirks.CameraQuirkModels
import quirks.CameraQuirkMotorola
import quirks.CameraQuirkSamsungModels
import quirks.CameraQuirkSamsungModels2
import reactive.CombinedSource
import resources.ResourceProvider
import schedulers.SchedulerProvider
import script.Callable2
import script.JsIdentifier
import script.JsScope2
import script.JsValue
import sets.ExpressionSet
import sink.NoOpSink
import app.ui.EmptyIterableFactory
import app.ui.EmptyIteratorFactory
import source.NoOpSource
import store.NoOpStore
import tokens.NoOpToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/**
 * Library code the shrinker merged into app.shared.SharedHelpers (no-op listeners and providers of
 * Play services / Firebase / coil / ML Kit, Datadog error mapping, a JS expression evaluator,
 * kotlin-reflect helpers, CameraX quirk tables). No app code calls it; it was moved out of
 * SharedHelpers as it was so that SharedHelpers' own helpers compile without these libraries'
 * shrunk internals.
 */
class SharedHelpersLibraryInternals() : NoOpFilter, ComponentProvider, NoOpSource, NoOpProvider, ObjectConstructor<Any>,
    NoOpStore, NoOpSink, i2_2.b_2, CacheListener, NoOpMarker, Holder, ItemFilter, NoOpToken
{

    // The argument is never read; the result is the same as an instance from the no-argument
    // constructor.
    constructor(factory: b_2) : this()

    override fun matches(q: Any?): Boolean {

        // A null or non-PersonalInfo argument throws here rather than making the filter return
        // false.
        var q: PersonalInfo = q as PersonalInfo

        // Each check rejects a null or empty value, so the filter passes only when user ID, first
        // name and last name are all filled. For example, a first name of "" returns false even
        // when the other two are set.
        if (q.getUserID() == null || q.getUserID()!!.isNotEmpty().not()) return false
        if (q.getFirstName() == null || q.getFirstName()!!.isNotEmpty().not()) return false
        if (q.getLastName() == null || q.getLastName()!!.isNotEmpty().not()) return false

        return true

    }

    // Each call returns a new, empty TreeMap, so callers never share a map and keys come back in
    // natural order.
    override fun construct(): Any = TreeMap<Any?, Any?>()

    override fun onFailure(task: Exception?) {

        // The exception is put into the text through %s, so a null one prints as null; nothing is
        // rethrown.
        AssetPackLogger.LOGGER.log(Log.WARN,
            java.lang.String.format("Could not sync active asset packs. %s", task), arrayOf<Any>())

    }

    override fun getMeasurementFlag(): Any? {
        val flag: Cell<Long> = Defaults.FLAG
        return com.google.android.gms.internal.measurement.n_2.b.zza().m()
    }

    override fun getDefaultInt(): Int = 0

    override fun onItemSelected(position: Int) = Unit

    // Delegates to FirebaseMessagingRegistrar with the container passed through unchanged.
    override fun getComponent(c: ComponentContainer?): Any? =
        FirebaseMessagingRegistrar.`_lambda$getComponents$0`(c)

    override fun resolveString(first: String?, second: String?): String? = null

    // No entry is ever returned, and storeBitmap below keeps nothing, so every lookup through this
    // instance misses.
    override fun getCachedValue(key: MemoryCache.Key): CacheEntry? = null

    override fun onReset() {}

    override fun storeBitmap(key: MemoryCache.Key, bitmap: Bitmap, flag: Boolean) {}

    companion object {

        /**
         * Each companion field holds a separate instance that differs only in declared type, so
         * comparing two of them by identity gives false.
         */
        @JvmField
        val NO_OP_FILTER: NoOpFilter = SharedHelpersLibraryInternals()

        @JvmField
        val NO_OP_SOURCE: NoOpSource = SharedHelpersLibraryInternals()

        @JvmField
        val EMPTY_SOURCE: NoOpSource = SharedHelpersLibraryInternals()

        @JvmField
        val EMPTY_ITERATOR: Iterator<*> = EmptyIteratorFactory()

        @JvmField
        val EMPTY_ITERABLE: Iterable<*> = EmptyIterableFactory()

        @JvmField
        val DEFAULT_SOURCE: NoOpSource = SharedHelpersLibraryInternals()

        @JvmField
        val NO_OP_PROVIDER: NoOpProvider = SharedHelpersLibraryInternals()

        @JvmField
        val EMPTY_PROVIDER: NoOpProvider = SharedHelpersLibraryInternals()

        @JvmField
        val DEFAULT_PROVIDER: NoOpProvider = SharedHelpersLibraryInternals()

        @JvmField
        val NO_OP_STORE: NoOpStore = SharedHelpersLibraryInternals()

        @JvmField
        val EMPTY_STORE: NoOpStore = SharedHelpersLibraryInternals()

        @JvmField
        val DEFAULT_STORE: NoOpStore = SharedHelpersLibraryInternals()

        @JvmField
        val FALLBACK_STORE: NoOpStore = SharedHelpersLibraryInternals()

        @JvmField
        val NO_OP_SINK: NoOpSink = SharedHelpersLibraryInternals()

        @JvmField
        val FACE_VISION_HANDLER: i2_2.b_2 = SharedHelpersLibraryInternals()

        @JvmStatic
        fun isConnected(networkInfo: NetworkInfo): Boolean {

            // Any value of networkInfo.a other than NETWORK_NOT_CONNECTED counts as connected.
            return networkInfo.a != NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED

        }

        @JvmStatic
        fun pickNullability(
            set: Set<NullabilityQualifier>,
            own: NullabilityQualifier?,
            isToType: Boolean
        ): NullabilityQualifier? {

            // FORCE_FLEXIBILITY on the element wins over the set. Any other own value, null
            // included, goes to pickFromSetRange with NOT_NULL and NULLABLE as the bounds and own
            // as the previous value.
            return when (own) {

                NullabilityQualifier.FORCE_FLEXIBILITY -> NullabilityQualifier.FORCE_FLEXIBILITY

                else -> pickFromSetRange(
                    set = set, low = NullabilityQualifier.NOT_NULL, high = NullabilityQualifier.NULLABLE,
                    previous = own, isToType = isToType)

            }

        }

        @JvmStatic
        fun toErrorConnectivity(networkInfo: NetworkInfo): ErrorEvent.Connectivity {

            // The status comes from isConnected, so it agrees with the interface list:
            // NETWORK_NOT_CONNECTED gives NOT_CONNECTED together with an empty list.
            return ErrorEvent.Connectivity(
                    when (isConnected(networkInfo)) {
                        true -> ErrorEvent.Status.CONNECTED
                        false -> ErrorEvent.Status.NOT_CONNECTED
                    },
                    when (networkInfo.a) {
                        // This when is an expression without else, so every Connectivity constant
                        // must be listed; a new constant stops compilation until it is mapped.
                        NetworkInfo.Connectivity.NETWORK_ETHERNET ->
                            listOf(ErrorEvent.Interface.ETHERNET)
                        NetworkInfo.Connectivity.NETWORK_WIFI -> listOf(ErrorEvent.Interface.WIFI)
                        NetworkInfo.Connectivity.NETWORK_WIMAX -> listOf(ErrorEvent.Interface.WIMAX)
                        NetworkInfo.Connectivity.NETWORK_BLUETOOTH ->
                            listOf(ErrorEvent.Interface.BLUETOOTH)
                        // All six mobile kinds collapse into one CELLULAR entry, so the generation
                        // is not kept in the interface list.
                        NetworkInfo.Connectivity.NETWORK_2G, NetworkInfo.Connectivity.NETWORK_3G,
                        NetworkInfo.Connectivity.NETWORK_4G, NetworkInfo.Connectivity.NETWORK_5G,
                        NetworkInfo.Connectivity.NETWORK_MOBILE_OTHER, NetworkInfo.Connectivity.NETWORK_CELLULAR ->
                            listOf(ErrorEvent.Interface.CELLULAR)
                        NetworkInfo.Connectivity.NETWORK_OTHER ->
                            listOf(ErrorEvent.Interface.OTHER)
                        NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED -> emptyList()
                    },
                    when {
                        // The cellular block is built when either g or b is set, with both passed
                        // through even if one is null; when both are null, the field is null.
                        networkInfo.g != null || networkInfo.b != null ->
                            ErrorEvent.Cellular(networkInfo.g, networkInfo.b)
                        else -> null
                    })

        }

        @JvmStatic fun RumErrorSource.toSchemaSource(): ErrorEvent.Source {

            // A one-to-one mapping with no else branch, so adding a RumErrorSource constant
            // requires a branch here.
            return when (this) {

                RumErrorSource.NETWORK -> ErrorEvent.Source.NETWORK
                RumErrorSource.SOURCE -> ErrorEvent.Source.SOURCE
                RumErrorSource.CONSOLE -> ErrorEvent.Source.CONSOLE
                RumErrorSource.LOGGER -> ErrorEvent.Source.LOGGER
                RumErrorSource.AGENT -> ErrorEvent.Source.AGENT
                RumErrorSource.WEBVIEW -> ErrorEvent.Source.WEBVIEW

            }

        }

        @JvmStatic
        fun clamp(value: Int, min: Int): Int {

            // The upper bound is fixed at 1073741823, so only a min above it fails, and the
            // message is formatted only in that case.
            require(min <= 1073741823) { MessageFormatter.format(
                "min (%s) must be less than or equal to max (%s)", min, 1073741823)
            }
            // Worked: clamp(5, 10) gives 10, clamp(7, 0) gives 7, and clamp(2000000000, 0) gives
            // 1073741823.
            return Math.min(Math.max(value, min), 1073741823)

        }

        @JvmStatic fun escapeBytes(input: zzix): String {

            // input.e() serves both as the builder's starting capacity and as the number of
            // positions read through input.a.
            val builder = StringBuilder(input.e())

            (0 until input.e()).forEach {

                // From here the value is an Int, so the simple escapes and the printable range
                // 32..126 are matched against character codes.
                val byte = input.a(it).toInt()

                //first check for simple escapes, then handle all other values
                when (byte) {

                    '\\'.toInt() -> builder.append("\\\\")

                    '\''.toInt() -> builder.append("\\'")

                    '\"'.toInt() -> builder.append("\\\"")

                    '\b'.toInt() -> builder.append("\\b")

                    '\n'.toInt() -> builder.append("\\n")

                    '\t'.toInt() -> builder.append("\\t")

                    // Kotlin has no '\f' char literal, so form feed is matched by its code, and 11
                    // and 7 below likewise.
                    12 -> builder.append("\\f")

                    '\r'.toInt() -> builder.append("\\r")

                    11 -> builder.append( //no escape in java
                        "\\v")

                    7 -> builder.append( //no escape in java
                        "\\a")  //use the keyboard "bell" value

                    in 32..126 -> builder.append(byte.toChar())

                    // everything else becomes a three-digit octal escape
                    else -> builder.append('\\').append(
                        byte.ushr(6).and(3).plus('0'.toInt()).toChar()
                    ).append(
                        byte.ushr(3).and(7).plus('0'.toInt()).toChar()
                    ).append(
                        byte.and(7).plus('0'.toInt()).toChar())

                }

            }

            // Worked octal case: 200 gives (200 ushr 6) and 3 = 3, (200 ushr 3) and 7 = 1, and 200
            // and 7 = 0, so \310 is appended. The masks keep every digit in 0..7, and -56 yields
            // the same \310; 0 gives \000.
            return builder.toString()

        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {

            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val args = args as Array<Any?>

            for (i in 0 until args.size) {

                // Every slot is replaced by its string form before any substitution, so a throwing
                // toString is handled once here and the appends below only see strings.
                args[i] = when {

                    args[i] == null -> "null"
                    else -> try {
                        args[i].toString()
                    } catch (e: java.lang.Exception) {

                        // The fallback name uses the class name and identity hash, neither of
                        // which calls the object's own toString again.
                        val objectToString = "${args[i]!!::class.java.name}@${Integer.toHexString(
                            System.identityHashCode(args[i]))}"

                        // The failure is logged at WARNING under the
                        // com.google.common.base.Strings logger name, and the placeholder text
                        // built next stands in for the argument instead of the exception
                        // spreading.
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )

                        "<" + objectToString + " threw " + e.javaClass.name + ">"

                    }

                }

            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var substitutedIndex: Int
            var templateIndex = 0
            var index = 0

            // The loop stops when placeholders or arguments run out, whichever comes first. For
            // example, ("%s + %s", 1) gives "1 + %s", leaving the second placeholder as written.
            while ((template.indexOf("%s", templateIndex)
                    .also { substitutedIndex = it }) != -1 && index < args.size
            ) {

                builder.append(template, templateIndex, substitutedIndex)
                builder.append(args[index++])
                // Adding two skips past the %s just filled, so the next search starts after it.
                templateIndex = substitutedIndex + 2

            }

            // Whatever follows the last filled placeholder, unused %s included, is copied
            // unchanged.
            builder.append(template, templateIndex, template.length)

            // if we run out of placeholders, append the extra args in square braces
            var i = index

            // Leftover arguments are listed after the text, so ("a %s", 1, 2, 3) gives "a 1 [2,
            // 3]".
            if (i < args.size) {

                builder.append(" [")
                builder.append(args[i++])

                while (i < args.size) {

                    builder.append(", ")
                    builder.append(args[i++])

                }

                builder.append(']')

            }

            return builder.toString()

        }

        @JvmStatic
        fun callObjectFunction(
            scope: JsScope2,
            `object`: JsValue,
            interpreter: Interpreter,
            arguments: MutableList<JsValue>
        ): JsValue {

            val identifier = `object` as JsIdentifier
            // A non-identifier object throws at the cast above. A scope variable of that name
            // shadows the built-in hasOwnProperty, and a non-callable variable throws instead of
            // falling through.
            return when {

                scope.hasVariable(identifier.name) -> when (val value = scope.getVariable(identifier.name)) {

                    is Callable2 -> value.call(interpreter, arguments)
                    else -> throw IllegalArgumentException(
                        String.format("%s is not a function", identifier.name))

                }
                else -> when {

                    "hasOwnProperty" == identifier.name -> {

                        // The argument count is checked against 1 before arguments[0] is read.
                        ArgumentChecker.checkArgumentCount("hasOwnProperty", 1, arguments)

                        when {

                            // The argument is evaluated and its string value looked up as a
                            // variable name, so hasOwnProperty("x") is TRUE only when the scope
                            // holds x.
                            scope.hasVariable(
                                interpreter.evaluate(arguments[0]).stringValue()) ->
                                JsValue.TRUE

                            else -> JsValue.FALSE

                        }

                    }
                    else -> throw IllegalArgumentException(
                        String.format("Object has no function %s", identifier.name))

                }
            }

        }

        @JvmStatic
        fun JsExpression.toHashSet(): Set<Any?> {

            // An ExpressionSet returns its own element set as is. Other expressions are copied by
            // index into a new HashSet, so repeated elements collapse into one.
            return when (this) {

                is ExpressionSet -> elementSet()
                else -> HashSet<Any?>(elementCount()).apply {
                    val size = elementCount()
                    when {
                        size > 0 -> (0 until size).forEach { add(elementAt(it)) }
                    }
                }
            }

        }

        @JvmStatic fun List<JsExpression>?.toExpressionArray(): Array<JsExpression> {

            return when {

                // Null and empty lists both return the shared EMPTY_EXPRESSION_ARRAY, so no new
                // empty array is allocated.
                this != null && isNotEmpty() -> toTypedArray()
                else -> EMPTY_EXPRESSION_ARRAY

            }

        }

        @JvmStatic
        fun mergeAnnotations(first: AnnotationSet, second: AnnotationSet): AnnotationSet {

            return when {

                // An empty first set is dropped, and an empty second set returns first as is. Only
                // two non-empty sets are wrapped, first before second, in a CompositeAnnotations.
                first.isEmpty() -> second
                !second.isEmpty() -> CompositeAnnotations(first, second)
                else -> first

            }


        }

        @JvmField
        val EMPTY_EXPRESSION_ARRAY = emptyArray<JsExpression>()

        @JvmStatic fun CameraAccessExceptionCompat.toCameraUnavailable(): CameraUnavailableException {

            // Codes 1 to 5 pass through unchanged, 10001 becomes 6, and every other code becomes
            // 0; the exception itself is passed along with the mapped code.
            return CameraUnavailableException(
                when (this.a()) {

                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    10001 -> 6
                    else -> 0
                },
                this
            )
        }

        /**
         * The third flag is true only for a NOT_NULL base that comes from a star projection.
         * isForWarningOnly goes in fourth place, after that flag.
         */
        @JvmStatic
        fun createNullabilityInfo(
                base: NullabilityQualifier?,
                mutability: MutabilityQualifier?,
                isForWarningOnly: Boolean,
                isFromStarProjection: Boolean
        ) = NullabilityInfo(base, mutability,
            isFromStarProjection && base == NullabilityQualifier.NOT_NULL, isForWarningOnly)

        @JvmStatic
        fun buildCameraQuirks(characteristics: CameraCharacteristicsWrapper): CameraConfig {

            // Quirks are appended in the order of the checks below, and one camera can collect
            // several.
            val quirks: MutableList<Any> = mutableListOf()

            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL.let {
                // A LEGACY hardware level adds CameraQuirkHardwareLevel here and
                // CameraQuirkHardwareLevel2 in the third block, so such a camera always gets both.
                if (characteristics.get(it) == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                    quirks.add(CameraQuirkHardwareLevel(characteristics))
            }

            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL.let {

                // Build.DEVICE is lower-cased with Locale.US before the lookup, so DEVICES must
                // hold lower-case names.
                characteristics.get(it)?.toInt().also { level ->

                    if (CameraQuirkDeviceList.DEVICES.contains(Build.DEVICE.lowercase(Locale.US))) {

                        quirks.add(CameraQuirkDeviceList())

                    }
                }
            }

            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL.let {
                if (characteristics.get(it) == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)

                    quirks.add(CameraQuirkHardwareLevel2(characteristics))

            }

            // Brand and model are upper-cased with Locale.US, so MODELS must hold upper-case
            // names. The !! on LENS_FACING throws when the camera does not report a facing.
            if ("SAMSUNG".equals(Build.BRAND.uppercase(Locale.US)) &&
                CameraQuirkSamsungModels.MODELS.contains(Build.MODEL.uppercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraMetadata.LENS_FACING_BACK) {

                quirks.add(CameraQuirkSamsungModels())

            }

            if ("SAMSUNG".equals(Build.BRAND.uppercase(Locale.US)) &&
                CameraQuirkSamsungModels2.MODELS.contains(Build.MODEL.uppercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraMetadata.LENS_FACING_BACK) {

                quirks.add(CameraQuirkSamsungModels2())

            }

            // Brand and model are compared ignoring case; these three exact pairs each add
            // CameraQuirkMotorola, and at most one of them can match.
            if ("motorola".equals(Build.BRAND, ignoreCase = true)
                && "MotoG3".equals(Build.MODEL, ignoreCase = true))
            {

                quirks.add(CameraQuirkMotorola())

            }

            if ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                "SM-G532F".equals(Build.MODEL, ignoreCase = true))
            {

                quirks.add(CameraQuirkMotorola())

            }

            if ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                "SM-J700F".equals(Build.MODEL, ignoreCase = true))
            {

                quirks.add(CameraQuirkMotorola())

            }

            // There is no brand check here: any model in CameraQuirkModels.MODELS with a
            // back-facing lens qualifies.
            if (CameraQuirkModels.MODELS.contains(Build.MODEL.uppercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!!
                == CameraMetadata.LENS_FACING_BACK)
            {

                quirks.add(CameraQuirkModels())

            }


            // Every Samsung front-facing camera gets CameraQuirkFlashRotation, whatever the model.
            if ("SAMSUNG".equals(Build.BRAND, ignoreCase = true) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!!
                == CameraMetadata.LENS_FACING_FRONT)
            {

                quirks.add(CameraQuirkFlashRotation())

            }

            // When no check matched, the config carries an empty list.
            return CameraConfig(quirks)

        }

        @JvmStatic
        fun KClassifier.jvmErasure(): KClass<*> {

            // A KClass is its own erasure, and any classifier that is neither a class nor a type
            // parameter throws.
            when (this) {

                is KClass<*> -> return this
                !is KTypeParameter -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

                else -> {

                    val upperBounds = (this as KTypeParameter).upperBounds
                    // Pick the first upper bound that is a class other than an interface or annotation class, if there is any
                    val bestBound = upperBounds.firstOrNull {
                        val descriptor = (it as KTypeImpl).a.F0().f()
                        descriptor is ClassDescriptor &&
                            descriptor.kind != ClassKind.INTERFACE &&
                            descriptor.kind != ClassKind.ANNOTATION_CLASS
                    } ?: upperBounds.firstOrNull()

                    // For T : Number, Comparable<T>, Number is picked as the first class bound,
                    // giving Number::class. For T : Comparable<T>, the only bound is an interface,
                    // so the fallback takes it. A bound that is itself a type parameter recurses,
                    // and an empty bound list gives Any::class.
                    return bestBound?.jvmErasure() ?: Any::class

                }
            }

        }

        @JvmStatic
        fun KType.jvmErasure(): KClass<*> {

            // A type with a null classifier throws; otherwise the classifier's erasure above
            // decides the result.
            return when (val classifier = this.classifier) {

                null -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
                else -> classifier.jvmErasure()

            }

        }
    }
}
