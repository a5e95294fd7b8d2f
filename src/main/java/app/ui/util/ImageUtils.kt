/*
 * Holds stateless helpers, reached from Java through @JvmStatic and @JvmField on the companion
 * object. They turn order records into display strings, split an address into path and query
 * parameters, and name navigation destinations. Others convert between dp and px with the system
 * display density, store two verification flags in preferences, and check arguments and state. The
 * order path runs from toOperationOrder through formatOrderAmount, formatAmount and
 * formatSignedAmount down to formatSigned, formatOrNa and withCurrency, each giving "N/A" when the
 * value it needs is absent. The private Order extensions at the end supply the field names these
 * helpers read.
 */
package app.ui.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.ui.history.orders.model.OperationOrder
import com.ralrotec.ui.history.orders.model.Order
import com.ralrotec.data.network.data.OrderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import numbers.formatAmount
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ImageUtils() {

    fun splitQuery(address: String): Pair<String, Map<String, String>> {
        val parsed = runCatching {
            // Group 1 is an optional scheme with its colon, group 2 runs up to '?' or '#', and
            // group 3 is the query from '?' up to '#'. An unmatched optional group yields an empty
            // string here, so findAll over it finds no pairs.
            Regex("^([^:/?#]+:)?([^?#]*)(\\?[^#]*)?").find(address, 0)
                ?.groupValues
                ?.toList()
                ?.takeIf { it[2].isNotEmpty() }
                ?.let { groups ->
                    val path = groups[2]
                    // Only pairs with a non-empty key and value match, so "?a=&b=2" keeps just b.
                    // toMap keeps the last value when a key repeats.
                    val parameters = Regex("([^?=&]+)=([^&]+)").findAll(groups[3]).toList()
                        .map { it.groupValues[1] to it.groupValues[2] }
                        .toMap()
                    path to parameters
                }
        }.getOrNull()
        return parsed ?: (address to emptyMap())
    }

    companion object {
        /**
         * Shared instance through which Java callers reach splitQuery, the only member outside the
         * companion.
         */
        @JvmField
        val INSTANCE = ImageUtils()

        @JvmField
        val PREVIEW_VIEW_ATTRS = intArrayOf(R.attr.implementationMode, R.attr.scaleType)

        @JvmField
        val PIN_VIEW_ATTRS = intArrayOf(
            R.attr.pinAnimationType, R.attr.pinBackgroundDrawable, R.attr.pinBackgroundIsSquare,
            R.attr.pinCharacterMask, R.attr.pinCharacterSpacing, R.attr.pinLineColors, R.attr.pinLineStroke,
            R.attr.pinLineStrokeSelected, R.attr.pinRepeatedHint, R.attr.pinTextBottomPadding
        )

        /**
         * Returns the same builder, so calls can be chained.
         */
        @JvmStatic
        fun String.appendLineTo(builder: StringBuilder): StringBuilder {
            builder.append(this)
            builder.append('\n')
            return builder
        }

        @JvmStatic
        fun formatSigned(amount: BigDecimal, negative: Boolean): String {
            return if (negative) {
                "-" + amount.formatAmount()
            } else if (amount > BigDecimal.ZERO) {
                "+" + amount.formatAmount()
            } else if (amount < BigDecimal.ZERO) {
                val text = amount.toString()
                "-" + BigDecimal(text.subSequence(1, text.length).toString()).formatAmount()
            } else {
                amount.toString()
            }
        }

        @JvmStatic
        fun formatOrNa(amount: BigDecimal?): String {
            // A null amount becomes the literal "N/A" rather than zero.
            return if (amount == null) "N/A" else amount.formatAmount()
        }

        /**
         * Truncates toward zero. At density 2.75, 10 dp gives 27.5 and so 27 px, and pxToDp turns
         * 27 back into 9, so a round trip can lose a unit.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun formatOrderAmount(order: Order, currency: String): String {
            return if (order.isByAmount()) {
                withCurrency(formatSigned(order.notional, order.isSell()), currency)
            } else if (order.isLimit() && order.isMarket()) {
                formatSignedAmount(null, order.quantity, currency, order.isSell())
            } else if (order.isMarket()) {
                formatSignedAmount(order.quantity, null, currency, order.isSell())
            } else if (order.isLimit()) {
                formatSignedAmount(order.quantity, order.estimatedQuantity, currency, order.isSell())
            } else {
                "N/A"
            }
        }

        @JvmStatic
        fun PreferencesManager.isPhoneNotVerified(): Boolean {
            return get(PreferenceValue.Unsecure.PhoneIsNotVerified)
        }

        @JvmStatic
        fun PreferencesManager.setEmailNotVerified(value: Boolean?) {
            // A null value is stored as false, so clearing the flag and passing false are the
            // same.
            put(value ?: false, PreferenceValue.Unsecure.EmailIsNotVerified)
        }

        @JvmStatic
        fun PreferencesManager.setPhoneNotVerified(value: Boolean?) {
            put(value ?: false, PreferenceValue.Unsecure.PhoneIsNotVerified)
        }

        @JvmStatic
        fun resolveDestinationName(destination: Any): String {
            return when (destination) {
                is FragmentNavigator.Destination -> destination.className
                is DialogFragmentNavigator.Destination -> destination.className
                is ActivityNavigator.Destination -> {
                    val component = destination.intent?.component
                    if (component != null) {
                        if (component.className.startsWith(component.packageName)) {
                            component.className
                        } else if (component.className.contains('.')) {
                            component.className
                        } else {
                            component.packageName + "." + component.className
                        }
                    } else {
                        "Unknown"
                    }
                }
                is String -> destination
                else -> destination.javaClass.canonicalName ?: destination.javaClass.simpleName
            }
        }

        @JvmStatic
        fun toOperationOrder(order: Order): OperationOrder {
            var scaledPrice: BigDecimal? = null
            // Dates are shown in the device's default zone with US month names. Creation time has
            // month abbreviation, day and 12-hour time; submitted and completed times use
            // MM/dd/yyyy. submittedAt reads the same creation time through the extension below.
            val createdAt = order.createdAt?.let { date ->
                val zoneId = ZoneId.systemDefault()
                val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), zoneId).toLocalDateTime()
                DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US).withZone(zoneId).format(dateTime)
            } ?: ""
            val submittedAt = order.submittedAt?.let { date ->
                val zoneId = ZoneId.systemDefault()
                val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), zoneId).toLocalDateTime()
                DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).withZone(zoneId).format(dateTime)
            } ?: ""
            val completedAt = order.completedAt?.let { date ->
                val zoneId = ZoneId.systemDefault()
                val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), zoneId).toLocalDateTime()
                DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).withZone(zoneId).format(dateTime)
            } ?: ""
            // "ETH/USD" gives base "ETH" and quote "USD". A symbol without '/' makes both
            // currencies the whole symbol.
            val currencies = order.pair.split('/')
            val baseCurrency = currencies.first()
            val quoteCurrency = currencies.last()
            var total = "N/A"
            // Cancelled buys show no price, other buys show the average fill price, and sells use
            // the price extension, which prefers the limit price.
            val price = if (order.isBuy() && order.isCancelled()) {
                "N/A"
            } else if (order.isBuy() && !order.isCancelled()) {
                withCurrency(formatOrNa(order.averagePrice), quoteCurrency)
            } else {
                withCurrency(formatOrNa(order.price), quoteCurrency)
            }
            // Buys by amount show the quote amount in the quote currency. The second branch can
            // only be reached by sells, which show quantity if limit, notional if by amount, else
            // "N/A". Other buys show "N/A".
            val quantity = if (order.isBuy() && order.isByAmount()) {
                withCurrency(formatOrNa(order.quoteAmount), quoteCurrency)
            } else if (!order.isBuy() || order.isByAmount()) {
                if (order.isLimit()) {
                    withCurrency(formatOrNa(order.quantity), baseCurrency)
                } else if (order.isByAmount()) {
                    withCurrency(formatOrNa(order.notional), baseCurrency)
                } else {
                    "N/A"
                }
            } else {
                "N/A"
            }
            // Buys reuse formatOrderAmount in the base currency, so sells, which never pass here,
            // get no "-" sign from this field.
            val amount = if (order.isBuy()) {
                formatOrderAmount(order, baseCurrency)
            } else if (order.isByAmount()) {
                withCurrency(formatOrNa(order.quoteAmount), quoteCurrency)
            } else {
                "N/A"
            }
            // Total stays "N/A" when no branch sets it, for example for a buy that is neither
            // limit nor by amount.
            if (order.isBuy()) {
                if (order.isLimit()) {
                    total = formatAmount(order.total, order.estimatedTotal, quoteCurrency)
                } else if (order.isByAmount()) {
                    total = withCurrency(formatOrNa(order.amount), quoteCurrency)
                }
            } else if (order.isByAmount()) {
                total = formatAmount(order.amount, null, quoteCurrency)
            } else if (order.isMarket()) {
                val orderPrice = order.price
                if (orderPrice != null) {
                    val averagePrice = order.averagePrice
                    // The price is rounded to the scale of the average price, or 2 when that is
                    // absent. For example, 101.256 at scale 2 with HALF_DOWN becomes 101.26, and
                    // times quantity 3 gives 303.78, kept at scale 2.
                    scaledPrice = orderPrice.setScale(averagePrice?.scale() ?: 2, RoundingMode.HALF_DOWN)
                }
                val orderQuantity = order.quantity
                if (scaledPrice != null && orderQuantity != null) {
                    total = withCurrency(
                        formatOrNa(scaledPrice.multiply(orderQuantity).setScale(scaledPrice.scale(), RoundingMode.HALF_DOWN)),
                        quoteCurrency
                    )
                }
            } else if (order.isLimit()) {
                // A sell limit order that has not filled only has an estimate to show, so the
                // result carries the "est." prefix.
                total = formatAmount(null, order.estimatedTotal, quoteCurrency)
            }
            // These two are computed apart from the side-specific amount and total above, so the
            // row carries both forms.
            val orderAmount = formatOrderAmount(order, baseCurrency)
            val orderTotal = formatAmount(order.total, order.estimatedTotal, quoteCurrency)
            // Arguments are positional and many are Strings, so a swapped pair would still
            // compile; keep the order in step with OperationOrder's constructor.
            return OperationOrder(
                order.id, order.reference, total, orderAmount, orderTotal, order.status, order.type, order.side,
                submittedAt, completedAt, createdAt, price, quantity, amount
            )
        }

        @JvmStatic
        fun withCurrency(amount: String, currency: String): String {
            // Joins with a single space and does not check either part.
            return "$amount $currency"
        }

        // Fills "%s" placeholders in order; arguments left over are appended in brackets
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Each argument is turned into a string first. A toString that throws is logged at
            // WARNING and replaced by a marker naming the class, identity hash and exception
            // class, so a bad argument cannot make formatting itself fail.
            val values = args as Array<Any?>
            for (i in values.indices) {
                var value = values[i]
                if (value == null) {
                    value = "null"
                } else {
                    try {
                        value = value.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            value.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                        value = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
                values[i] = value
            }
            // Reserves about 16 characters per argument on top of the template length, only to cut
            // down on resizing.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var index = 0
            // Each argument takes one "%s", scanning onward from the last replacement.
            // Placeholders beyond the arguments stay as literal text: "a %s b %s" with one
            // argument 1 gives "a 1 b %s", and "x %s" with 1, 2, 3 gives "x 1 [2, 3]".
            while (index < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[index])
                templateStart = placeholderStart + 2
                index++
            }
            builder.append(template, templateStart, template.length)
            if (index < values.size) {
                builder.append(" [")
                builder.append(values[index])
                for (next in index + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[next])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun formatAmount(amount: BigDecimal?, estimate: BigDecimal?, currency: String): String {
            return if (amount != null) {
                withCurrency(formatOrNa(amount), currency)
            } else if (estimate != null) {
                withCurrency("est. " + formatOrNa(estimate), currency)
            } else {
                "N/A"
            }
        }

        @JvmStatic
        fun formatSignedAmount(amount: BigDecimal?, estimate: BigDecimal?, currency: String, negative: Boolean): String {
            return if (amount != null) {
                withCurrency(formatSigned(amount, negative), currency)
            } else if (estimate != null) {
                withCurrency("est. " + formatSigned(estimate, negative), currency)
            } else {
                "N/A"
            }
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope, cause: CancellationException?, flags: Int) {
            // A scope whose context holds no Job cannot be cancelled and raises
            // IllegalStateException. A null cause is passed through to cancel.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgumentInRange(value: Int, lower: Int, upper: Int, valueName: String): Int {
            if (value < lower) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", valueName, lower, upper)
                )
            }
            if (value > upper) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", valueName, lower, upper)
                )
            }
            return value
        }

        @JvmStatic
        fun checkNonNegative(value: Int): Int {
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: Any?): Any {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
            return reference
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String?) {
            // A null message gives an exception with no detail message.
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

    }
}

// The order values toOperationOrder and formatOrderAmount read, under the names Order holds them: an order placed
// by amount (a total value and no quantity), and an order that has filled, count by their amounts: the notional is
// the asset quantity filled, or else estimated, and the quote amount the value filled, or else the value placed; the
// price is the limit price, else the average fill price, else the market price; a total is what was filled (none
// while nothing is).
private val Order.submittedAt get() = createdAt
private val Order.completedAt get() = clearedAt
private val Order.pair get() = pairSymbol
private val Order.reference get() = idShort
/**
 * A zero filled quantity counts as absent, falling to the estimate and then to zero, so this never
 * yields null.
 */
private val Order.notional get() = filledQuantity.takeIf { it.signum() != 0 } ?: estimatedQuantity ?: BigDecimal.ZERO
private val Order.quoteAmount get() = total ?: totalValue
private val Order.amount get() = total ?: totalValue
/**
 * A zero average price is skipped, so market price is used before any fill.
 */
private val Order.price get() = limitPrice ?: averagePrice.takeIf { it.signum() != 0 } ?: marketPrice
/**
 * Null until something fills, which makes formatAmount fall back to the estimate.
 */
private val Order.total get() = filledTotalValue.takeIf { it.signum() != 0 }
private val Order.estimatedTotal get() = estimatedTotalValue
private fun Order.isSell() = isSell
private fun Order.isBuy() = !isSell
private fun Order.isLimit() = isLimit
private fun Order.isMarket() = isMarket
/**
 * Only the CANCELED status counts; other closed states do not.
 */
private fun Order.isCancelled() = status == OrderInfo.Status.CANCELED
/**
 * && binds tighter than ||, so this is (no quantity and a total value) or any non-zero filled
 * quantity.
 */
private fun Order.isByAmount() = quantity == null && totalValue != null || filledQuantity.signum() != 0
