/*
 * Collects unrelated helpers under one class: stateless implementations of factory, serializer,
 * map-constructor and memory-cache interfaces, a barcode guard-pattern finder over a BitGrid, a
 * runner for link and custom actions, function-type helpers over Kotlin reflection descriptors,
 * image-request helpers, coroutine scope builders, and small array and hash utilities. The barcode
 * search runs top-down: detectBarPatterns calls findRowsWithPattern for a start pattern and a stop
 * pattern, findRowsWithPattern calls findGuardPattern for each row, and findGuardPattern scores
 * each window with patternMatchVariance. The function-type checks go through isFunctionType and
 * functionClassKind, and createFunctionType writes the parameterName annotations that
 * extractParameterName reads back.
 */
package app.ui.util

import actions.ActionContext
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Binder
import android.widget.ImageView
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import annotations.Annotations
import annotations.AnnotationsImpl
import barcode.BitGrid
import binder.IdentitySupplier
import bindings.ValueSink
import bindings.ValueSource
import camera.CameraQuirks
import cameracompat.CameraCharacteristicsCompat
import coil.memory.MemoryCache
import coil.size.Precision
import com.datadog.android.core.model.NetworkInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.ui.history.orders.model.OperationOrder
import com.ralrotec.ui.history.orders.model.Order
import com.iterable.iterableapi.IterableActionSource
import com.iterable.iterableapi.IterableApi
import common.CameraLog
import common.JsonFields
import compat.ResourceCompat
import components.ComponentContainer
import components.ComponentFactory
import constants.StringValue
import coroutines.CoroutineScope
import coroutines.Job
import debuglogging.TreeLogger
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.ValueParameterDescriptor
import deserialization.NameResolver
import fetch.Fetcher
import formatting.AmountFormatter
import geometry.Point
import handlers.EventHandler
import iterable.ActionPayload
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import jobs.Jobs
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.builtins.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.typeUtil.asTypeProjection
import kotlin.reflect.jvm.internal.impl.types.typeUtil.replaceAnnotations
import listutils.ListUtils
import memory.CacheValue
import memory.StrongMemoryCache
import names.ClassId
import names.Name
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import persistence.Serializer
import platform.PlatformInfo
import quirks.CamcorderProfileQuirk
import registry.Registration
import request.ImageRequest
import resolve.DescriptorUtils
import scopes.ContextScope
import scopes.ScopeCoroutine
import sdklogging.SdkLogger
import signatures.ValueParameterData
import size.DisplaySizeResolver
import size.ViewSizeResolver
import target.ViewTarget
import trimming.MemoryTrimmer
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import undispatched.Undispatched

/**
 * Library code the shrinker merged into app.ui.util.ImageUtils (Firebase component and Datadog
 * serializer glue, coil memory-cache and fetcher helpers, CameraX quirks, a ZXing barcode pattern
 * finder, kotlin-reflect function-type helpers, kotlinx-coroutines scope helpers). No app code calls
 * it; it was moved out of ImageUtils as it was so that ImageUtils' own helpers compile without these
 * libraries' shrunk internals. There is no instance state, so every instance behaves alike. The
 * companion's fields differ only in the interface type they expose.
 */
class ImageUtilsLibraryInternals() : ComponentFactory, ValueSource, ValueSink, Serializer, EventHandler, ObjectConstructor<Any>,
    Registration, StrongMemoryCache, MemoryTrimmer {

    /**
     * The value only selects this overload and is not stored, so the result equals an instance
     * built with no arguments.
     */
    constructor(value: Long) : this()

    constructor(cameraId: String, characteristics: CameraCharacteristicsCompat) : this() {
        try {
            // A camera id that is not an integer is only logged as a warning; construction goes
            // on.
            Integer.parseInt(cameraId)
        } catch (e: NumberFormatException) {
            CameraLog.warn(
                "Camera2CamcorderProfileProvider",
                "Camera id is not an integer: $cameraId, unable to create CamcorderProfileProvider"
            )
        }
        // The cast to a nullable type lets a null lookup result through instead of throwing.
        val quirk = CameraQuirks.of(characteristics).get(CamcorderProfileQuirk::class.java) as CamcorderProfileQuirk?
        if (quirk != null) {
            HashSet(ArrayList(quirk.profiles))
        } else {
            Collections.emptySet<Any>()
        }
    }

    /**
     * The argument only selects this overload and is not stored.
     */
    constructor(constructorConstructor: ConstructorConstructor) : this()

    /**
     * Hands providers from the container to the component, not resolved instances, with null as
     * the last argument.
     */
    override fun create(container: ComponentContainer): Any {
        return SdkComponent.Instance(
            container.getProvider(SdkConfig::class.java),
            container.getProvider(PlatformInfo::class.java),
            null
        )
    }

    /**
     * The model must be a NetworkInfo, or the cast throws ClassCastException. Connectivity is
     * always written. Each optional field is added only when non-null, so missing values are left
     * out of the JSON rather than written as null.
     */
    override fun serialize(model: Any): String {
        val info = model as NetworkInfo
        val json = JsonObject()
        val connectivity: JsonElement = info.connectivity.toJson()
        json.add("connectivity", connectivity)
        val carrierName = info.carrierName
        if (carrierName != null) {
            json.addProperty("carrier_name", carrierName)
        }
        val carrierId = info.carrierId
        if (carrierId != null) {
            JsonFields.addNumber(carrierId, json, "carrier_id")
        }
        val upKbps = info.upKbps
        if (upKbps != null) {
            JsonFields.addNumber(upKbps, json, "up_kbps")
        }
        val downKbps = info.downKbps
        if (downKbps != null) {
            JsonFields.addNumber(downKbps, json, "down_kbps")
        }
        val strength = info.strength
        if (strength != null) {
            JsonFields.addNumber(strength, json, "strength")
        }
        val cellularTechnology = info.cellularTechnology
        if (cellularTechnology != null) {
            json.addProperty("cellular_technology", cellularTechnology)
        }
        // asJsonObject on a JsonObject returns the same object, so this is its compact JSON text.
        return json.asJsonObject.toString()
    }

    /**
     * Each call returns a new, empty LinkedTreeMap, the insertion-ordered map Gson builds JSON
     * objects into.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    /**
     * The trim level is ignored; this cache holds nothing to release.
     */
    override fun trimMemory(level: Int) {}

    /**
     * The cache methods keep nothing. set drops its bitmap, get misses with null, both sizes are
     * zero, and remove reports that nothing was removed.
     */
    override fun set(key: MemoryCache.Key?, bitmap: Bitmap, isSampled: Boolean, size: Int) {}

    override fun get(key: MemoryCache.Key?): CacheValue? = null

    override fun size(): Long = 0L

    override fun remove(bitmap: Bitmap?): Boolean = false

    override fun maxSize(): Long = 0L

    companion object {

        @JvmField
        val COMPONENT_FACTORY: ComponentFactory = ImageUtilsLibraryInternals()

        @JvmField
        val FIRST_VALUE_SOURCE: ValueSource = ImageUtilsLibraryInternals()

        @JvmField
        val SECOND_VALUE_SOURCE: ValueSource = ImageUtilsLibraryInternals()

        @JvmField
        val THIRD_VALUE_SOURCE: ValueSource = ImageUtilsLibraryInternals()

        @JvmField
        val FIRST_EVENT_HANDLER: EventHandler = ImageUtilsLibraryInternals()

        @JvmField
        val SECOND_EVENT_HANDLER: EventHandler = ImageUtilsLibraryInternals()

        @JvmField
        val THIRD_EVENT_HANDLER: EventHandler = ImageUtilsLibraryInternals()

        @JvmField
        val FIRST_REGISTRATION: Registration = ImageUtilsLibraryInternals()

        @JvmField
        val SECOND_REGISTRATION: Registration = ImageUtilsLibraryInternals()

        @JvmField
        val THIRD_REGISTRATION: Registration = ImageUtilsLibraryInternals()

        /**
         * These tables place the four points found for each guard pattern into the eight-slot
         * result. Start points go to slots 0, 4, 1 and 5; stop points go to 6, 2, 7 and 3. Slots 0
         * to 3 end up as the outer corners: top-left, bottom-left, top-right, bottom-right. Slots
         * 4 to 7 are the inner edges of the two patterns.
         */
        @JvmField
        val START_INDEXES = intArrayOf(0, 4, 1, 5)

        @JvmField
        val STOP_INDEXES = intArrayOf(6, 2, 7, 3)

        /**
         * Relative widths of alternating runs, beginning with a run of set pixels, because the
         * search starts with whiteFirst false. The start pattern sums to 17 units and the stop
         * pattern to 18.
         */
        @JvmField
        val START_PATTERN = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        @JvmField
        val STOP_PATTERN = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        // Each result holds 8 vertices: 4 from the start guard pattern and 4 from the stop guard pattern
        @JvmStatic
        fun detectBarPatterns(multiple: Boolean, matrix: BitGrid): List<Array<Point?>> {
            // Scans the grid from the top and collects one eight-slot vertex array per barcode
            // found; with multiple false it returns after the first.
            val result = ArrayList<Array<Point?>>()
            var row = 0
            var column = 0
            // The outer loop starts a new scan, with foundBarcode cleared, each time a band
            // without a barcode follows a found one.
            while (true) {
                var foundBarcode = false
                while (true) {
                    val height = matrix.height
                    if (row >= height) {
                        return result
                    }
                    val width = matrix.width
                    val vertices = arrayOfNulls<Point>(8)
                    // The start search begins at the current row and column; column is 0 at first
                    // and moves right after each find on the same rows.
                    val startVertices = findRowsWithPattern(matrix, height, width, row, column, START_PATTERN)
                    for (i in START_INDEXES.indices) {
                        vertices[START_INDEXES[i]] = startVertices[i]
                    }
                    val stopRow: Int
                    // vertices[4], the start pattern's right edge on its top row, seeds the stop
                    // search so that it looks right of the start pattern from the same row.
                    // Without it, the stop search reuses the current row and column.
                    if (vertices[4] != null) {
                        column = vertices[4]!!.x.toInt()
                        stopRow = vertices[4]!!.y.toInt()
                    } else {
                        stopRow = row
                    }
                    val stopVertices = findRowsWithPattern(matrix, height, width, stopRow, column, STOP_PATTERN)
                    for (i in STOP_INDEXES.indices) {
                        vertices[STOP_INDEXES[i]] = stopVertices[i]
                    }
                    // Without either outer corner, this band holds no barcode. If a barcode was
                    // found since the last restart, the scan restarts 5 rows below the lowest
                    // bottom corner (slots 1 and 3) of any result, at column 0. For example,
                    // bottoms at rows 40 and 52 restart it at row 57. Otherwise the scan ends.
                    if (vertices[0] == null && vertices[3] == null) {
                        if (foundBarcode) {
                            for (previous in result) {
                                if (previous[1] != null) {
                                    row = maxOf(row.toFloat(), previous[1]!!.y).toInt()
                                }
                                if (previous[3] != null) {
                                    row = maxOf(row, previous[3]!!.y.toInt())
                                }
                            }
                            row += 5
                            column = 0
                            break
                        }
                        return result
                    }
                    // A result is kept when either outer corner exists, so some of its other slots
                    // may still be null.
                    result.add(vertices)
                    if (!multiple) {
                        return result
                    }
                    val nextRow: Float
                    // The next search starts at the stop pattern's right edge on its top row, or
                    // at the start pattern's right edge when there is no stop pattern, to look for
                    // another barcode further right.
                    if (vertices[2] != null) {
                        column = vertices[2]!!.x.toInt()
                        nextRow = vertices[2]!!.y
                    } else {
                        column = vertices[4]!!.x.toInt()
                        nextRow = vertices[4]!!.y
                    }
                    row = nextRow.toInt()
                    foundBarcode = true
                }
            }
        }

        /**
         * Returns true once a non-null action counts as handled. An openUrl action counts when a
         * URL handler is configured and the link is not a click-tracking one, or when a VIEW
         * intent for it resolves and starts. Any other action counts only when it has a type and a
         * custom action handler is configured. Null actions, and links no activity can open,
         * return false.
         */
        @JvmStatic
        fun executeAction(context: Context, action: ActionPayload?, source: IterableActionSource): Boolean {
            var handled = false
            if (action != null) {
                val actionContext = ActionContext(action, source, 7)
                if (action.type != null && action.type == "openUrl") {
                    val uri = Uri.parse((action.config as JSONObject).optString("data", null))
                    // The app's URL handler takes every link except click-tracking ones
                    val handledByApp = IterableApi.sharedInstance.config.urlHandler != null &&
                        !uri.toString().startsWith("https://links.example/u/click?")
                    if (!handledByApp) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = uri
                        val activities = context.packageManager.queryIntentActivities(intent, 0)
                        // When several activities can open the link and one belongs to this app,
                        // the intent is pinned to this app's package so the link opens here.
                        if (activities.size > 1) {
                            for (info in activities) {
                                if (info.activityInfo.packageName == context.packageName) {
                                    intent.setPackage(info.activityInfo.packageName)
                                    break
                                }
                            }
                        }
                        intent.flags = 872415232
                        // A null resolveActivity means no activity can open the link. The method
                        // logs and returns false rather than letting startActivity throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(context.packageManager) == null) {
                            SdkLogger.warn("IterableActionRunner", "Could not find activities to handle deep link:$uri")
                            return handled
                        }
                        context.startActivity(intent)
                    }
                } else {
                    // A null or empty type, or no custom handler, returns false. Otherwise the
                    // action is only logged, and then counted as handled.
                    if (action.type.isNullOrEmpty() || IterableApi.sharedInstance.config.customActionHandler == null) {
                        return handled
                    }
                    TreeLogger.forest.debug(
                        "GCD In Custom Action Handler %s %s",
                        action.toString(),
                        actionContext.toString()
                    )
                }
                handled = true
            }
            return handled
        }

        /**
         * Reads the name held by a parameterName annotation on the type. The annotation must have
         * exactly one argument, a string that is a valid identifier; otherwise the result is null.
         * For example, a type annotated with name amount yields the Name amount.
         */
        @JvmStatic
        fun extractParameterName(type: KotlinType): Name? {
            val annotation = type.annotations.findAnnotation(StandardNames.FqNames.parameterName) ?: return null
            val stringValue = annotation.allValueArguments.values.singleOrNull() as? StringValue
            val name = stringValue?.value?.takeIf { Name.isValidIdentifier(it) } ?: return null
            return Name.identifier(name)
        }

        /**
         * Returns the request's explicit fetcher, paired with the data class it accepts, or null
         * when the request names none. check throws IllegalStateException when data is not an
         * instance of that class, so a mismatch fails here rather than inside the fetcher.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> ImageRequest.fetcher(data: T): Fetcher<T>? {
            val pair = this.fetcher ?: return null
            val fetcher = pair.first as Fetcher<*>
            check((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                "${fetcher.javaClass.name} cannot handle data with type ${data.javaClass.name}."
            }
            return fetcher as Fetcher<T>
        }

        /**
         * Measures runs of alternating pixels along one row, starting at startColumn. Returns the
         * start and end columns of the first window of runs that fits pattern, or null. counters
         * is scratch space of the pattern's size and is cleared on entry.
         */
        @JvmStatic
        fun findGuardPattern(
            matrix: BitGrid,
            startColumn: Int,
            row: Int,
            width: Int,
            whiteFirst: Boolean,
            pattern: IntArray,
            counters: IntArray
        ): IntArray? {
            var column = startColumn
            var isWhite = whiteFirst
            counters.fill(0, 0, counters.size)
            var pixelDrift = 0
            // Steps left at most 3 columns while on set pixels, so a start inside a bar moves
            // toward the bar's edge; it stops at column 0.
            while (matrix.get(column, row) && column > 0) {
                if (pixelDrift++ >= 3) {
                    break
                }
                column--
            }
            val patternLength = pattern.size
            var counterPosition = 0
            var patternStart = column
            while (column < width) {
                // A pixel of the current run's colour extends that run; a change of colour closes
                // the run.
                if (matrix.get(column, row) != isWhite) {
                    counters[counterPosition]++
                } else {
                    // When the last run closes, the window is scored. On a miss it slides by two
                    // runs, one bar and one space: the first two counts are dropped, patternStart
                    // moves past them, and the new run fills the second-to-last slot. The next
                    // window therefore still starts on a bar.
                    if (counterPosition == patternLength - 1) {
                        // 0.8 caps any single run's error, in unit widths, and 0.42 caps the total
                        // error share that patternMatchVariance returns.
                        if (patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
                            return intArrayOf(patternStart, column)
                        }
                        patternStart += counters[0] + counters[1]
                        val lastPosition = counterPosition - 1
                        System.arraycopy(counters, 2, counters, 0, lastPosition)
                        counters[lastPosition] = 0
                        counters[counterPosition] = 0
                        counterPosition = lastPosition
                    } else {
                        counterPosition++
                    }
                    counters[counterPosition] = 1
                    isWhite = !isWhite
                }
                column++
            }
            // A window that reaches the row's right edge is still scored, and it ends at the last
            // column.
            if (counterPosition == patternLength - 1 && patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
                return intArrayOf(patternStart, column - 1)
            }
            return null
        }

        /**
         * Finds the vertical extent of a guard pattern. It looks for the first row at or below
         * startRow that holds the pattern, stepping 5 rows at a time, climbs to the topmost
         * matching row, then walks down while both edges stay within 5 columns. It returns the
         * left and right edges on the top row, then on the bottom row, or all four as null.
         */
        @JvmStatic
        fun findRowsWithPattern(
            matrix: BitGrid,
            height: Int,
            width: Int,
            startRow: Int,
            startColumn: Int,
            pattern: IntArray
        ): Array<Point?> {
            var firstRow = startRow
            val result = arrayOfNulls<Point>(4)
            val counters = IntArray(pattern.size)
            val found: Boolean
            while (true) {
                if (firstRow >= height) {
                    found = false
                    break
                }
                var location = findGuardPattern(matrix, startColumn, firstRow, width, false, pattern, counters)
                if (location != null) {
                    // Climbs while the row above still holds the pattern, because the 5-row step
                    // can land below the pattern's top.
                    while (firstRow > 0) {
                        firstRow--
                        val previousLocation =
                            findGuardPattern(matrix, startColumn, firstRow, width, false, pattern, counters)
                        if (previousLocation == null) {
                            firstRow++
                            break
                        }
                        location = previousLocation
                    }
                    val y = firstRow.toFloat()
                    result[0] = Point(location!![0].toFloat(), y)
                    result[1] = Point(location[1].toFloat(), y)
                    found = true
                    break
                }
                firstRow += 5
            }
            var stopRow = firstRow + 1
            if (found) {
                var previousRowLocation = intArrayOf(result[0]!!.x.toInt(), result[1]!!.x.toInt())
                var skippedRowCount = 0
                // Rows where the pattern is missing or has moved by 5 or more columns count as
                // skipped. Once 26 rows in a row have been skipped, the next miss ends the walk.
                while (stopRow < height) {
                    val location =
                        findGuardPattern(matrix, previousRowLocation[0], stopRow, width, false, pattern, counters)
                    if (location != null && Math.abs(previousRowLocation[0] - location[0]) < 5 &&
                        Math.abs(previousRowLocation[1] - location[1]) < 5
                    ) {
                        previousRowLocation = location
                        skippedRowCount = 0
                    } else {
                        if (skippedRowCount > 25) {
                            break
                        }
                        skippedRowCount++
                    }
                    stopRow++
                }
                // Backs off the trailing skipped rows and the last increment, so the bottom is the
                // last row that matched. For example, a last match at row 60 followed by 26 skips
                // leaves stopRow at 87, and 87 - 27 = 60.
                stopRow -= skippedRowCount + 1
                val y = stopRow.toFloat()
                result[2] = Point(previousRowLocation[0].toFloat(), y)
                result[3] = Point(previousRowLocation[1].toFloat(), y)
            }
            // A span of fewer than 10 rows clears all four points. When no pattern was found,
            // stopRow is one past firstRow, so the result is cleared as well.
            if (stopRow - firstRow < 10) {
                result.fill(null)
            }
            return result
        }

        /**
         * EXACT and INEXACT decide directly. AUTOMATIC allows an inexact size when an ImageView
         * target is sized by a resolver for that same view. It also allows one when the request
         * defines no size resolver of its own and the resolver in use is a DisplaySizeResolver.
         */
        @JvmStatic
        fun allowInexactSize(request: ImageRequest): Boolean {
            return when (request.precision) {
                Precision.EXACT -> false
                Precision.INEXACT -> true
                Precision.AUTOMATIC -> {
                    val target = request.target
                    if (target is ViewTarget<*> && target.view is ImageView) {
                        val sizeResolver = request.sizeResolver
                        if (sizeResolver is ViewSizeResolver<*> && sizeResolver.view === target.view) {
                            return true
                        }
                    }
                    request.defined.sizeResolver == null && request.sizeResolver is DisplaySizeResolver
                }
            }
        }

        /**
         * Builds a ClassId from the qualified name at index, marked local when the resolver says
         * so.
         */
        @JvmStatic
        fun NameResolver.getClassId(index: Int): ClassId {
            return ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))
        }

        /**
         * Returns a kind only for classes under the kotlin package whose short name parses as a
         * function class. Any other descriptor, an unsafe or root name, or a name that does not
         * parse gives null. For example, kotlin.Function2 is split into Function2 and the package
         * kotlin before parsing.
         */
        @JvmStatic
        fun functionClassKind(descriptor: DeclarationDescriptor): FunctionClassKind? {
            if (descriptor !is ClassDescriptor) return null
            if (!KotlinBuiltIns.isUnderKotlinPackage(descriptor)) return null
            val fqName = descriptor.fqNameUnsafe
            if (fqName.isSafe() && !fqName.isRoot()) {
                val className = fqName.shortName().asString()
                val packageFqName = fqName.toSafe().parent()
                return FunctionClassKind.Companion.parseClassName(className, packageFqName)?.kind
            }
            return null
        }

        @JvmStatic
        fun NameResolver.getName(index: Int): Name {
            // A string that starts with an opening angle bracket becomes a special name; any other
            // string becomes an identifier.
            return Name.guessByFirstCharacter(getString(index))
        }

        /**
         * Takes the first supertype that is a class or enum class, skipping Any and interfaces.
         * Returns that class's static scope if it is a lazy Java static scope, and otherwise
         * repeats the search from that class upward. Returns null when no such superclass remains.
         */
        @JvmStatic
        fun ClassDescriptor.getParentJavaStaticClassScope(): LazyJavaStaticClassScope? {
            var superClass: ClassDescriptor? = null
            for (supertype in defaultType.constructor.supertypes) {
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val classifier = supertype.constructor.declarationDescriptor
                if (DescriptorUtils.isClassOrEnumClass(classifier)) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val staticScope = superClass.staticScope
            return (staticScope as? LazyJavaStaticClassScope) ?: superClass.getParentJavaStaticClassScope()
        }

        @JvmStatic
        fun getReceiverType(type: KotlinType): KotlinType? {
            type.isFunctionType()

            // A type marked with the extension-function annotation carries its receiver as the
            // first type argument; without the mark there is no receiver.
            val hasReceiver = type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null
            return if (hasReceiver) type.arguments.first().type else null
        }

        @JvmStatic
        fun getReturnType(type: KotlinType): KotlinType {
            type.isFunctionType()

            // The last type argument is taken as the return type; an empty argument list throws
            // NoSuchElementException.
            return type.arguments.last().type
        }

        @JvmStatic
        fun getValueParameterTypes(type: KotlinType): List<TypeProjection> {
            type.isFunctionType()

            // For example, an extension type with arguments receiver, A, B and return R gives
            // start 1 and the sublist A, B. A plain function type with arguments A, B, R gives A,
            // B.
            val arguments = type.arguments
            // Skip receiver type if it's present
            val start = if (type.isFunctionType() &&
                type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null
            ) 1 else 0
            // Exclude return type from the list of arguments
            return arguments.subList(start, arguments.size - 1)
        }

        /**
         * Ordinary and suspend function classes both count. Any other kind, and a type with no
         * declaration descriptor, gives false.
         */
        @JvmStatic
        fun KotlinType.isFunctionType(): Boolean {
            val descriptor = constructor.declarationDescriptor ?: return false
            return when (functionClassKind(descriptor)) {
                FunctionClassKind.Function, FunctionClassKind.SuspendFunction -> true
                else -> false
            }
        }

        @JvmStatic
        fun KotlinType.isSuspendFunctionType(): Boolean {
            val descriptor = constructor.declarationDescriptor
            // Without a descriptor, null is compared with SuspendFunction, so the result is false.
            return (if (descriptor == null) null else functionClassKind(descriptor)) == FunctionClassKind.SuspendFunction
        }

        // Share of the total width by which the measured runs differ from the expected pattern
        @JvmStatic
        fun patternMatchVariance(counters: IntArray, pattern: IntArray, maxIndividualVariance: Float): Float {
            // Scales the pattern to the measured total, so one unit equals the total divided by
            // the pattern's sum. Any run off by more than maxIndividualVariance units gives
            // infinity. For example, counters 16, 2, 2, 2, 2, 2, 2, 6 against the 17-unit start
            // pattern give total 34, a unit of 2, an exact fit, and a result of 0.
            val numCounters = counters.size
            var total = 0
            var patternLength = 0
            for (i in 0 until numCounters) {
                total += counters[i]
                patternLength += pattern[i]
            }
            // Fewer pixels than pattern units cannot fit the pattern at even one pixel per unit.
            if (total < patternLength) {
                return Float.POSITIVE_INFINITY
            }
            val totalWidth = total.toFloat()
            val unitBarWidth = totalWidth / patternLength
            val maxVariance = maxIndividualVariance * unitBarWidth
            var totalVariance = 0.0f
            for (i in 0 until numCounters) {
                val counter = counters[i]
                val scaledPattern = pattern[i] * unitBarWidth
                val width = counter.toFloat()
                val variance = if (width > scaledPattern) width - scaledPattern else scaledPattern - width
                if (variance > maxVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }
            return totalVariance / totalWidth
        }

        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope {
            // A context without a Job gets one from Jobs.create; a context that already has a Job
            // is used as it is.
            val scopeContext = if (context[Job.Key] == null) context.plus(Jobs.create()) else context
            return ContextScope(scopeContext)
        }

        /**
         * Runs the supplier. If it throws SecurityException, it runs once more with the Binder
         * calling identity cleared, and the finally block restores that identity even if the retry
         * throws.
         */
        @JvmStatic
        fun runWithClearedIdentity(supplier: IdentitySupplier): Any? {
            return try {
                supplier.get()
            } catch (e: SecurityException) {
                val token = Binder.clearCallingIdentity()
                try {
                    supplier.get()
                } finally {
                    Binder.restoreCallingIdentity(token)
                }
            }
        }

        @JvmStatic
        fun copyValueParameters(
            newValueParametersTypes: Collection<ValueParameterData>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor
        ): List<ValueParameterDescriptor> {
            newValueParametersTypes.size
            oldValueParameters.size
            // Pairs new types with old parameters by position, and zip stops at the shorter
            // collection. Each copy keeps the old index, annotations, name, crossinline and
            // noinline flags and source, and takes the new type and default-value flag.
            return newValueParametersTypes.zip(oldValueParameters).map { (newParameter, oldParameter) ->
                ValueParameterDescriptorImpl(
                    newOwner,
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,
                    newParameter.type,
                    newParameter.hasDefaultValue,
                    oldParameter.isCrossinline,
                    oldParameter.isNoinline,
                    if (oldParameter.varargElementType != null) {
                        // For a vararg parameter, the element type is taken from the new array
                        // type, so it follows the type change.
                        newOwner.module.builtIns.getArrayElementType(newParameter.type)
                    } else {
                        null
                    },
                    oldParameter.source
                )
            }
        }

        @JvmStatic
        fun coroutineScope(block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
            // The scope coroutine runs on the caller's context and completes through the caller's
            // continuation, and block is started undispatched inside it.
            val coroutine = ScopeCoroutine<Any?>(continuation.context, continuation)
            return Undispatched.startOrReturn(coroutine, coroutine, block)
        }

        /**
         * Lays out the arguments as the optional receiver, then the parameters, then the return
         * type. The class is FunctionN or its suspend variant, where N counts the receiver. For
         * example, receiver String, parameters Int and Long, and return Unit give Function3 over
         * String, Int, Long and Unit, plus the extension-function annotation.
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            parameterTypes: List<KotlinType>,
            parameterNames: List<Name>?,
            returnType: KotlinType,
            suspendFunction: Boolean
        ): SimpleType {
            var typeAnnotations = annotations
            // The capacity covers the parameters, the optional receiver and the return type.
            val arguments = ArrayList<TypeProjection>(parameterTypes.size + (if (receiverType != null) 1 else 0) + 1)
            ListUtils.addIfNotNull(arguments, receiverType?.asTypeProjection())
            parameterTypes.forEachIndexed { index, parameterType ->
                var type = parameterType
                // When parameterNames is given, it must be at least as long as parameterTypes, or
                // get throws. Special names are not written as annotations.
                val name = parameterNames?.get(index)?.takeUnless { it.isSpecial }
                if (name != null) {
                    val parameterNameAnnotation = BuiltInAnnotationDescriptor(
                        builtIns,
                        StandardNames.FqNames.parameterName,
                        mapOf(Name.identifier("name") to StringValue(name.asString()))
                    )
                    val newAnnotations = type.annotations + parameterNameAnnotation
                    // The parameterName annotation written here is what extractParameterName reads
                    // back from the type.
                    type = type.replaceAnnotations(
                        if (newAnnotations.isEmpty()) Annotations.EMPTY else AnnotationsImpl(newAnnotations)
                    )
                }
                arguments.add(type.asTypeProjection())
            }
            arguments.add(returnType.asTypeProjection())
            var parameterCount = parameterTypes.size
            if (receiverType != null) {
                parameterCount++
            }
            val classDescriptor = if (suspendFunction) {
                builtIns.getSuspendFunction(parameterCount)
            } else {
                builtIns.getBuiltInClassByName("Function$parameterCount")
            }
            if (receiverType != null) {
                val extensionFunctionType = StandardNames.FqNames.extensionFunctionType
                // The extension annotation is added only when it is missing, so it is never
                // duplicated.
                if (!annotations.hasAnnotation(extensionFunctionType)) {
                    val newAnnotations =
                        annotations + BuiltInAnnotationDescriptor(builtIns, extensionFunctionType, emptyMap())
                    typeAnnotations = if (newAnnotations.isEmpty()) Annotations.EMPTY else AnnotationsImpl(newAnnotations)
                }
            }
            return KotlinTypeFactory.simpleNotNullType(typeAnnotations, classDescriptor, arguments)
        }

        @JvmStatic
        fun debugInfo(typeConstructor: TypeConstructor): String {
            // Lists the constructor, its hash and its class, then each descriptor from the
            // declaration outward through its containing declarations, until none remains.
            return buildString {
                "type: $typeConstructor".appendLineTo(this)
                "hashCode: ${typeConstructor.hashCode()}".appendLineTo(this)
                "javaClass: ${typeConstructor.javaClass.canonicalName}".appendLineTo(this)
                var descriptor: DeclarationDescriptor? = typeConstructor.declarationDescriptor
                while (descriptor != null) {
                    "fqName: ${DescriptorRenderer.a.render(descriptor)}".appendLineTo(this)
                    "javaClass: ${descriptor.javaClass.canonicalName}".appendLineTo(this)
                    descriptor = descriptor.containingDeclaration
                }
            }
        }

        @JvmStatic
        fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
            extension: GeneratedMessageLite.GeneratedExtension<M, T>
        ): T? {
            // Returns null when the message lacks the extension, without calling getExtension.
            return if (hasExtension(extension)) getExtension(extension) else null
        }

        @JvmStatic
        fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
            extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
            index: Int
        ): T? {
            // An index at or past the count gives null; a negative index is passed on to
            // getExtension.
            return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
        }


        @JvmStatic
        fun pickDrawable(
            request: ImageRequest,
            drawable: Drawable?,
            drawableResId: Int?,
            placeholder: Drawable?
        ): Drawable? {
            // An explicit drawable wins. Otherwise a null resource id falls back to the
            // placeholder, id 0 means no drawable, and any other id is loaded from the request's
            // context.
            if (drawable != null) return drawable
            return when (drawableResId) {
                null -> placeholder
                0 -> null
                else -> ResourceCompat.getDrawableCompat(request.context, drawableResId)
            }
        }

        @JvmStatic
        fun Array<Any?>.resetAt(index: Int) {
            this[index] = null
        }

        @JvmStatic
        fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
            // Clears from fromIndex inclusive to toIndex exclusive; for example, 2 to 5 clears
            // slots 2, 3 and 4.
            for (index in fromIndex until toIndex) {
                resetAt(index)
            }
        }

        @JvmStatic
        fun smearHash(value: Any?): Int {
            // Multiplies the hash by a constant, rotates it left 15 bits and multiplies again,
            // keeping the low 32 bits each time so that the input bits spread across the result;
            // null hashes as 0.
            return (Integer.rotateLeft(((value?.hashCode() ?: 0) * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun arrayOfUninitializedElements(capacity: Int): Array<Any?> {
            // A negative capacity throws IllegalArgumentException; every slot starts as null.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any?>(capacity)
        }

        @JvmStatic
        fun Array<Any?>.copyOfUninitializedElements(newSize: Int): Array<Any?> {
            // copyOf pads with null when growing and cuts the array when shrinking.
            return copyOf(newSize)
        }
    }
}
