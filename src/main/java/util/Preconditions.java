package util;

import com.ralrotec.ui.utils.DecimalExtensionKt;

import java.math.BigDecimal;

/**
 * The number helpers the stats, chart and recurring-buy formatters call: null guards and the text forms of amounts.
 * Grouped forms use the app's cached DecimalFormat of DecimalExtension (rounding toward negative infinity). The
 * three-argument forms take a bit mask as their last argument: bit 1 set means "use the default for the second".
 */
public final class Preconditions {

    /** Scale of money amounts when the caller gives none. */
    public static final int DEFAULT_SCALE = 2;

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Required value was null.");
        }
        return value;
    }

    public static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    public static BigDecimal normalize(BigDecimal value) {
        return orZero(value);
    }

    public static boolean isNullOrZero(BigDecimal value) {
        return value == null || value.signum() == 0;
    }

    /** Grouped digits at the given scale: 1234.567 at scale 2 gives "1,234.56". */
    public static String formatWithScale(BigDecimal value, int scale) {
        return DecimalExtensionKt.provideDecimalWithScale(scale).format(orZero(value));
    }

    /** A quantity: grouped, with the digits it has (trailing zeros dropped). */
    public static String formatNumber(BigDecimal value) {
        BigDecimal stripped = orZero(value).stripTrailingZeros();
        return formatWithScale(stripped, Math.max(stripped.scale(), 0));
    }

    /** Plain digits without grouping or exponent, trailing zeros dropped. */
    public static String formatPlain(BigDecimal value) {
        BigDecimal stripped = orZero(value).stripTrailingZeros();
        return (stripped.scale() < 0 ? stripped.setScale(0) : stripped).toPlainString();
    }

    public static String formatDecimal(BigDecimal value, int scale, int mask) {
        return formatWithScale(value, (mask & 1) != 0 ? DEFAULT_SCALE : scale);
    }

    public static String formatScaled(BigDecimal value, int scale, int mask) {
        return formatDecimal(value, scale, mask);
    }

    /** An amount without currency sign: "-1,234.56". */
    public static String formatAmount(BigDecimal value, int scale, int mask) {
        return formatDecimal(value, scale, mask);
    }

    /**
     * A dollar amount: "$1,234.56", "-$1,234.56"; with priceDigits one under a dollar keeps the digits that
     * formatPrice gives a price ("$0.089944", as the markets list shows it).
     */
    public static String formatCurrency(BigDecimal value, boolean priceDigits) {
        BigDecimal amount = orZero(value);
        if (priceDigits) return formatPrice(amount, false, 1);
        String digits = formatWithScale(amount.abs(), DEFAULT_SCALE);
        return (amount.signum() < 0 ? "-" : "") + "$" + digits;
    }

    public static String formatCurrency(BigDecimal value) {
        return formatCurrency(value, false);
    }

    public static String formatCurrency(BigDecimal value, boolean priceDigits, int mask) {
        return formatCurrency(value, (mask & 1) == 0 && priceDigits);
    }

    public static String formatAmount(BigDecimal value, boolean priceDigits, int mask) {
        return formatCurrency(value, priceDigits, mask);
    }

    /**
     * A price: dollars at two decimals from 1 up; below 1 the digits it has, up to eight, so a price of
     * 0.000123 does not show as $0.00 (a price has a price's digits whatever priceDigits says).
     */
    public static String formatPrice(BigDecimal value, boolean priceDigits, int mask) {
        BigDecimal amount = orZero(value);
        if (amount.abs().compareTo(BigDecimal.ONE) >= 0) {
            return formatCurrency(amount, false);
        }
        int scale = Math.min(Math.max(amount.stripTrailingZeros().scale(), DEFAULT_SCALE), 8);
        return (amount.signum() < 0 ? "-" : "") + "$" + formatWithScale(amount.abs(), scale);
    }
}
