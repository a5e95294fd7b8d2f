/*
 * Turns a recurring purchase and its assets into display text: amounts with currency symbols,
 * asset labels, weekday and day-of-month phrases, the next-purchase status line, and string
 * resource IDs per interval. Every method is static and keeps no state. Date work uses the
 * ThreeTen backport with the device's default zone. Missing optional values become zero or an
 * empty string rather than an error.
 */
package app.zenrirex.format;


import kotlin.collections.ArraysKt;
import android.content.res.Resources;

import com.ralrotec.R;
import com.ralrotec.data.network.data.ZenriRex;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import lorlatia.ZenriRexWithAssets;

import util.Preconditions;

public final class ZenriRexText {
    /**
     * Example: a null total becomes zero, so the result is the formatPlain text of zero, then a
     * space and the source asset's symbol.
     */
    public static final String formatTotalValue(ZenriRexWithAssets buyWithAssets) {
        Intrinsics.checkNotNullParameter(buyWithAssets, "<this>");
        StringBuilder sb2 = new StringBuilder();
        BigDecimal totalValue = buyWithAssets.buy.getTotalValue();
        StringBuilder append = sb2.append(Preconditions.formatPlain(totalValue == null ? BigDecimal.ZERO : totalValue));
        append.append(' ');
        append.append(buyWithAssets.assetFrom.getSymbol());
        return append.toString();
    }

    public static final String formatTotalAmount(ZenriRexWithAssets buyWithAssets) {
        // A null total is treated as zero before formatScaled is applied with the given arguments.
        BigDecimal totalValue = buyWithAssets.buy.getTotalValue();
        return Preconditions.formatScaled(totalValue == null ? BigDecimal.ZERO : totalValue, 0, 1);
    }

    public static final String formatCurrencyLabel(ZenriRexWithAssets buyWithAssets) {
        Intrinsics.checkNotNullParameter(buyWithAssets, "<this>");
        // Gives the target asset's symbol, a space, then its name; for example, symbol ABC and
        // name Token give "ABC Token".
        return Intrinsics.stringPlus(buyWithAssets.assetTo.getSymbol(), Intrinsics.stringPlus(" ", buyWithAssets.assetTo.getName()));
    }

    public static final String formatIntervalDay(Integer intervalDay) {
        if (intervalDay != null) {
            // reading the static field initialises the formatter class
            DateTimeFormatter staticFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
            DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
            dateTimeFormatterBuilder.appendPattern("EEEE");
            DateTimeFormatter formatter = dateTimeFormatterBuilder.toFormatter();
            // Searches every weekday for the one whose Sunday-first number equals intervalDay,
            // then prints its full name in the default locale; for example, 1 matches Sunday.
            DayOfWeek[] values = DayOfWeek.values();
            for (DayOfWeek dayOfWeek : values) {
                if (dayOfWeekNumber(dayOfWeek) == intervalDay.intValue()) {
                    String dayName = formatter.format(dayOfWeek);
                    Intrinsics.checkNotNullExpressionValue(dayName, "{\n            DateTimeFo\u2026 intervalDay })\n        }");
                    return dayName;
                }
            }
            // Any value outside 1 to 7 matches no weekday and ends here.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // A null interval day yields an empty string.
        return "";
    }

    public static final int dayOfWeekNumber(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "<this>");
        // Shifts the ISO numbering by one day. Monday (1) plus one is Tuesday, giving 2, and
        // Sunday (7) wraps to Monday, giving 1, so Sunday is 1 and Saturday is 7.
        return dayOfWeek.plus(1L).getValue();
    }

    public static final String formatDayOfMonth(Resources resources, Integer intervalDayOfMonth) {
        String num = intervalDayOfMonth == null ? null : intervalDayOfMonth.toString();
        if (num != null) {
            // 11, 12 and 13 always take "th"
            boolean isTeen = ArraysKt.contains(new Integer[]{11, 12, 13}, intervalDayOfMonth.intValue() % 100);
            int intValue = intervalDayOfMonth.intValue() % 10;
            num = Intrinsics.stringPlus(num, isTeen ? "th" : intValue == 1 ? "st" : intValue == 2 ? "nd" : intValue == 3 ? "rd" : "th");
        }
        // A null day passes an empty string into the template rather than throwing.
        String string = resources.getString(R.string.recurring_buy_frequency_month_long_template, num == null ? "" : num);
        Intrinsics.checkNotNullExpressionValue(string, "this.getString(\n        \u2026yOfMonthWithPostfix\n    )");
        return string;
    }

    public static final String formatNextBuyStatus(Resources resources, ZenriRexWithAssets zenriRexWithAssets, String dateFormat) {
        Intrinsics.checkNotNullParameter(zenriRexWithAssets, "buyWithAssets");
        // Only an active purchase whose market pair allows it gets a date. A missing next date
        // skips the other branches and reaches the empty string at the end.
        if (zenriRexWithAssets.buy.getStatus() == ZenriRex.Status.ACTIVE && zenriRexWithAssets.marketPair.getZenriRexEnabled()) {
            Date nextBuyDate = zenriRexWithAssets.buy.getNextBuyDate();
            String str = null;
            if (nextBuyDate != null) {
                ZoneId zoneId = ZoneId.systemDefault();
                Intrinsics.checkNotNullExpressionValue(zoneId, "systemDefault()");
                // The Date's epoch milliseconds become an Instant, which is then read as local
                // time in the device's default zone.
                Instant instant = Instant.ofEpochMilli(nextBuyDate.getTime());
                Objects.requireNonNull(instant);
                LocalDateTime dateTime = ZonedDateTime.ofInstant(instant, zoneId).toLocalDateTime();
                Locale locale = Locale.US;
                // reading the static field initialises the formatter class
                DateTimeFormatter staticFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
                DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
                // The caller's pattern is applied here, and an invalid one throws. The US locale
                // below keeps month and weekday names in English whatever the device language.
                dateTimeFormatterBuilder.appendPattern(dateFormat);
                DateTimeFormatter formatter = dateTimeFormatterBuilder.toFormatter(locale);
                DateTimeFormatter zonedFormatter = formatter.withZone(zoneId);
                String formatted = zonedFormatter.format(dateTime);
                Intrinsics.checkNotNullExpressionValue(formatted, "ofPattern(pattern, Local\u2026(zoneId).format(dateTime)");
                str = formatted;
            }
            if (str != null) {
                return str;
            }
        } else if (zenriRexWithAssets.buy.getStatus() == ZenriRex.Status.ACTIVE && !zenriRexWithAssets.marketPair.getZenriRexEnabled()) {
            String string = resources.getString(R.string.unavailable);
            Intrinsics.checkNotNullExpressionValue(string, "{\n                this.g\u2026navailable)\n            }");
            return string;
        } else if (zenriRexWithAssets.buy.getStatus() == ZenriRex.Status.PAUSED) {
            String string2 = resources.getString(R.string.paused);
            Intrinsics.checkNotNullExpressionValue(string2, "{\n                this.g\u2026ing.paused)\n            }");
            return string2;
        }
        return "";
    }

    public static final int intervalDescriptionRes(ZenriRex.Interval interval) {
        Intrinsics.checkNotNullParameter(interval, "<this>");
        // Maps each interval to its short description resource; a value outside the four listed
        // cases throws.
        switch (interval) {
            case PAYDAY:
                return R.string.recurring_buy_frequency_payday_description_short;
            case MONTH:
                return R.string.recurring_buy_frequency_monthly_description;
            case WEEK:
                return R.string.recurring_buy_frequency_weekly_description;
            case DAY:
                return R.string.recurring_buy_frequency_day_description;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int intervalFullDescriptionRes(ZenriRex.Interval interval) {
        Intrinsics.checkNotNullParameter(interval, "<this>");
        // Only PAYDAY has a distinct long form, and the other three reuse the short description.
        switch (interval) {
            case PAYDAY:
                return R.string.recurring_buy_frequency_payday_description_full;
            case MONTH:
            case WEEK:
            case DAY:
                return intervalDescriptionRes(interval);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
