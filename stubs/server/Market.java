// Stand-in for the backend's market data: assets, pairs, moving prices, price history and market news.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Prices follow a seeded random walk, one step a tick. A history of one-minute closes is kept per
 * asset (seeded back over the last 30 days at start), and history requests aggregate it into
 * candles. A move of 2% or more since the last story about an asset writes a news item.
 */
final class Market {
    static final String QUOTE = "USD";
    /** The debit card's asset, a dollar coin: its price stays at one dollar. */
    static final String CARD_ASSET = "USDC";

    static final class Asset {
        final String symbol;
        final String name;
        final int tradingScale;
        final BigDecimal withdrawalFee;
        final BigDecimal withdrawalMinimum;
        final BigDecimal monthlyInterestRate;
        final String description;
        double price;
        double open24h;
        double high24h;
        double low24h;
        double volume24h;
        double lastStoryPrice;
        final double circulation;
        final double[] minuteCloses;
        int minuteCount;
        long firstMinute;

        Asset(String symbol, String name, double price, int tradingScale, String fee, String min, String rate,
              double circulation, String description) {
            this.symbol = symbol;
            this.name = name;
            this.price = price;
            this.tradingScale = tradingScale;
            this.withdrawalFee = new BigDecimal(fee);
            this.withdrawalMinimum = new BigDecimal(min);
            this.monthlyInterestRate = new BigDecimal(rate);
            this.circulation = circulation;
            this.description = description;
            this.minuteCloses = new double[60 * 24 * 32];
        }

        String pair() {
            return symbol + "/" + QUOTE;
        }

        BigDecimal ask() {
            return money(price * 1.0025);
        }

        BigDecimal bid() {
            return money(price * 0.9975);
        }

        BigDecimal mid() {
            return money(price);
        }
    }

    static final class NewsItem {
        final String guid;
        final String title;
        final String description;
        final long time;
        final List<String> assets;
        final double weight;

        NewsItem(String guid, String title, String description, long time, List<String> assets, double weight) {
            this.guid = guid;
            this.title = title;
            this.description = description;
            this.time = time;
            this.assets = assets;
            this.weight = weight;
        }
    }

    final Map<String, Asset> assets = new LinkedHashMap<>();
    final List<NewsItem> news = new ArrayList<>();
    /**
     * The fixed seed makes every run draw the same sequence of price steps, and so the same moves
     * and headlines, unlike a live market whose prices do not repeat.
     */
    private final Random random = new Random(7);
    private int newsCounter;

    Market(long now) {
        add(new Asset("BTC", "Bitcoin", 43000, 8, "0.0005", "0.001", "0.02", 19_500_000,
                "The first decentralised digital currency."));
        add(new Asset("ETH", "Ethereum", 2300, 8, "0.005", "0.01", "0.035", 120_000_000,
                "A programmable blockchain with smart contracts."));
        add(new Asset("LTC", "Litecoin", 72, 8, "0.01", "0.1", "0.015", 73_000_000,
                "A peer-to-peer currency with faster blocks."));
        add(new Asset("DOGE", "Dogecoin", 0.09, 2, "5", "50", "0.01", 140_000_000_000.0,
                "A currency that started as a joke."));
        add(new Asset("ADA", "Cardano", 0.55, 6, "1", "10", "0.04", 35_000_000_000.0,
                "A proof-of-stake blockchain platform."));
        add(new Asset("VGX", "Loyalty Token", 0.20, 4, "20", "100", "0.06", 280_000_000,
                "The loyalty token of the platform."));
        add(new Asset(CARD_ASSET, "USD Coin", 1, 2, "1", "10", "0.04", 45_000_000_000.0,
                "A digital dollar: one coin for one dollar."));
        long startMinute = now / 60_000L - 60L * 24 * 30;
        for (Asset a : assets.values()) {
            // Walks backwards from the start price so the seeded history ends at it.
            double p = a.price;
            double[] back = new double[60 * 24 * 30];
            for (int i = back.length - 1; i >= 0; i--) {
                back[i] = p;
                if (!a.symbol.equals(CARD_ASSET)) p = p * (1 + (random.nextGaussian() * 0.0015));
            }
            a.firstMinute = startMinute;
            System.arraycopy(back, 0, a.minuteCloses, 0, back.length);
            a.minuteCount = back.length;
            refresh24h(a);
            a.lastStoryPrice = a.open24h;
        }
        for (Asset a : assets.values()) if (!a.symbol.equals(CARD_ASSET)) story(a, now);
    }

    private void add(Asset a) {
        assets.put(a.symbol, a);
    }

    Asset asset(String symbol) {
        return symbol == null ? null : assets.get(symbol.toUpperCase(Locale.US));
    }

    Asset byPair(String pair) {
        if (pair == null) return null;
        int slash = pair.indexOf('/');
        return asset(slash < 0 ? pair : pair.substring(0, slash));
    }

    /** One step of the random walk for every asset; records the minute close. */
    void tick(long now) {
        long minute = now / 60_000L;
        for (Asset a : assets.values()) {
            if (!a.symbol.equals(CARD_ASSET)) {
                a.price = Math.max(a.price * (1 + random.nextGaussian() * 0.002), 0.0001);
                // Volume here is invented from circulation, not summed from trades: each tick adds
                // a random share of about one millionth of the circulating supply.
                a.volume24h += Math.abs(random.nextGaussian()) * a.circulation * 1e-6;
            }
            int index = (int) (minute - a.firstMinute);
            if (index >= a.minuteCloses.length) index = a.minuteCloses.length - 1;
            if (index >= a.minuteCount) {
                for (int i = a.minuteCount; i < index; i++) a.minuteCloses[i] = a.minuteCloses[Math.max(0, i - 1)];
                a.minuteCount = index + 1;
            }
            a.minuteCloses[index] = a.price;
            refresh24h(a);
            if (Math.abs(a.price / a.lastStoryPrice - 1) >= 0.02) story(a, now);
        }
    }

    private void refresh24h(Asset a) {
        int from = Math.max(0, a.minuteCount - 60 * 24);
        a.open24h = a.minuteCloses[from];
        double hi = a.price, lo = a.price;
        for (int i = from; i < a.minuteCount; i++) {
            hi = Math.max(hi, a.minuteCloses[i]);
            lo = Math.min(lo, a.minuteCloses[i]);
        }
        a.high24h = hi;
        a.low24h = lo;
        if (a.volume24h == 0) a.volume24h = a.circulation * 0.002 * a.price;
    }

    private void story(Asset a, long now) {
        double change = (a.price / a.lastStoryPrice - 1) * 100;
        String direction = change >= 0 ? "rises" : "falls";
        String title = String.format(Locale.US, "%s %s %.1f%% to $%s", a.name, direction, Math.abs(change),
                money(a.price).toPlainString());
        String description = String.format(Locale.US,
                "%s (%s) trades at $%s, between a 24-hour low of $%s and high of $%s.", a.name, a.symbol,
                money(a.price).toPlainString(), money(a.low24h).toPlainString(), money(a.high24h).toPlainString());
        List<String> tagged = new ArrayList<>();
        tagged.add(a.symbol);
        // Headlines here are written from the asset's own price move, not taken from any news
        // source, and the weight is just the size of that move in percent.
        news.add(0, new NewsItem("news-" + (++newsCounter), title, description, now, tagged, Math.abs(change)));
        a.lastStoryPrice = a.price;
    }

    /** Candles of {@code aggregate} units each (unit: min, hour or day), the newest last. */
    List<double[]> history(Asset a, String unit, int aggregate, int limit, long now) {
        int minutesPerUnit = "day".equalsIgnoreCase(unit) ? 60 * 24 : "hour".equalsIgnoreCase(unit) ? 60 : 1;
        int span = Math.max(1, aggregate) * minutesPerUnit;
        List<double[]> candles = new ArrayList<>();
        int end = a.minuteCount;
        for (int c = 0; c < Math.max(1, limit) && end > 0; c++) {
            int start = Math.max(0, end - span);
            double open = a.minuteCloses[start], close = a.minuteCloses[end - 1];
            double hi = open, lo = open;
            for (int i = start; i < end; i++) {
                hi = Math.max(hi, a.minuteCloses[i]);
                lo = Math.min(lo, a.minuteCloses[i]);
            }
            long time = (a.firstMinute + start) * 60L; // seconds
            // The candle volume here is only the minutes in the candle times circulation times
            // 1e-7, not traded volume: a one-hour BTC candle of 60 minutes gives 60 × 19,500,000 ×
            // 1e-7 = 117, whatever the prices did.
            candles.add(0, new double[]{time, open, hi, lo, close, (end - start) * a.circulation * 1e-7});
            end = start;
        }
        return candles;
    }

    static String rssDate(long time) {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new java.util.Date(time));
    }

    static BigDecimal money(double v) {
        int scale = Math.abs(v) >= 1 ? 2 : 6;
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }
}
