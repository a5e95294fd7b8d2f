// Stand-in for the app's backend logic: users, sessions, codes, identity checks, money, orders, cards, loyalty, news, documents, and the address search's place service.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state lives here and every call runs under this object's lock. Dates of the wire format:
 * epoch milliseconds where the app reads them as numbers, "yyyy-MM-dd" for calendar days and
 * ISO-8601 (UTC) elsewhere. Errors are {"errors":[{"code":..,"message":..}],"error_description":..}.
 * Codes sent "by SMS" or "by e-mail" go to {@link #outbox} (and the console).
 */
public final class Backend {

    // ------------------------------------------------------------------ wire types

    public static final class Request {
        /**
         * The path is matched segment by segment against the routes, and query holds the
         * parameters that Ctx.q reads. Headers are looked up by lower-case name ("host",
         * "authorization"), so whoever builds a Request must store header names in lower case.
         */
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        public Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /**
         * Decodes the whole body as UTF-8. handle trims the result and parses it only when it
         * starts with "{", so an empty body gives an empty string here and no JSON object.
         */
        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /**
     * A finished HTTP answer: the status, the Content-Type value and the raw body bytes. The
     * static helpers below build every shape the handlers return, apart from the SDK refusal,
     * which is built directly.
     */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /**
         * Always status 200; the element is written by Gson's toString, in which members holding
         * JSON null stay in the text as null.
         */
        static Reply json(JsonElement element) {
            return new Reply(200, "application/json; charset=utf-8",
                    element.toString().getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Status 204 with an empty body; the content type is still set even though there is
         * nothing to parse.
         */
        static Reply noContent() {
            return new Reply(204, "application/json", new byte[0]);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Writes the message twice, once as the single entry of errors with its code and again as
         * error_description, so a client reading either form finds it. The HTTP status and the
         * error code are separate: a bad e-mail gives 422 with 1010, while a failed token gives
         * 401 with 401.
         */
        static Reply error(int status, int code, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("code", code);
            e.addProperty("message", message);
            JsonArray list = new JsonArray();
            list.add(e);
            JsonObject body = new JsonObject();
            body.add("errors", list);
            body.addProperty("error_description", message);
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What one WebSocket connection has asked for. */
    public static final class SocketState {
        /**
         * Fixed when the socket opens. onSocketMessage serves only price subscriptions on a
         * "prices" socket and treats any other value as a user-channel socket.
         */
        public final String channel;
        /**
         * Null until a ticket subscribes the user channel. pushUser sends a user's messages only
         * to sockets whose userId equals theirs, and unsubscribing or revoking the session sets
         * this back to null.
         */
        volatile String userId;
        /** The access token whose ticket subscribed the user channel: revoking it ends the subscription. */
        volatile String session;
        /**
         * Pair symbols in the market's own form; tick sends a price only to sockets whose set
         * holds that pair. Being a synchronized set, single add, remove and contains calls need no
         * outer lock.
         */
        final Set<String> pairs = Collections.synchronizedSet(new HashSet<>());

        SocketState(String channel) {
            this.channel = channel;
        }
    }

    /** A code or link that the stand-in "sent" by SMS or e-mail. */
    public static final class OutboxMessage {
        /**
         * to is the e-mail address, or for SMS "+" followed by the country code and digits. kind
         * names the message ("sms", "email-verification", "password-reset" or
         * "withdrawal-confirmation"), code is the value to be typed back, and text is the full
         * message.
         */
        public final String to;
        public final String kind;
        public final String code;
        public final String text;

        OutboxMessage(String to, String kind, String code, String text) {
            this.to = to;
            this.kind = kind;
            this.code = code;
            this.text = text;
        }
    }

    /**
     * Sends each socket of a channel the text that messageFor returns for it. Callers return null
     * for sockets that must not receive the message, and revoke uses a call only to change socket
     * state.
     */
    interface Pusher {
        void push(String channel, Function<SocketState, String> messageFor);
    }

    /**
     * Emits one server-sent event with this name and data on the named stream; this class uses the
     * "flags" and "prices" streams.
     */
    interface SsePusher {
        void push(String stream, String event, String data);
    }

    // ------------------------------------------------------------------ state

    static final BigDecimal MAX_ACH_DEPOSIT = new BigDecimal("25000.00");
    /**
     * Reported as max_instant_deposit_balance in the portfolio summary.
     */
    static final BigDecimal MAX_INSTANT_DEPOSIT = new BigDecimal("1000.00");
    /**
     * Caps the USD that may leave in any 24 hours. summary offers the smaller of the available
     * cash and this cap minus the last day's withdrawals, and withdraw refuses anything above that
     * offer.
     */
    static final BigDecimal MAX_WITHDRAWALS_24H = new BigDecimal("25000.00");
    // Tier 0 is no tier; the programme's tiers are 1 to 3, listed in that order (the app's level n is the list's n-th).
    static final long[] LOYALTY_MINIMUMS = {0, 500, 5000, 20000};
    /**
     * Indexed like LOYALTY_MINIMUMS. tierFor picks the last index whose minimum the VGX balance
     * reaches and that index names the tier here, so the two arrays must keep the same length and
     * order.
     */
    static final String[] LOYALTY_NAMES = {"Base", "Bronze", "Silver", "Gold"};
    /**
     * Each row is the id, the title and whether agreement is required ("true" or "false"). The id
     * also serves as document_type and as the path of the document's page. debitApply demands
     * every required row whose id starts with "DebitCard", so the beta agreement, marked "false",
     * is never demanded there.
     */
    static final String[][] LEGAL_DOCUMENTS = {
            {"TermsOfService", "Terms of Service", "true"},
            {"PrivacyPolicy", "Privacy Policy", "true"},
            {"DebitCardCommunicationDisclosure", "Debit Card Communication Disclosure", "true"},
            {"DebitCardPrivacyPolicy", "Debit Card Privacy Policy", "true"},
            {"DebitCardAgreement", "Debit Card Agreement", "true"},
            {"DebitCardBetaNDA", "Debit Card Beta Agreement", "false"},
    };

    /**
     * The session of one access token, kept in sessions under that token. expiresAt is in epoch
     * milliseconds, and refreshToken is the one issued alongside, so revoking the access token can
     * also drop its refresh token.
     */
    static final class Session {
        final String userId;
        final long expiresAt;
        final String refreshToken;

        Session(String userId, long expiresAt, String refreshToken) {
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.refreshToken = refreshToken;
        }
    }

    /**
     * A two-step setup waiting for its first code, kept in the user's pendingOtp by id. secret is
     * the base32 authenticator secret; it is null for SMS, whose code lives in the user's smsCode
     * instead.
     */
    static final class PendingOtp {
        final String id;
        final String mode;
        final String secret;
        final boolean replace;

        PendingOtp(String id, String mode, String secret, boolean replace) {
            this.id = id;
            this.mode = mode;
            this.secret = secret;
            this.replace = replace;
        }
    }

    /**
     * totalValue and quantity are exclusive: the client sets one and the other is estimated.
     * reservedCash (buys) or reservedQuantity (sells) holds back what the order may spend while it
     * is open, and is zeroed when the order fills, is rejected or is canceled. Times are in epoch
     * milliseconds, and clearedAt stays 0 until a fill.
     */
    static final class Order {
        String id, idShort, status, pair, side, type, timeInForce, recurringId;
        BigDecimal totalValue, quantity, limitPrice, stopPrice, filledQuantity, filledValue, averagePrice,
                reservedCash = BigDecimal.ZERO, reservedQuantity = BigDecimal.ZERO;
        long createdAt, updatedAt, clearedAt;
        /**
         * Set once the stop price is reached, so a stop-limit order keeps waiting for its limit on
         * later ticks without the stop being checked again.
         */
        boolean stopTriggered;
    }

    /**
     * A cash or crypto movement, kept newest first in the user's list. amount excludes fee, which
     * only crypto withdrawals set. confirmToken is the e-mailed code while a withdrawal waits for
     * confirmation, and orderId and recurringId link a recurring buy's deposit to its order.
     */
    static final class Transfer {
        String id, asset, transactionType, status, transferType, description, bankName, hash, recurringId, orderId,
                confirmToken;
        BigDecimal amount, fee = BigDecimal.ZERO;
        List<String> externalAddress;
        long createdAt, clearedAt;
        /**
         * Ticks left until the transfer completes. 0 means it is not counting down, as for a
         * withdrawal still waiting for its e-mail confirmation.
         */
        int ticksToSettle;
    }

    /**
     * status is ACTIVE, one of the pending-verification states, or DELETED (kept in the list but
     * hidden from it). Only an ACTIVE account takes deposits, and at most one undeleted account is
     * primary.
     */
    static final class Bank {
        String id, name, type, subtype, status, suffix, plaidAccountId;
        boolean primary;
        long createdAt, updatedAt;
    }

    /**
     * interval is DAY, WEEK, MONTH or PAYDAY, and intervalDay is the weekday (1 to 7) or the day
     * of month it targets. nextBuy is the epoch millisecond at which tick runs the buy; pausedAt
     * stays 0 while the buy is active.
     */
    static final class Recurring {
        String id, pair, status, interval, bankAccountId;
        Integer intervalDay;
        BigDecimal totalValue;
        long createdAt, updatedAt, pausedAt, nextBuy;
    }

    static final class Card {
        String id, status, accountNumber, routingNumber;
        /**
         * Counts down only while the status is PENDING; the card turns ACTIVE on the tick that
         * takes the count to zero or below.
         */
        int ticksToActivate;
    }

    /**
     * A card payment, debited from the card asset when it is made. tick moves it from PENDING to
     * COMPLETED when ticksToSettle runs out.
     */
    static final class CardTransaction {
        String id, status, merchant, city, description, type;
        BigDecimal amount;
        long createdAt, updatedAt;
        int ticksToSettle;
    }

    /**
     * All of one account's state. Fields stay null until given: the identity check treats null or
     * blank names and SSN, a null date of birth or address, and an unverified phone as missing.
     * Each of the three otp fields names a mode ("sms" or "auth"), or is null for none.
     */
    static final class User {
        String id, email, password, emailToken, portfolioId, watchlistId;
        boolean emailVerified, deleted, interestEnrolled;
        String firstName, middleInitial, lastName, ssn, dateOfBirth;
        JsonObject address;
        Integer phoneCountryCode;
        String phoneNumber, phoneId, phoneCode;
        boolean phoneVerified;
        String otpLogin, otpWithdrawalCrypto, otpWithdrawalBank, totpSecret, smsCode;
        /**
         * In epoch milliseconds. Every sendSmsCode replaces both the code and this expiry, so only
         * the newest code counts.
         */
        long smsCodeExpires;
        /**
         * Single-use codes accepted in place of any two-step code; checkOtp removes a code when it
         * is used.
         */
        List<String> recoveryCodes = new ArrayList<>();
        Map<String, PendingOtp> pendingOtp = new HashMap<>();
        String kycStatus = "NOT_PERFORMED", kycSubStatus, kycMessage;
        /**
         * Ticks left in a document review. -1 means no review has started; tick approves the user
         * when the count falls from 1 to 0.
         */
        int kycTicks = -1;
        /**
         * Values are kept as the strings that were sent, and is_default_settings reads "true"
         * until the first update. Until a setup is confirmed, this map also holds its recovery
         * codes under "pending_recovery_codes_" followed by the setup id.
         */
        Map<String, String> settings = new LinkedHashMap<>();
        Set<String> agreedDocuments = new HashSet<>();
        String debitState = "PRE_REGISTRATION_READY";
        List<Card> cards = new ArrayList<>();
        List<CardTransaction> cardTransactions = new ArrayList<>();
        int loyaltyTier;
        /**
         * Balance by asset symbol. newUser puts USD first, and the order of this map sets the
         * order of positions and of socket position messages.
         */
        Map<String, BigDecimal> balances = new LinkedHashMap<>();
        /**
         * Dollars paid for what is still held, by symbol. Buys add their value; sells and crypto
         * withdrawals take off a proportional share.
         */
        Map<String, BigDecimal> costBasis = new HashMap<>();
        /**
         * Lifetime USD deposited and withdrawn, counted when a transfer completes, or at once for
         * seeded cash and recurring deposits. The summary's total return is value minus deposits
         * plus withdrawals.
         */
        BigDecimal totalDeposits = BigDecimal.ZERO, totalWithdrawals = BigDecimal.ZERO;
        List<Order> orders = new ArrayList<>();
        List<Transfer> transfers = new ArrayList<>();
        List<Recurring> recurring = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<String> watchlist = new ArrayList<>();
        /**
         * resetToken is the e-mailed code. resetId and resetSecret are the pair that
         * reset-password must show; forgot-password sets them when no identity details are on
         * file, and verify-pii sets them otherwise.
         */
        String resetToken, resetId, resetSecret;
        Set<String> depositAddresses = new HashSet<>();
    }

    /**
     * Prices, candles and news, advanced by tick; created with the backend's start time.
     */
    public final Market market;
    /**
     * Every message that send records, in order; lastCode reads it newest first.
     */
    public final List<OutboxMessage> outbox = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept in insertion order, so scans by e-mail or token meet users in creation order. Deleted
     * users stay here, flagged.
     */
    final Map<String, User> usersById = new LinkedHashMap<>();
    /**
     * Access token to session. Entries are removed on revoke, password reset and account deletion;
     * an expired entry stays but no longer authenticates.
     */
    final Map<String, Session> sessions = new HashMap<>();
    /**
     * Refresh token to user id. A refresh grant removes the token it uses, so each refresh token
     * works once.
     */
    final Map<String, String> refreshTokens = new HashMap<>();
    /**
     * Socket ticket to {user id, expiry in epoch milliseconds as text, access token}. A subscribe
     * attempt removes the ticket whether or not its checks then pass.
     */
    final Map<String, String[]> wsTickets = new HashMap<>();
    /**
     * Uploaded identity documents by uuid. documents-uploaded reads them, compares referenceId
     * when a reference id is sent, and checks whether a selfie field is present.
     */
    final Map<String, JsonObject> sdkDocuments = new HashMap<>();
    /** Paths of the refused requests to the SDK's licensed services. */
    public final List<String> sdkRefused = Collections.synchronizedList(new ArrayList<>());
    /**
     * Flag key to its value as JSON text, in insertion order. sseOpened parses every value, so
     * each must be valid JSON.
     */
    final Map<String, String> featureFlags = new LinkedHashMap<>();
    private final Pusher pusher;
    private final SsePusher ssePusher;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private long tokenLifetimeSeconds = 3600;
    private boolean maintenance;
    /**
     * Path prefix to the number of matching requests still to be answered before handle starts
     * failing them (see failAfter).
     */
    private final Map<String, Integer> failing = new HashMap<>();
    /**
     * A value of 0 turns the matching suggestion or requirement off in bootstrap.
     */
    private int suggestedBuild, requiredBuild;
    /**
     * One sequence shared by every nextId prefix. It is incremented before use, so the first id
     * made carries 1001.
     */
    private int counter = 1000;
    /** Scheme and host of the request being answered, for links that point back at this server. */
    private String origin = "http://127.0.0.1";

    /**
     * The pushers carry messages out to sockets and server-sent-event streams; the backend only
     * decides the text.
     */
    Backend(Pusher pusher, SsePusher ssePusher) {
        this.pusher = pusher;
        this.ssePusher = ssePusher;
        this.market = new Market(now());
    }

    /**
     * Every time in this class comes from here, in epoch milliseconds.
     */
    static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ controls for tests and the launcher

    /** Access tokens issued from now on expire after this many seconds. */
    public synchronized void setTokenLifetimeSeconds(long seconds) {
        // Sessions already issued keep their expiry; expires_in in later token answers reports the
        // new value.
        this.tokenLifetimeSeconds = seconds;
    }

    public synchronized void setMaintenance(boolean on) {
        // While this is on, every matched request except paths containing "bootstrap" gets 503,
        // and bootstrap reports the flag along with a message.
        this.maintenance = on;
    }

    /** Requests whose path starts with {@code path} fail (500) once {@code served} of them were answered; a negative count ends it. */
    public synchronized void failAfter(String path, int served) {
        // handle decrements the count for each request whose path starts with the prefix. For
        // example, failAfter("api/v1/orders", 2) lets two such requests through and fails the
        // third and every later one, until a negative count removes the entry.
        if (served < 0) failing.remove(path); else failing.put(path, served);
    }

    /** The minimum app builds that the bootstrap answer suggests, and requires (0: none). */
    public synchronized void setUpgradeBuilds(int suggestedMinimum, int requiredMinimum) {
        this.suggestedBuild = suggestedMinimum;
        this.requiredBuild = requiredMinimum;
    }

    /** Creates a user whose e-mail is verified and whose identity check is approved, with cash. */
    public synchronized String createVerifiedUser(String email, String password, String cash) {
        // Fills every detail that requiredMissing checks and marks the phone verified, with an
        // APPROVED check and every legal document agreed. Trading, bank links and the card
        // application are therefore open at once.
        User u = newUser(email, password);
        u.emailVerified = true;
        u.firstName = "Alex";
        u.lastName = "Morgan";
        u.dateOfBirth = "1990-04-12";
        u.ssn = "123456789";
        u.address = new JsonObject();
        u.address.addProperty("street1", "1 Main Street");
        u.address.addProperty("city", "Springfield");
        u.address.addProperty("state", "IL");
        u.address.addProperty("postal_code", "62701");
        u.address.addProperty("country_code", "US");
        u.address.addProperty("is_primary", true);
        u.phoneCountryCode = 1;
        u.phoneNumber = "5555550100";
        u.phoneId = nextId("phone");
        u.phoneVerified = true;
        u.kycStatus = "APPROVED";
        u.kycSubStatus = "APPROVED";
        // An existing customer has agreed to the current legal documents.
        for (String[] d : LEGAL_DOCUMENTS) u.agreedDocuments.add(d[0]);
        // Seeded cash counts as a deposit in the summary's totals. Its cost basis stays unset, so
        // positionJson takes the cash balance itself as the basis. cash must be a decimal string
        // such as "1000.00".
        credit(u, "USD", new BigDecimal(cash));
        u.totalDeposits = u.totalDeposits.add(new BigDecimal(cash));
        return u.id;
    }

    /** Creates a user who gave every registration detail and whose identity check waits for a document. */
    public synchronized String createUserAwaitingDocuments(String email, String password) {
        // Starts from a fully verified user with no cash, then rolls the check back to waiting for
        // a document. The status is no longer NOT_PERFORMED, so tick leaves it waiting until
        // documents-uploaded starts a review.
        User u = usersById.get(createVerifiedUser(email, password, "0"));
        u.kycStatus = "PENDING";
        u.kycSubStatus = "PENDING_DOCUMENTS";
        return u.id;
    }

    /** The newest code sent to an e-mail address or phone number, or null. */
    public String lastCode(String to) {
        // Iterating a synchronized list needs the list's own lock. This method is not synchronized
        // on the backend, so this is the only lock it takes. For SMS, to must be "+" with the
        // country code and digits, as sendSmsCode builds it.
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).to.equals(to)) return outbox.get(i).code;
            }
        }
        return null;
    }

    /** A card payment at a merchant, paid from the card's USDC: pending at once, settled after two ticks. */
    public synchronized void cardPurchase(String email, String amount, String merchant, String cityState) {
        User u = userByEmail(email);
        if (u == null || u.cards.isEmpty()) throw new IllegalStateException("no card for " + email);
        CardTransaction t = new CardTransaction();
        t.id = nextId("ctx");
        t.amount = new BigDecimal(amount);
        t.merchant = merchant;
        t.city = cityState;
        t.description = "Card purchase at " + merchant;
        t.type = "DEBIT";
        t.status = "PENDING";
        t.createdAt = t.updatedAt = now();
        t.ticksToSettle = 2;
        // The amount leaves the card asset at once while the transaction stays PENDING; tick later
        // marks it COMPLETED without moving money again.
        debit(u, Market.CARD_ASSET, t.amount);
        // Newest first, the order in which the transactions list is read.
        u.cardTransactions.add(0, t);
        pushPosition(u, Market.CARD_ASSET);
        pushPortfolio(u);
    }

    /** The card issued to a user who signed up for it: registration complete, the card in [status]. */
    public synchronized void issueCard(String email, String status) {
        User u = userByEmail(email);
        // Reuses the user's first card when there is one, so a second call only changes its
        // status. A card left PENDING here has zero ticks to go, and the next tick turns it
        // ACTIVE.
        Card card = u.cards.isEmpty() ? new Card() : u.cards.get(0);
        if (u.cards.isEmpty()) {
            card.id = nextId("card");
            // Derived from the user id's hash: 100000000 plus the absolute remainder modulo
            // 899999999. This keeps the number to nine digits (100000000 to 999999998) and gives
            // the same number for the same id.
            card.accountNumber = String.valueOf(100000000L + Math.abs(u.id.hashCode() % 899999999L));
            card.routingNumber = "021000021";
            u.cards.add(card);
        }
        card.status = status;
        card.ticksToActivate = 0;
        u.debitState = "REGISTRATION_COMPLETE";
    }

    /** A user let into the card's beta: registration open to them, the beta agreement not yet given. */
    public synchronized void openCardBeta(String email) {
        User u = userByEmail(email);
        u.debitState = "BETA_REGISTRATION_READY";
        // Removes any earlier agreement to the beta document, so it shows as not agreed in the
        // legal-document lists.
        u.agreedDocuments.remove("DebitCardBetaNDA");
    }

    /** Crypto arriving at a user's deposit address. */
    public synchronized void receiveCrypto(String email, String asset, String quantity) {
        User u = userByEmail(email);
        Transfer t = new Transfer();
        t.id = nextId("trf");
        t.asset = asset;
        t.amount = new BigDecimal(quantity);
        t.transactionType = "DEPOSIT";
        t.transferType = "BLOCKCHAIN";
        t.status = "PROCESSING";
        t.description = "Crypto deposit";
        // A SHA-256 digest is 32 bytes, which is 64 hex characters, so the substring keeps all of
        // it; each transfer id gives a different hash.
        t.hash = hex(sha256(t.id)).substring(0, 64);
        t.createdAt = now();
        // The deposit starts PROCESSING with two ticks to go. The first tick leaves it PROCESSING,
        // and the second completes it and credits the quantity, so the coins cannot be spent
        // before then.
        t.ticksToSettle = 2;
        u.transfers.add(0, t);
    }

    public synchronized void setFeatureFlag(String key, String jsonValue) {
        // jsonValue must be JSON text, such as "true", "42", or "\"blue\"" with its quotes. It is
        // parsed here for the patch event, and again whenever a flags stream opens.
        featureFlags.put(key, jsonValue);
        JsonObject patch = new JsonObject();
        patch.addProperty("key", key);
        patch.add("value", JsonParser.parseString(jsonValue));
        // Streams that are already open get the change as a patch event; streams opened later get
        // every flag in their opening put event.
        ssePusher.push("flags", "patch", patch.toString());
    }

    public synchronized void removeFeatureFlag(String key) {
        featureFlags.remove(key);
        JsonObject delete = new JsonObject();
        delete.addProperty("key", key);
        // Open flag streams get a delete event naming the key.
        ssePusher.push("flags", "delete", delete.toString());
    }

    // ------------------------------------------------------------------ routing

    private interface Handler {
        /**
         * Called after the user and body are set on the Ctx, and returns the whole reply.
         */
        Reply handle(Ctx c);
    }

    /**
     * pattern is the route's path split into segments. A segment written "{name}" matches any text
     * and is captured into Ctx.vars under name. Routes with auth set need a live bearer session.
     */
    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = StandInServer.segments(pattern).toArray(new String[0]);
            this.auth = auth;
            this.handler = handler;
        }
    }

    /**
     * Per-request state for one matched route: the path variables, the authenticated user (null on
     * public routes) and the JSON body (null unless the body text starts with "{").
     */
    private static final class Ctx {
        final Request request;
        final Map<String, String> vars = new HashMap<>();
        User user;
        JsonObject body;

        Ctx(Request request) {
            this.request = request;
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            return request.query.get(name);
        }

        /**
         * Reads a body field as text, whatever its JSON type. A missing field or JSON null gives
         * null, a number or boolean gives its text (7 gives "7"), and an object or array gives its
         * JSON text.
         */
        String s(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /**
         * True only for the text "true" in any case, so a JSON true or "TRUE" counts, while a
         * missing field or 1 reads as false.
         */
        boolean b(String name) {
            String v = s(name);
            return v != null && Boolean.parseBoolean(v);
        }
    }

    /**
     * Tried in list order, so among routes with the same number of segments the first one that
     * matches wins (see match).
     */
    private final List<Route> routes = new ArrayList<>();

    {
        // sign-up, log-in, tokens
        route("POST", "oauth2/token", false, this::token);
        route("POST", "oauth2/users", false, this::createUser);
        route("POST", "oauth2/verify-email", false, this::verifyEmail);
        route("POST", "oauth2/revoke", false, this::revoke);
        route("POST", "api/v1/user/forgot-password", false, this::forgotPassword);
        route("POST", "api/v1/auth/verify-pii", false, this::verifyPii);
        route("POST", "api/v1/user/reset-password", false, this::resetPassword);
        route("GET", "confirm/email/{token}", false, this::confirmEmailLink);
        route("GET", "confirm/withdrawal/{token}", false, this::confirmWithdrawalLink);
        route("GET", "api/v1/bootstrap", false, this::bootstrap);
        route("GET", "legal/{id}", false, this::legalPage);
        // user account
        route("POST", "api/v1/user/otp/setup", true, this::otpSetup);
        route("POST", "api/v1/user/otp/token/pending/{id}", true, this::otpConfirm);
        route("GET", "api/v1/user/otp/token/pending/{id}", true, this::otpPending);
        route("GET", "api/v1/user/otp", true, this::otpStatus);
        route("GET", "api/v1/user/otp/token", true, this::otpSendCode);
        route("POST", "api/v1/user/update-email", true, this::updateEmail);
        route("POST", "api/v1/user/confirm", true, this::confirmUser);
        route("GET", "api/v1/user/kyc-status", true, c -> Reply.json(kyc(c.user)));
        route("POST", "api/v1/user/send-verification-email", true, this::sendVerificationEmail);
        route("POST", "api/v1/dalratix/documents-uploaded", true, this::documentsUploaded);
        route("POST", "api/v1/user/ws-ticket", true, this::wsTicket);
        route("GET", "api/v1/user/personal-info", true, c -> Reply.json(personalInfo(c.user)));
        route("PUT", "api/v1/user/personal-info", true, this::updatePersonalInfo);
        route("PATCH", "api/v1/user/personal-info", true, this::updatePersonalInfo);
        route("GET", "api/v1/user/settings", true, c -> Reply.json(gson.toJsonTree(c.user.settings)));
        route("PUT", "api/v1/user/settings/{key}", true, this::updateSetting);
        route("GET", "api/v1/user/growth/referral-details", true, this::referral);
        route("GET", "api/v1/user/addresses", true, this::addresses);
        route("PUT", "api/v1/user/addresses/primary", true, this::setAddress);
        route("GET", "api/v1/user/permissions", true, this::permissions);
        route("GET", "api/v1/phones", true, this::phones);
        route("POST", "api/v1/phones", true, this::addPhone);
        route("POST", "api/v1/phones/{id}/verify", true, this::verifyPhone);
        route("DELETE", "api/v1/account", true, this::deleteAccount);
        route("GET", "api/v1/account/close-checklist", true, c -> Reply.json(closeChecklist(c.user)));
        route("GET", "api/v1/legal-documents", true, c -> Reply.json(legalDocuments(c.user, null)));
        route("GET", "api/v1/legal-documents/{status}", true, c -> Reply.json(legalDocuments(c.user, c.var("status"))));
        route("POST", "api/v1/legal-documents/{id}/agree", true, this::agree);
        // markets
        route("GET", "api/v1/assets", true, c -> Reply.json(assetsJson()));
        // Registered before assets/{symbol}, which would otherwise take "pairs" as a symbol.
        route("GET", "api/v1/assets/pairs", true, c -> Reply.json(pairsJson()));
        route("GET", "api/v1/assets/{symbol}", true, this::assetDetail);
        // The price routes are public, so no bearer token is checked on them.
        route("GET", "api/pe/v1/price", false, c -> Reply.json(pricesJson()));
        route("GET", "api/pe/v1/price/{symbol}/{currency}", false, this::price);
        route("GET", "api/pe/v1/history/{symbol}/{currency}", false, this::history);
        route("GET", "api/v1/news", true, this::news);
        route("GET", "api/v1/watchlists/primary", true, c -> Reply.json(watchlist(c.user)));
        route("POST", "api/v1/watchlists/{id}/items", true, this::addWatch);
        route("DELETE", "api/v1/watchlists/{id}/items/{symbol}", true, this::removeWatch);
        // portfolio and orders
        route("GET", "api/v1/portfolios", true, this::portfolios);
        route("GET", "api/v1/portfolios/{id}/assets/quantity", true, this::quantity);
        route("GET", "api/v1/portfolio-summary", true, c -> Reply.json(summary(c.user, false)));
        route("GET", "api/v1/positions", true, c -> Reply.json(positions(c.user)));
        route("GET", "api/v1/orders", true, this::orders);
        route("GET", "api/v1/orders/{id}", true, this::order);
        route("POST", "api/v1/orders", true, this::placeOrder);
        route("POST", "api/v1/orders/{id}/cancel", true, this::cancelOrder);
        // money
        route("GET", "api/v1/transfers/history", true, this::transferHistory);
        route("GET", "api/v1/transfers/{id}", true, this::transfer);
        route("POST", "api/v1/bank-accounts/{id}/deposits", true, this::deposit);
        route("POST", "api/v1/bank-accounts/{id}/withdrawals", true, this::withdraw);
        route("POST", "api/v1/withdrawals/{id}/auth-cancel", true, this::cancelWithdrawal);
        route("POST", "api/v1/deposits/{id}/auth-cancel", true, this::cancelDeposit);
        route("POST", "api/v1/withdrawals/{id}/resend-verification", true, this::resendWithdrawal);
        route("GET", "api/v1/wallet/deposit/address/{asset}", true, this::depositAddress);
        route("POST", "api/v1/wallet/withdrawals/{asset}", true, this::withdrawCrypto);
        route("POST", "api/v1/bank-accounts", true, this::linkBank);
        route("GET", "api/v1/bank-accounts", true, c -> Reply.json(banks(c.user)));
        route("DELETE", "api/v1/bank-accounts/{id}", true, this::deleteBank);
        route("POST", "api/v1/bank-accounts/{id}/primary", true, this::primaryBank);
        route("POST", "api/v1/plaid/link-token", true, this::linkToken);
        route("GET", "api/v1/recurring-buys", true, this::recurringList);
        route("GET", "api/v1/recurring-buys/{id}", true, this::recurringGet);
        route("POST", "api/v1/recurring-buys", true, this::recurringCreate);
        route("PATCH", "api/v1/recurring-buys/{id}", true, this::recurringUpdate);
        route("DELETE", "api/v1/recurring-buys/{id}", true, this::recurringDelete);
        route("GET", "api/v1/interest", true, this::interestInfo);
        route("GET", "api/v1/interest/user-enrollment", true, this::interestGet);
        route("PUT", "api/v1/interest/user-enrollment", true, this::interestPut);
        // debit card
        route("GET", "api/v1/debit-cards/account-state", true, this::debitState);
        route("POST", "api/v1/debit-cards/access", true, this::debitAccess);
        route("POST", "api/v1/debit-cards/application", true, this::debitApply);
        route("GET", "api/v1/debit-cards", true, this::debitCards);
        route("GET", "api/v1/debit-cards/{card}/account-info", true, this::debitAccountInfo);
        route("GET", "api/v1/debit-cards/{card}/transactions", true, this::debitTransactions);
        route("GET", "api/v1/debit-cards/{card}/transactions/{tx}", true, this::debitTransaction);
        route("GET", "api/v1/accounting/balance/ats", true, this::availableToSpend);
        // loyalty
        route("GET", "api/v1/loyalty/content", true, c -> Reply.json(loyaltyContent()));
        route("GET", "api/v1/loyalty/user", true, this::loyaltyUser);
        // ID SDK upload and ingestion
        route("POST", "api/3.0/documents", false, this::sdkUnlicensed);
        route("POST", "api/3.0/documents/{uuid}", false, this::sdkUnlicensed);
        route("POST", "api/3.0/EmailAuthScore", false, this::sdkUnlicensed);
        route("GET", "track", false, this::sdkTrack);
        route("POST", "api/ingestion", false, this::sdkUnlicensed);
        // the address search's place service
        route("GET", "places/autocomplete", false, this::placePredictions);
        route("GET", "places/details/{id}", false, this::placeDetails);
    }

    private void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /**
     * Runs one request end to end under the backend's lock. Forced failures are checked first.
     * Then comes the first route whose segments match and whose method fits, followed by the
     * maintenance check, authentication, body parsing and finally the handler.
     */
    public synchronized Reply handle(Request request) {
        for (Map.Entry<String, Integer> f : failing.entrySet()) {
            // setValue returns the count as it was before this request. With 1 left, this request
            // sees 1 and passes, leaving 0; the next one sees 0 and fails with 500. The count
            // keeps falling, so every later request fails too. The check runs before route
            // matching, so unknown paths also count and fail.
            if (request.path.startsWith(f.getKey()) && f.setValue(f.getValue() - 1) <= 0) return Reply.error(500, 500, "Internal error");
        }
        List<String> segs = StandInServer.segments(request.path);
        // Links in the reply point back at the host the client used. A request without a Host
        // header keeps the origin of the previous request.
        if (request.headers.get("host") != null) origin = "http://" + request.headers.get("host");
        boolean pathKnown = false;
        for (Route r : routes) {
            Ctx c = match(r, segs, request);
            if (c == null) continue;
            // A path that matches some route, but never with the request's method, ends in 405
            // rather than 404.
            pathKnown = true;
            if (!r.method.equals(request.method)) continue;
            // Checked only after a route has matched with the right method, so unknown paths still
            // get 404 during maintenance. Any path containing "bootstrap" passes, so the app can
            // learn about the maintenance.
            if (maintenance && !request.path.contains("bootstrap")) {
                return Reply.error(503, 503, "The service is down for maintenance");
            }
            if (r.auth) {
                // A missing, unknown or expired token, or a deleted user, gives 401 before the
                // body is read.
                c.user = authenticate(request);
                if (c.user == null) return Reply.error(401, 401, "Not authenticated");
            }
            // Only a body starting with "{" is parsed. An empty body or a JSON array leaves c.body
            // null, and fields read through c.s are then null. Malformed object text gives 400
            // before the handler runs.
            String text = request.text().trim();
            if (text.startsWith("{")) {
                try {
                    c.body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    return Reply.error(400, 400, "Malformed JSON body");
                }
            }
            return r.handler.handle(c);
        }
        return pathKnown ? Reply.error(405, 405, "Method not allowed")
                : Reply.error(404, 404, "No endpoint " + request.method + " " + request.path);
    }

    private static Ctx match(Route r, List<String> segs, Request request) {
        // Segment counts must agree first, so "assets/{symbol}" never matches "assets/BTC/detail".
        if (r.pattern.length != segs.size()) return null;
        Ctx c = new Ctx(request);
        for (int i = 0; i < r.pattern.length; i++) {
            String p = r.pattern[i];
            if (p.startsWith("{")) {
                // The braces are stripped, so "{id}" stores the raw segment, in its original case,
                // under "id".
                c.vars.put(p.substring(1, p.length() - 1), segs.get(i));
            } else if (!p.equals(segs.get(i))) {
                return null;
            }
        }
        // A literal segment beats a variable one ("history" vs "{id}"): only the caller's order
        // decides, so literal routes are listed before variable ones with the same length.
        return c;
    }

    private User authenticate(Request request) {
        String token = bearer(request);
        // The token must name a session whose expiry is still ahead and whose user exists and is
        // not deleted. An expired session is left in the map and simply refused.
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < now()) return null;
        User u = usersById.get(s.userId);
        return u == null || u.deleted ? null : u;
    }

    /** The request's bearer token, or null without one. */
    private static String bearer(Request request) {
        String header = request.headers.get("authorization");
        // The scheme must be exactly "Bearer " with one space, case-sensitive; the rest, trimmed,
        // is the token.
        return header == null || !header.startsWith("Bearer ") ? null : header.substring("Bearer ".length()).trim();
    }

    // ------------------------------------------------------------------ sign-up, log-in, tokens

    private User newUser(String email, String password) {
        // Sets up the ids, a fresh e-mail token and a zero USD balance, and stores the user at
        // once, so callers must already have checked that the e-mail is free.
        User u = new User();
        u.id = nextId("usr");
        u.email = email;
        u.password = password;
        u.portfolioId = nextId("pf");
        u.watchlistId = nextId("wl");
        u.emailToken = token(16);
        u.settings.put("is_default_settings", "true");
        // Putting USD first makes it the first position, and a scale of 2 makes the balance print
        // as 0.00.
        u.balances.put("USD", BigDecimal.ZERO.setScale(2));
        usersById.put(u.id, u);
        return u;
    }

    User userByEmail(String email) {
        // Case-insensitive and skips deleted users, so a closed account's address can be
        // registered again; the first match in creation order wins.
        for (User u : usersById.values()) {
            if (!u.deleted && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private Reply createUser(Ctx c) {
        String email = c.s("email"), password = c.s("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(422, 1010, "Please enter a valid email address");
        }
        if (password == null || password.length() < 8) {
            return Reply.error(422, 1011, "Password must be at least 8 characters");
        }
        // Checked after the format and the length, so a short password on a taken address reports
        // the password problem.
        if (userByEmail(email) != null) return Reply.error(409, 1012, "An account with this email already exists");
        User u = newUser(email, password);
        String promo = c.s("reward_code");
        // An empty reward code is not stored.
        if (promo != null && !promo.isEmpty()) u.settings.put("reward_code", promo);
        // Log-in does not wait for e-mail verification, because the token endpoint never checks
        // it. The verification token goes to the outbox for verify-email or the confirm link.
        sendEmailVerification(u);
        return Reply.noContent();
    }

    private void sendEmailVerification(User u) {
        // A new token each time, so only the newest verification message works.
        u.emailToken = token(16);
        send(u.email, "email-verification", u.emailToken, "Confirm your e-mail: /confirm/email/" + u.emailToken);
    }

    /**
     * Handles two grants. refresh_token exchanges a refresh token for a new pair. password checks
     * the e-mail and password, then the login two-step code when one is set.
     */
    private Reply token(Ctx c) {
        String grant = c.s("grant_type");
        if ("refresh_token".equals(grant)) {
            // Removing the refresh token makes it single-use. The access token issued with it
            // stays valid until it expires or is revoked.
            String userId = refreshTokens.remove(c.s("refresh_token") == null ? "" : c.s("refresh_token"));
            User u = userId == null ? null : usersById.get(userId);
            if (u == null || u.deleted) return Reply.error(400, 1002, "The refresh token is invalid or expired");
            return Reply.json(issueTokens(u, c.s("scope")));
        }
        if (!"password".equals(grant)) return Reply.error(400, 1000, "Unsupported grant type");
        User u = userByEmail(c.s("username") == null ? "" : c.s("username"));
        // The same error for an unknown e-mail and for a wrong password.
        if (u == null || !u.password.equals(c.s("password"))) {
            return Reply.error(400, 1001, "Invalid email or password");
        }
        // A login two-step mode needs otp_code. Without it the reply is error 1003, and for SMS a
        // new code is sent first, so a repeat of the request can carry the code from that message.
        if (u.otpLogin != null) {
            String code = c.s("otp_code");
            if (code == null || code.isEmpty()) {
                if ("sms".equals(u.otpLogin)) sendSmsCode(u);
                return Reply.error(400, 1003, "An OTP code is required to authenticate the user");
            }
            // Any unused recovery code is also accepted here, and is used up.
            if (!checkOtp(u, u.otpLogin, code)) return Reply.error(400, 1004, "Verification code is invalid");
        }
        return Reply.json(issueTokens(u, c.s("scope")));
    }

    private JsonObject issueTokens(User u, String scope) {
        // Each call makes a new session, and the user's earlier sessions stay valid. With a
        // lifetime of 3600 seconds, the session expires 3,600,000 ms from now and expires_in says
        // 3600.
        String access = token(24), refresh = token(24);
        sessions.put(access, new Session(u.id, now() + tokenLifetimeSeconds * 1000L, refresh));
        refreshTokens.put(refresh, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        JsonArray scopes = new JsonArray();
        // Scopes are split on single spaces; when none are given, the one scope is "global:rw".
        for (String s : (scope == null || scope.isEmpty() ? "global:rw" : scope).split(" ")) scopes.add(s);
        o.add("scope", scopes);
        o.addProperty("token_type", "Bearer");
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", tokenLifetimeSeconds);
        return o;
    }

    private Reply revoke(Ctx c) {
        // Accepts either kind of token, and answers 204 whether or not the token was known.
        String t = c.s("token");
        if (t != null) {
            Session s = sessions.remove(t);
            if (s != null) {
                refreshTokens.remove(s.refreshToken);
                // Every user-channel socket subscribed with this access token loses its user and
                // gets no more user pushes. The function returns null for every socket, so the
                // push carries no message text.
                pusher.push("user", state -> {
                    if (t.equals(state.session)) state.userId = null;
                    return null;
                });
            }
            // Also drops the token in case it was a refresh token.
            refreshTokens.remove(t);
        }
        return Reply.noContent();
    }

    private Reply verifyEmail(Ctx c) {
        // Looks the body token up among all users. The token is left in place, so repeating the
        // call answers ALREADYVERIFIED rather than failing.
        for (User u : usersById.values()) {
            if (u.emailToken != null && u.emailToken.equals(c.s("token"))) {
                JsonObject o = new JsonObject();
                o.addProperty("status", u.emailVerified ? "ALREADYVERIFIED" : "VERIFIED");
                u.emailVerified = true;
                return Reply.json(o);
            }
        }
        return Reply.error(400, 1020, "The verification link is invalid");
    }

    private Reply confirmEmailLink(Ctx c) {
        for (User u : usersById.values()) {
            // The link form of the same check. It also pushes the verification status to the
            // user's sockets, which verify-email does not do.
            if (c.var("token").equals(u.emailToken)) {
                u.emailVerified = true;
                pushVerification(u);
                return Reply.html("<html><body><h1>E-mail confirmed</h1></body></html>");
            }
        }
        return Reply.error(404, 404, "Unknown link");
    }

    private Reply sendVerificationEmail(Ctx c) {
        // Answers 409 once verified; otherwise a new token replaces the old one.
        if (c.user.emailVerified) return Reply.error(409, 1021, "The e-mail address is already verified");
        sendEmailVerification(c.user);
        return Reply.noContent();
    }

    private Reply forgotPassword(Ctx c) {
        User u = userByEmail(c.s("email") == null ? "" : c.s("email"));
        // The answer is the same whether or not the address is known.
        if (u != null) {
            u.resetToken = token(16);
            // The app's reset link. A user with identity details on file confirms them first (verify-pii
            // gives the reset id); for others the link carries the id, and the code is the reset secret.
            boolean confirm = u.ssn != null || u.dateOfBirth != null;
            // Without identity details, the link carries the reset id and the reset secret is the
            // e-mailed token itself, so reset-password can go ahead from the link alone.
            if (!confirm) {
                u.resetId = nextId("pwr");
                u.resetSecret = u.resetToken;
            }
            // linkValue encodes each value as Base64 and then URL-encodes it. The id parameter is
            // left out when verify-pii must be passed first.
            String link = "voyager://action?event=reset_password&email=" + linkValue(u.email)
                    + "&token=" + linkValue(u.resetToken) + (confirm ? "" : "&id=" + linkValue(u.resetId));
            // The token goes out as the message's code, so lastCode with the user's e-mail returns
            // it.
            send(u.email, "password-reset", u.resetToken, "Reset your password: " + link);
        }
        return Reply.noContent();
    }

    private Reply verifyPii(Ctx c) {
        // Matches the body token against each user's reset token, then checks the identity
        // details: the last four SSN digits when they are given, otherwise the date of birth. A
        // match issues a fresh reset id and secret, returned in the answer rather than e-mailed.
        String token = c.s("token");
        for (User u : usersById.values()) {
            if (token == null || !token.equals(u.resetToken)) continue;
            String last4 = c.s("ssn_last_four"), dob = c.s("date_of_birth");
            boolean ok;
            if (u.ssn == null && u.dateOfBirth == null) {
                ok = true; // nothing on file to check against yet
            } else if (last4 != null) {
                ok = u.ssn != null && last4.length() == 4 && u.ssn.endsWith(last4);
            } else {
                // The given date must start with the stored one, so a full timestamp whose first
                // ten characters are the stored day passes. With no date on file, the prefix "-"
                // matches no normal date, so such a user must give the SSN digits.
                ok = dob != null && dob.startsWith(u.dateOfBirth == null ? "-" : u.dateOfBirth);
            }
            if (!ok) return Reply.error(422, 1030, "The details do not match our records");
            u.resetId = nextId("pwr");
            // The secret is new and random, not the e-mailed token, so reset-password needs the
            // values from this answer.
            u.resetSecret = token(16);
            JsonObject o = new JsonObject();
            o.addProperty("password_reset_id", u.resetId);
            o.addProperty("password_reset_token", u.resetSecret);
            return Reply.json(o);
        }
        return Reply.error(400, 1031, "The reset code is invalid or expired");
    }

    private Reply resetPassword(Ctx c) {
        // Needs an id and token that match the user's reset pair. A success clears the whole reset
        // state, so the same pair cannot be used twice.
        String id = c.s("id"), token = c.s("token"), password = c.s("password");
        for (User u : usersById.values()) {
            if (id == null || !id.equals(u.resetId) || !token.equals(u.resetSecret)) continue;
            if (password == null || password.length() < 8) {
                return Reply.error(422, 1011, "Password must be at least 8 characters");
            }
            // confirm_password is optional; when given, it must equal the new password.
            if (c.s("confirm_password") != null && !password.equals(c.s("confirm_password"))) {
                return Reply.error(422, 1032, "The passwords do not match");
            }
            u.password = password;
            u.resetId = u.resetSecret = u.resetToken = null;
            // Every session of the user ends with the old password.
            sessions.values().removeIf(s -> s.userId.equals(u.id));
            // The user's refresh tokens go too, so no new access token can be made from an old
            // pair.
            refreshTokens.values().removeIf(v -> v.equals(u.id));
            return Reply.noContent();
        }
        return Reply.error(400, 1031, "The reset code is invalid or expired");
    }

    private Reply bootstrap(Ctx c) {
        // Public, and exempt from maintenance. A build number of 0 turns its flag off: with
        // setUpgradeBuilds(120, 0) the answer suggests build 120 and forces nothing.
        JsonObject o = new JsonObject();
        o.addProperty("suggest_upgrade", suggestedBuild > 0);
        o.addProperty("v1_min_suggested_android_build", suggestedBuild);
        o.addProperty("force_upgrade", requiredBuild > 0);
        o.addProperty("v1_min_required_android_build", requiredBuild);
        o.addProperty("maintenance", maintenance);
        if (maintenance) o.addProperty("maintenance_msg", "The service is down for maintenance");
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ codes

    private void sendSmsCode(User u) {
        // A uniform number below one million, zero-padded to six digits (4271 gives "004271"). It
        // replaces any earlier code and lasts ten minutes.
        u.smsCode = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        u.smsCodeExpires = now() + 10 * 60_000L;
        // The phone is addressed as "+", the country code and the number (country code 1 gives
        // "+1" followed by the digits); lastCode looks for this same key.
        send("+" + u.phoneCountryCode + u.phoneNumber, "sms", u.smsCode, "Your verification code is " + u.smsCode);
    }

    private boolean checkOtp(User u, String mode, String code) {
        // Order matters: a recovery code is tried, and consumed, first, whatever the mode. An SMS
        // code must equal the current one and be unexpired, and is cleared once used. An
        // authenticator code is checked against the stored secret within one 30-second step either
        // side. Any other mode, or a null code, fails.
        if (code == null) return false;
        if (u.recoveryCodes.remove(code)) return true;
        if ("sms".equals(mode)) {
            boolean ok = code.equals(u.smsCode) && now() < u.smsCodeExpires;
            if (ok) u.smsCode = null;
            return ok;
        }
        return "auth".equals(mode) && u.totpSecret != null && totpMatches(u.totpSecret, code);
    }

    /** The user's strongest configured mode, or null when none is set. */
    private static String currentMode(User u) {
        // Login mode first, then bank withdrawal, then crypto withdrawal; otpConfirm sets all
        // three together.
        return u.otpLogin != null ? u.otpLogin : u.otpWithdrawalBank != null ? u.otpWithdrawalBank : u.otpWithdrawalCrypto;
    }

    /** The mode a code is sent by: the two-step mode, else an SMS to a verified phone (an e-mail change during registration). */
    private static String codeMode(User u) {
        // A null result means no code is needed at all.
        return currentMode(u) != null ? currentMode(u) : u.phoneVerified ? "sms" : null;
    }

    private Reply otpSetup(Ctx c) {
        // Only starts a pending setup. Nothing changes for the user until otp/token/pending/{id}
        // confirms it with a code of the new mode.
        User u = c.user;
        String mode = c.s("mode");
        if (!"sms".equals(mode) && !"auth".equals(mode)) return Reply.error(422, 1040, "Unknown mode");
        String existing = currentMode(u);
        if (existing != null) {
            // Switching needs a valid code of the current mode.
            if (!checkOtp(u, existing, c.s("otp_code"))) {
                // For an SMS user who sent no code, this sends one and returns 1003, so the
                // request can be repeated with it. An authenticator user must already have a code.
                if ("sms".equals(existing) && c.s("otp_code") == null) sendSmsCode(u);
                return Reply.error(400, 1003, "Verification code is required");
            }
        }
        PendingOtp p;
        JsonObject o = new JsonObject();
        if ("sms".equals(mode)) {
            // SMS two-step needs a verified phone, because the codes go to it.
            if (!u.phoneVerified) return Reply.error(422, 1041, "Verify a phone number first");
            p = new PendingOtp(nextId("otp"), mode, null, c.b("replace"));
            sendSmsCode(u);
            o.add("otp_auth_url", JsonNull.INSTANCE);
        } else {
            // Twenty random bytes are 160 bits, which base32 writes as exactly 32 characters with
            // no padding.
            String secret = base32(randomBytes(20));
            p = new PendingOtp(nextId("otp"), mode, secret, c.b("replace"));
            // The otpauth URL carries the secret for an authenticator app to scan. The same secret
            // waits in the pending setup for otpConfirm.
            o.addProperty("otp_auth_url", "otpauth://totp/Ralrotec:" + u.email + "?secret=" + secret + "&issuer=Ralrotec");
        }
        u.pendingOtp.put(p.id, p);
        o.addProperty("pending_registration_id", p.id);
        JsonArray codes = new JsonArray();
        List<String> fresh = new ArrayList<>();
        // Eight codes, each made of five random bytes written as ten upper-case hex digits.
        for (int i = 0; i < 8; i++) fresh.add(token(5).toUpperCase(Locale.US));
        for (String s : fresh) codes.add(s);
        o.add("recovery_codes", codes);
        // Parked in settings until confirmation, so the settings answer shows them in the
        // meantime. The user's current recovery codes stay valid until then.
        u.settings.put("pending_recovery_codes_" + p.id, String.join(",", fresh));
        return Reply.json(o);
    }

    private Reply otpConfirm(Ctx c) {
        User u = c.user;
        PendingOtp p = u.pendingOtp.get(c.var("id"));
        if (p == null) return Reply.error(404, 404, "No pending setup " + c.var("id"));
        String code = c.s("otp_code");
        // Checks a code of the new mode directly rather than through checkOtp, so recovery codes
        // cannot confirm a setup. An SMS setup uses the user's current SMS code, which any later
        // sendSmsCode replaces.
        boolean ok = "sms".equals(p.mode) ? code != null && code.equals(u.smsCode) && now() < u.smsCodeExpires
                : code != null && totpMatches(p.secret, code);
        if (!ok) return Reply.error(400, 1004, "Verification code is invalid");
        u.pendingOtp.remove(p.id);
        u.smsCode = null;
        // One mode now guards login and both kinds of withdrawal. For SMS, an earlier
        // authenticator secret stays stored, but checkOtp does not read it in the sms mode.
        u.otpLogin = u.otpWithdrawalBank = u.otpWithdrawalCrypto = p.mode;
        if ("auth".equals(p.mode)) u.totpSecret = p.secret;
        String codes = u.settings.remove("pending_recovery_codes_" + p.id);
        // The parked codes replace every earlier recovery code.
        u.recoveryCodes = new ArrayList<>(List.of(codes.split(",")));
        return Reply.noContent();
    }

    private Reply otpPending(Ctx c) {
        // Answers 204 while the setup is waiting, and 404 once it is confirmed or if it is
        // unknown.
        return c.user.pendingOtp.containsKey(c.var("id")) ? Reply.noContent()
                : Reply.error(404, 404, "No pending setup " + c.var("id"));
    }

    private Reply otpStatus(Ctx c) {
        JsonObject o = new JsonObject();
        // An unset mode is written as JSON null.
        o.addProperty("login", c.user.otpLogin);
        o.addProperty("withdrawal_crypto", c.user.otpWithdrawalCrypto);
        o.addProperty("withdrawal_bank", c.user.otpWithdrawalBank);
        return Reply.json(o);
    }

    private Reply otpSendCode(Ctx c) {
        // Only SMS sends anything; an authenticator user gets 204 and reads the code from the
        // authenticator app.
        String mode = codeMode(c.user);
        if (mode == null) return Reply.error(422, 1042, "Two-step verification is not set up");
        if ("sms".equals(mode)) sendSmsCode(c.user);
        return Reply.noContent();
    }

    private Reply updateEmail(Ctx c) {
        User u = c.user;
        // A user with two-step, or with a verified phone, must give a code first, and the new
        // address must contain "@" and be free. The address changes at once but stays unverified
        // until the new verification message is used.
        String mode = codeMode(u);
        if (mode != null && !checkOtp(u, mode, c.s("otp_code"))) {
            return Reply.error(400, 1004, "Verification code is invalid");
        }
        String email = c.s("new_email_address");
        if (email == null || !email.contains("@")) return Reply.error(422, 1010, "Please enter a valid email address");
        if (userByEmail(email) != null) return Reply.error(409, 1012, "An account with this email already exists");
        u.email = email;
        u.emailVerified = false;
        sendEmailVerification(u);
        pushVerification(u);
        return Reply.noContent();
    }

    // ------------------------------------------------------------------ identity

    private JsonObject kyc(User u) {
        // In required_data, true means the item is still missing or unverified: a user with no
        // address gets true for all five address fields. The e-mail address itself is never asked
        // for.
        JsonObject o = new JsonObject();
        o.addProperty("account_verification_status", u.kycStatus);
        o.addProperty("sub_status", u.kycSubStatus);
        if (u.kycMessage != null) o.addProperty("message", u.kycMessage);
        JsonObject address = new JsonObject();
        for (String f : new String[]{"street1", "city", "state", "postal_code", "country_code"}) {
            // A field counts as missing when there is no address, or the address lacks the field,
            // or the field holds an empty string.
            address.addProperty(f, u.address == null || !u.address.has(f) || u.address.get(f).getAsString().isEmpty());
        }
        JsonObject email = new JsonObject();
        email.addProperty("address", false);
        email.addProperty("verification", !u.emailVerified);
        JsonObject personal = new JsonObject();
        personal.addProperty("date_of_birth", u.dateOfBirth == null);
        personal.addProperty("first_name", blank(u.firstName));
        personal.addProperty("last_name", blank(u.lastName));
        personal.addProperty("ssn", blank(u.ssn));
        JsonObject phone = new JsonObject();
        phone.addProperty("country_code", u.phoneCountryCode == null);
        phone.addProperty("number", blank(u.phoneNumber));
        phone.addProperty("verification", !u.phoneVerified);
        JsonObject required = new JsonObject();
        required.add("address", address);
        required.add("email", email);
        required.add("personal_info", personal);
        required.add("phone", phone);
        o.add("required_data", required);
        return o;
    }

    private static boolean requiredMissing(User u) {
        // The details that confirm, documents-uploaded and tick need before an identity check.
        // E-mail verification is not among them; tick checks it separately.
        return blank(u.firstName) || blank(u.lastName) || u.dateOfBirth == null || blank(u.ssn) || u.address == null
                || !u.phoneVerified;
    }

    private Reply confirmUser(Ctx c) {
        User u = c.user;
        // Moves a check that never started to waiting for documents. Any other state, APPROVED
        // included, is left alone, and the answer is still 204.
        if (requiredMissing(u)) return Reply.error(422, 1050, "Some required details are missing");
        if ("NOT_PERFORMED".equals(u.kycStatus) || "UNKNOWN".equals(u.kycStatus)) {
            u.kycStatus = "PENDING";
            u.kycSubStatus = "PENDING_DOCUMENTS";
            pushVerification(u);
        }
        return Reply.noContent();
    }

    private Reply documentsUploaded(Ctx c) {
        User u = c.user;
        // Needs an uploaded document under the uuid and, when reference_id is given, the same
        // referenceId. It then starts a review of three ticks with a selfie or five without, after
        // which tick approves.
        String uuid = c.s("document_uuid"), ref = c.s("reference_id");
        JsonObject doc = uuid == null ? null : sdkDocuments.get(uuid);
        if (doc == null || (ref != null && !ref.equals(doc.get("referenceId").getAsString()))) {
            return Reply.error(422, 1051, "No uploaded document matches");
        }
        if (requiredMissing(u)) return Reply.error(422, 1050, "Some required details are missing");
        u.kycStatus = "PENDING";
        u.kycSubStatus = "PROCESSING_DOCUMENTS";
        u.kycTicks = doc.has("selfie") ? 3 : 5;
        pushVerification(u);
        return Reply.json(kyc(u));
    }

    private JsonObject personalInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("first_name", u.firstName);
        o.addProperty("middle_initial", u.middleInitial);
        o.addProperty("last_name", u.lastName);
        // Only the last four digits are shown: a nine-digit SSN ending in 6789 gives "*****6789".
        o.addProperty("ssn", u.ssn == null ? null : "*****" + u.ssn.substring(Math.max(0, u.ssn.length() - 4)));
        o.addProperty("date_of_birth", u.dateOfBirth);
        return o;
    }

    private Reply updatePersonalInfo(Ctx c) {
        User u = c.user;
        // PUT and PATCH alike change only the fields the body holds: the app's steps send one part each.
        if (c.body.has("first_name")) u.firstName = c.s("first_name");
        if (c.body.has("middle_initial")) u.middleInitial = c.s("middle_initial");
        if (c.body.has("last_name")) u.lastName = c.s("last_name");
        String ssn = c.s("ssn");
        // A value starting with "*" is the masked SSN sent back unchanged, and is ignored.
        // Otherwise separators are dropped, so "12-345-6789" is stored as nine digits.
        if (ssn != null && !ssn.startsWith("*")) {
            String digits = ssn.replaceAll("[^0-9]", "");
            if (digits.length() != 9) return Reply.error(422, 1060, "The SSN must have 9 digits");
            u.ssn = digits;
        }
        String dob = c.s("date_of_birth");
        if (dob != null) {
            // The first ten characters must be a date in yyyy-MM-dd form. Anything after them,
            // such as a time, is accepted and cut off.
            if (!dob.matches("\\d{4}-\\d{2}-\\d{2}.*")) return Reply.error(422, 1061, "Invalid date of birth");
            Calendar adult = Calendar.getInstance();
            adult.add(Calendar.YEAR, -18);
            // Compares the date as text with the day 18 years before now. ISO dates sort as text
            // in date order, so a later birth date means younger than 18, while a birthday exactly
            // 18 years back compares equal and passes.
            if (dob.substring(0, 10).compareTo(day(adult.getTimeInMillis())) > 0) {
                return Reply.error(422, 1062, "You must be at least 18 years old");
            }
            u.dateOfBirth = dob.substring(0, 10);
        }
        return Reply.json(personalInfo(u));
    }

    private Reply updateSetting(Ctx c) {
        String value = c.s("value");
        // A null value (missing or JSON null) deletes the key. Either way, the settings stop
        // counting as defaults.
        if (value == null) c.user.settings.remove(c.var("key"));
        else c.user.settings.put(c.var("key"), value);
        c.user.settings.put("is_default_settings", "false");
        return Reply.noContent();
    }

    private Reply referral(Ctx c) {
        // The code is the user id with "usr-" turned into "R", upper-cased: "usr-1001-a1b2c3"
        // gives "R1001-A1B2C3". It is the same on every call.
        String code = c.user.id.replace("usr-", "R").toUpperCase(Locale.US);
        JsonObject o = new JsonObject();
        o.addProperty("referral_code", code);
        o.addProperty("campaign_id", "refer-" + code);
        o.addProperty("page_title", "Refer a friend");
        o.addProperty("header_text", "Share your code " + code + " with a friend");
        o.addProperty("header_button", "Share");
        o.addProperty("footer_button_title", "Share code");
        o.addProperty("campaign_description", "You both get a bonus when your friend's first trade fills.");
        o.addProperty("share_copy_subject", "Join me");
        o.addProperty("share_copy_sms", "Sign up with my code " + code);
        o.addProperty("share_copy_email", "Sign up with my code " + code);
        o.addProperty("share_copy_custom", "Sign up with my code " + code);
        o.addProperty("appsflyer_link", origin + "/r/" + code);
        return Reply.json(o);
    }

    private Reply addresses(Ctx c) {
        List<JsonElement> list = new ArrayList<>();
        if (c.user.address != null) list.add(c.user.address);
        // At most one address, wrapped in the same page structure as the other lists.
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private Reply setAddress(Ctx c) {
        // Needs all five address fields non-blank and a country code of US, in any case. The
        // stored address is a copy of the whole body, extra fields included, marked primary and
        // given a country name when none was sent.
        for (String f : new String[]{"street1", "city", "state", "postal_code", "country_code"}) {
            if (blank(c.s(f))) return Reply.error(422, 1070, "The address needs " + f);
        }
        if (!"US".equalsIgnoreCase(c.s("country_code"))) {
            return Reply.error(422, 1071, "Only addresses in the United States are supported");
        }
        JsonObject a = c.body.deepCopy();
        a.addProperty("is_primary", true);
        if (!a.has("country_name")) a.addProperty("country_name", "United States");
        c.user.address = a;
        return Reply.noContent();
    }

    // ------------------------------------------------------------------ place search

    /** The place service's directory: the addresses the server holds (users' primary addresses), by a place id. */
    private Map<String, JsonObject> places() {
        Map<String, JsonObject> places = new LinkedHashMap<>();
        for (User u : usersById.values()) {
            // The place id is the first 20 hex characters of the SHA-256 of the address text, so
            // it stays the same while the address does. Identical addresses share one id, and the
            // later user's object replaces the earlier one.
            if (u.address != null) places.put(hex(sha256(placeText(u.address))).substring(0, 20), u.address);
        }
        return places;
    }

    private static String placeText(JsonObject a) {
        // Written as "<street>, <city>, <state> <postal code>"; all four fields must be present.
        return a.get("street1").getAsString() + ", " + a.get("city").getAsString() + ", " + a.get("state").getAsString()
                + " " + a.get("postal_code").getAsString();
    }

    /** Places each of whose input words starts a word of the address, at most five: id, street, and the rest. */
    private Reply placePredictions(Ctx c) {
        String input = c.q("input") == null ? "" : c.q("input").trim().toLowerCase(Locale.US);
        JsonArray predictions = new JsonArray();
        for (Map.Entry<String, JsonObject> place : places().entrySet()) {
            List<String> words = List.of(placeText(place.getValue()).toLowerCase(Locale.US).split("[\\s,]+"));
            // Empty input matches nothing. The cap of five is tested before the words, so once
            // five are found every later place is skipped.
            boolean match = !input.isEmpty() && predictions.size() < 5;
            // Every input word must start some word of the address: "elm riv" matches an address
            // containing "elm" and "riverside", while "lm" matches neither.
            for (String w : input.split("[\\s,]+")) match &= words.stream().anyMatch(word -> word.startsWith(w));
            if (!match) continue;
            JsonObject a = place.getValue();
            JsonObject p = new JsonObject();
            p.addProperty("place_id", place.getKey());
            p.addProperty("primary_text", a.get("street1").getAsString());
            p.addProperty("secondary_text", a.get("city").getAsString() + ", " + a.get("state").getAsString() + ", "
                    + a.get("country_code").getAsString());
            predictions.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        return Reply.json(o);
    }

    /** A place's address parts, each with its types: street number, route, locality, state, postal code, country. */
    private Reply placeDetails(Ctx c) {
        JsonObject a = places().get(c.var("id"));
        if (a == null) return Reply.error(404, 404, "No such place");
        String street = a.get("street1").getAsString();
        // A leading run of digits followed by whitespace is the street number and the rest is the
        // route: "12 Elm Road" gives "12" and "Elm Road". A street without a number gives only the
        // route.
        String number = street.matches("\\d+\\s.*") ? street.substring(0, street.indexOf(' ')) : null;
        JsonArray parts = new JsonArray();
        if (number != null) parts.add(placePart(number, number, "street_number"));
        String route = number == null ? street : street.substring(number.length() + 1);
        parts.add(placePart(route, route, "route"));
        parts.add(placePart(a.get("city").getAsString(), a.get("city").getAsString(), "locality"));
        parts.add(placePart(a.get("state").getAsString(), a.get("state").getAsString(), "administrative_area_level_1"));
        parts.add(placePart(a.get("postal_code").getAsString(), a.get("postal_code").getAsString(), "postal_code"));
        String country = a.get("country_code").getAsString();
        // Only US gets a long country name; any other code is used for both names.
        parts.add(placePart("US".equals(country) ? "United States" : country, country, "country"));
        JsonObject o = new JsonObject();
        o.addProperty("place_id", c.var("id"));
        o.addProperty("formatted_address", placeText(a));
        o.add("address_components", parts);
        return Reply.json(o);
    }

    private static JsonObject placePart(String name, String shortName, String type) {
        JsonObject part = new JsonObject();
        part.addProperty("name", name);
        part.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        part.add("types", types);
        return part;
    }

    private Reply permissions(Ctx c) {
        JsonObject o = new JsonObject();
        // Linking a bank is allowed only after an APPROVED identity check; otherwise the message
        // says why.
        boolean approved = "APPROVED".equals(c.user.kycStatus);
        o.addProperty("link_institution", approved);
        o.addProperty("link_institution_msg", approved ? null : "Verify your identity before linking a bank account");
        return Reply.json(o);
    }

    private Reply phones(Ctx c) {
        // Answers 404 until a phone number has been added, whether verified or not.
        if (c.user.phoneNumber == null) return Reply.error(404, 404, "No phone on file");
        JsonObject phone = new JsonObject();
        phone.addProperty("country_code", c.user.phoneCountryCode);
        phone.addProperty("number", c.user.phoneNumber);
        JsonObject o = new JsonObject();
        o.add("primary_phone", phone);
        return Reply.json(o);
    }

    private Reply addPhone(Ctx c) {
        String number = c.s("number") == null ? "" : c.s("number").replaceAll("[^0-9]", "");
        // Needs at least seven digits once everything else is dropped. The country code must be
        // given, and is parsed as an integer.
        if (number.length() < 7 || c.s("country_code") == null) return Reply.error(422, 1080, "Invalid phone number");
        User u = c.user;
        u.phoneCountryCode = Integer.parseInt(c.s("country_code"));
        u.phoneNumber = number;
        u.phoneId = nextId("phone");
        // A new number starts unverified under a new id, and a code is sent to it at once for the
        // verify call.
        u.phoneVerified = false;
        sendSmsCode(u);
        JsonObject o = new JsonObject();
        o.addProperty("country_code", u.phoneCountryCode);
        o.addProperty("number", u.phoneNumber);
        o.addProperty("id", u.phoneId);
        return Reply.json(o);
    }

    private Reply verifyPhone(Ctx c) {
        User u = c.user;
        // The path id must be the current phone's, so a code for a replaced number cannot verify
        // the new one.
        if (!c.var("id").equals(u.phoneId)) return Reply.error(404, 404, "Unknown phone " + c.var("id"));
        String code = c.s("verification_code");
        if (code == null || !code.equals(u.smsCode) || now() > u.smsCodeExpires) {
            return Reply.error(400, 1004, "Verification code is invalid");
        }
        u.smsCode = null;
        u.phoneVerified = true;
        JsonObject o = new JsonObject();
        o.addProperty("country_code", u.phoneCountryCode);
        o.addProperty("number", u.phoneNumber);
        o.addProperty("id", u.phoneId);
        return Reply.json(o);
    }

    private JsonObject closeChecklist(User u) {
        // Four fixed items in this order. needs_completion is true while the user holds crypto,
        // holds cash, has open orders, or has transfers that are not final.
        boolean holdsCrypto = false;
        for (Map.Entry<String, BigDecimal> e : u.balances.entrySet()) {
            if (!e.getKey().equals("USD") && e.getValue().signum() > 0) holdsCrypto = true;
        }
        boolean holdsCash = balance(u, "USD").signum() > 0;
        boolean pending = false;
        for (Transfer t : u.transfers) if (!isFinal(t.status)) pending = true;
        boolean openOrders = false;
        for (Order o : u.orders) if (isOpen(o.status)) openOrders = true;
        JsonArray list = new JsonArray();
        list.add(item(holdsCrypto, "Sell or withdraw all of your crypto"));
        list.add(item(holdsCash, "Withdraw all of your cash"));
        list.add(item(openOrders, "Cancel your open orders"));
        list.add(item(pending, "Wait for your pending transfers to finish"));
        JsonObject o = new JsonObject();
        o.add("checklist", list);
        return o;
    }

    private static JsonObject item(boolean needsCompletion, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("needs_completion", needsCompletion);
        o.addProperty("description", description);
        return o;
    }

    private Reply deleteAccount(Ctx c) {
        // Refuses with the text of the first unfinished item. A deleted user keeps the record but
        // loses every session, can neither authenticate nor refresh, and frees the e-mail address.
        for (JsonElement e : closeChecklist(c.user).getAsJsonArray("checklist")) {
            if (e.getAsJsonObject().get("needs_completion").getAsBoolean()) {
                return Reply.error(422, 1090, e.getAsJsonObject().get("description").getAsString());
            }
        }
        c.user.deleted = true;
        sessions.values().removeIf(s -> s.userId.equals(c.user.id));
        return Reply.noContent();
    }

    private JsonArray legalDocuments(User u, String status) {
        JsonArray list = new JsonArray();
        // status filters by prefix, in any case. "pending…" keeps required documents not yet
        // agreed, "agreed…" keeps agreed ones, and any other value (or none) keeps all six.
        for (String[] d : LEGAL_DOCUMENTS) {
            boolean agreed = u.agreedDocuments.contains(d[0]);
            boolean required = Boolean.parseBoolean(d[2]);
            if (status != null) {
                String s = status.toLowerCase(Locale.US);
                if (s.startsWith("pending") && (agreed || !required)) continue;
                if (s.startsWith("agreed") && !agreed) continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", d[0]);
            o.addProperty("name", d[1]);
            o.addProperty("document_url", origin + "/legal/" + d[0]);
            o.addProperty("document_type", d[0]);
            // True only for a required document the user has not agreed to.
            o.addProperty("agreement_required", required && !agreed);
            list.add(o);
        }
        return list;
    }

    private Reply legalPage(Ctx c) {
        for (String[] d : LEGAL_DOCUMENTS) {
            if (d[0].equals(c.var("id"))) {
                return Reply.html("<html><body><h1>" + d[1] + "</h1><p>This document of the stand-in server is a placeholder "
                        + "for the " + d[1] + ".</p></body></html>");
            }
        }
        return Reply.error(404, 404, "No document " + c.var("id"));
    }

    private Reply agree(Ctx c) {
        String id = c.var("id");
        boolean known = false;
        for (String[] d : LEGAL_DOCUMENTS) known |= d[0].equals(id);
        if (!known) return Reply.error(404, 404, "No document " + id);
        // did_agree false withdraws the agreement. A missing field or any other value agrees, so
        // an empty body agrees too.
        if (c.body != null && c.body.has("did_agree") && !c.b("did_agree")) c.user.agreedDocuments.remove(id);
        else c.user.agreedDocuments.add(id);
        return Reply.noContent();
    }

    // ------------------------------------------------------------------ markets

    private JsonArray assetsJson() {
        // Market assets in market order, followed by a fixed USD entry with two decimals and a
        // minimum withdrawal of 1.
        JsonArray list = new JsonArray();
        for (Market.Asset a : market.assets.values()) list.add(assetJson(a));
        JsonObject usd = new JsonObject();
        usd.addProperty("symbol", "USD");
        usd.addProperty("name", "US Dollar");
        usd.addProperty("trading_scale", 2);
        usd.addProperty("withdrawal_fee", BigDecimal.ZERO);
        usd.addProperty("withdrawal_minimum", new BigDecimal("1"));
        usd.addProperty("withdraw_enabled", true);
        usd.addProperty("deposit_enabled", true);
        list.add(usd);
        return list;
    }

    private JsonObject assetJson(Market.Asset a) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", a.symbol);
        o.addProperty("name", a.name);
        o.addProperty("trading_scale", a.tradingScale);
        o.addProperty("withdrawal_fee", a.withdrawalFee);
        o.addProperty("withdrawal_minimum", a.withdrawalMinimum);
        o.addProperty("withdraw_enabled", true);
        o.addProperty("deposit_enabled", true);
        o.addProperty("monthly_interest_rate", a.monthlyInterestRate);
        // The minimum daily balance for interest is reported as the asset's withdrawal minimum.
        o.addProperty("monthly_interest_minimum_daily_balance", a.withdrawalMinimum);
        return o;
    }

    private JsonArray pairsJson() {
        JsonArray list = new JsonArray();
        for (Market.Asset a : market.assets.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("pair_symbol", a.pair());
            o.addProperty("base_asset_symbol", a.symbol);
            o.addProperty("quote_asset_symbol", Market.QUOTE);
            o.addProperty("trading_enabled", true);
            o.addProperty("market_visible", true);
            o.addProperty("recurring_buy_enabled", true);
            o.addProperty("base_asset_trading_scale", a.tradingScale);
            o.addProperty("quote_asset_trading_scale", 2);
            list.add(o);
        }
        return list;
    }

    private Reply assetDetail(Ctx c) {
        Market.Asset a = market.asset(c.var("symbol"));
        if (a == null) return Reply.error(404, 404, "No asset " + c.var("symbol"));
        // Adds descriptive fields. Market cap is price times circulation, consensus and sector are
        // fixed by symbol, and max supply is given for three symbols only, with JSON null for the
        // rest.
        JsonObject o = assetJson(a);
        o.addProperty("description", a.description);
        o.addProperty("website", origin + "/assets/" + a.symbol.toLowerCase(Locale.US));
        o.addProperty("circulation", a.circulation);
        o.addProperty("market_cap", Market.money(a.price * a.circulation));
        boolean minted = a.symbol.equals("BTC") || a.symbol.equals("LTC") || a.symbol.equals("DOGE");
        o.addProperty("consensus", minted ? "Proof of Work" : "Proof of Stake");
        o.addProperty("sector", minted ? "Payments" : a.symbol.equals("VGX") ? "Exchange" : "Smart contracts");
        BigDecimal maxSupply = a.symbol.equals("BTC") ? new BigDecimal("21000000") : a.symbol.equals("LTC")
                ? new BigDecimal("84000000") : a.symbol.equals("ADA") ? new BigDecimal("45000000000") : null;
        o.addProperty("max_supply", maxSupply);
        return Reply.json(o);
    }

    private JsonObject priceJson(Market.Asset a) {
        JsonObject o = new JsonObject();
        o.addProperty("pair_symbol", a.pair());
        o.addProperty("price", a.mid());
        o.addProperty("ask", a.ask());
        o.addProperty("bid", a.bid());
        o.addProperty("low_24hr", Market.money(a.low24h));
        o.addProperty("high_24hr", Market.money(a.high24h));
        o.addProperty("volume_24hr", Market.money(a.volume24h));
        o.addProperty("change_amt_24hr", Market.money(a.price - a.open24h));
        // Percent change against the 24-hour open: an open of 100 and a price of 105 give (1.05 -
        // 1) x 100 = 5.00.
        o.addProperty("change_pct_24hr", BigDecimal.valueOf((a.price / a.open24h - 1) * 100).setScale(2, RoundingMode.HALF_UP));
        // The price at the start of each period (in hours) whose change the app shows, or the oldest close held.
        JsonArray stats = new JsonArray();
        for (int hours : new int[]{1, 24, 168, 720, 8760}) {
            JsonObject stat = new JsonObject();
            stat.addProperty("period", hours);
            // Reads the close hours x 60 entries back from the count of held minutes, clamped at
            // index 0. With 2000 minutes held, 24 hours reads index 2000 - 1440 = 560, while 168
            // hours (10080 minutes) falls below zero and reads index 0.
            stat.addProperty("price", Market.money(a.minuteCloses[Math.max(0, a.minuteCount - hours * 60)]));
            stats.add(stat);
        }
        o.add("stats", stats);
        o.addProperty("market_cap", Market.money(a.price * a.circulation));
        o.addProperty("circulation", BigDecimal.valueOf(a.circulation));
        // The 52-week range spans every held minute close and the current price.
        double hi = a.price, lo = a.price;
        for (int i = 0; i < a.minuteCount; i++) {
            hi = Math.max(hi, a.minuteCloses[i]);
            lo = Math.min(lo, a.minuteCloses[i]);
        }
        o.addProperty("high_52w", Market.money(hi));
        o.addProperty("low_52w", Market.money(lo));
        o.addProperty("time", now());
        return o;
    }

    private JsonArray pricesJson() {
        JsonArray list = new JsonArray();
        for (Market.Asset a : market.assets.values()) list.add(priceJson(a));
        return list;
    }

    private Reply price(Ctx c) {
        Market.Asset a = market.asset(c.var("symbol"));
        // Only the market's quote currency is served, in any case; any other currency gets a 404,
        // as an unknown symbol does.
        if (a == null || !Market.QUOTE.equalsIgnoreCase(c.var("currency"))) {
            return Reply.error(404, 404, "No price for " + c.var("symbol") + "/" + c.var("currency"));
        }
        return Reply.json(priceJson(a));
    }

    private Reply history(Ctx c) {
        Market.Asset a = market.asset(c.var("symbol"));
        if (a == null) return Reply.error(404, 404, "No asset " + c.var("symbol"));
        // Query defaults are unit "min", aggregate 1 and limit 60, and unparseable numbers fall
        // back to them. Each candle is read as time, open, high, low, close and volume, and
        // volumeto is volume times close.
        int aggregate = parseInt(c.q("aggregate"), 1), limit = parseInt(c.q("limit"), 60);
        List<double[]> candles = market.history(a, c.q("unit") == null ? "min" : c.q("unit"), aggregate, limit, now());
        JsonArray data = new JsonArray();
        for (double[] k : candles) {
            JsonObject o = new JsonObject();
            o.addProperty("time", (long) k[0]);
            o.addProperty("open", Market.money(k[1]));
            o.addProperty("high", Market.money(k[2]));
            o.addProperty("low", Market.money(k[3]));
            o.addProperty("close", Market.money(k[4]));
            o.addProperty("volumefrom", Market.money(k[5]));
            o.addProperty("volumeto", Market.money(k[5] * k[4]));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        // start and end are the first and last candle times, or 0 when there are no candles.
        o.addProperty("start", candles.isEmpty() ? 0 : (int) candles.get(0)[0]);
        o.addProperty("end", candles.isEmpty() ? 0 : (int) candles.get(candles.size() - 1)[0]);
        o.add("data", data);
        return Reply.json(o);
    }

    private Reply news(Ctx c) {
        Set<String> wanted = new HashSet<>();
        // assets is a comma list matched in upper case. An item is kept when it names any listed
        // asset, or always when no list is given. sort=top orders by weight, highest first;
        // otherwise the market's order stands.
        if (c.q("assets") != null && !c.q("assets").isEmpty()) {
            for (String s : c.q("assets").split(",")) wanted.add(s.trim().toUpperCase(Locale.US));
        }
        List<Market.NewsItem> items = new ArrayList<>();
        for (Market.NewsItem n : market.news) {
            if (wanted.isEmpty() || !Collections.disjoint(wanted, n.assets)) items.add(n);
        }
        if ("top".equalsIgnoreCase(c.q("sort"))) {
            items.sort(Comparator.comparingDouble((Market.NewsItem n) -> -n.weight));
        }
        List<JsonElement> list = new ArrayList<>();
        for (Market.NewsItem n : items) {
            JsonObject o = new JsonObject();
            o.addProperty("title", n.title);
            o.addProperty("description", n.description);
            // As in RSS feeds, the guid is the article's permalink.
            o.addProperty("link", origin + "/news/" + n.guid);
            o.addProperty("guid", origin + "/news/" + n.guid);
            o.addProperty("pub_date", Market.rssDate(n.time));
            JsonObject source = new JsonObject();
            source.addProperty("slug", "market-desk");
            source.addProperty("name", "Market Desk");
            o.add("source", source);
            JsonArray categories = new JsonArray();
            categories.add("Markets");
            o.add("categories", categories);
            o.add("assets", gson.toJsonTree(n.assets));
            list.add(o);
        }
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private JsonObject watchlist(User u) {
        // One fixed list per user, named Favorites, listing symbols in the order they were added.
        JsonObject o = new JsonObject();
        o.addProperty("id", u.watchlistId);
        o.addProperty("name", "Favorites");
        JsonArray items = new JsonArray();
        for (String s : u.watchlist) {
            JsonObject i = new JsonObject();
            i.addProperty("asset_symbol", s);
            items.add(i);
        }
        o.add("items", items);
        return o;
    }

    private Reply addWatch(Ctx c) {
        if (!c.var("id").equals(c.user.watchlistId)) return Reply.error(404, 404, "No watchlist " + c.var("id"));
        Market.Asset a = market.asset(c.s("asset_symbol"));
        if (a == null) return Reply.error(422, 1100, "Unknown asset");
        // Stores the market's own symbol for the asset and ignores a repeat, so the list never
        // holds duplicates.
        if (!c.user.watchlist.contains(a.symbol)) c.user.watchlist.add(a.symbol);
        return Reply.json(watchlist(c.user));
    }

    private Reply removeWatch(Ctx c) {
        if (!c.var("id").equals(c.user.watchlistId)) return Reply.error(404, 404, "No watchlist " + c.var("id"));
        // The path symbol is upper-cased before removal, so it must match the stored symbol in
        // that form.
        if (!c.user.watchlist.remove(c.var("symbol").toUpperCase(Locale.US))) {
            return Reply.error(404, 404, "Not in the watchlist");
        }
        return Reply.json(watchlist(c.user));
    }

    // ------------------------------------------------------------------ portfolio

    private Reply portfolios(Ctx c) {
        JsonObject p = new JsonObject();
        p.addProperty("id", c.user.portfolioId);
        p.addProperty("user_id", c.user.id);
        p.addProperty("is_primary", true);
        JsonArray data = new JsonArray();
        // is_primary=false gives an empty list; absent or true gives the one portfolio.
        if (c.q("is_primary") == null || Boolean.parseBoolean(c.q("is_primary"))) data.add(p);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.json(o);
    }

    private Reply quantity(Ctx c) {
        if (!c.var("id").equals(c.user.portfolioId)) return Reply.error(404, 404, "No portfolio " + c.var("id"));
        // Any symbol is answered, and one the user never held shows 0.
        String symbol = c.q("symbol") == null ? "" : c.q("symbol").toUpperCase(Locale.US);
        JsonObject q = new JsonObject();
        q.addProperty("symbol", symbol);
        q.addProperty("held", balance(c.user, symbol));
        JsonArray data = new JsonArray();
        data.add(q);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.json(o);
    }

    BigDecimal balance(User u, String symbol) {
        // Zero for a symbol never held.
        return u.balances.getOrDefault(symbol, BigDecimal.ZERO);
    }

    private void credit(User u, String symbol, BigDecimal amount) {
        u.balances.put(symbol, balance(u, symbol).add(amount));
    }

    private void debit(User u, String symbol, BigDecimal amount) {
        // Subtracts with no lower bound. Callers such as withdraw, withdrawCrypto and fill check
        // the amounts before calling it.
        u.balances.put(symbol, balance(u, symbol).subtract(amount));
    }

    private BigDecimal reservedCash(User u) {
        // The sum that open orders hold back: 100 USD with an open limit buy reserving 30 leaves
        // availableCash at 70.
        BigDecimal r = BigDecimal.ZERO;
        for (Order o : u.orders) if (isOpen(o.status)) r = r.add(o.reservedCash);
        return r;
    }

    private BigDecimal reservedQuantity(User u, String symbol) {
        BigDecimal r = BigDecimal.ZERO;
        for (Order o : u.orders) {
            // Finds each order's asset through its pair, so only orders on this symbol count, and
            // buys reserve zero quantity.
            if (isOpen(o.status) && market.byPair(o.pair).symbol.equals(symbol)) r = r.add(o.reservedQuantity);
        }
        return r;
    }

    private BigDecimal availableCash(User u) {
        return balance(u, "USD").subtract(reservedCash(u));
    }

    private BigDecimal availableQuantity(User u, String symbol) {
        return balance(u, symbol).subtract(reservedQuantity(u, symbol));
    }

    private JsonObject positionJson(User u, String symbol, boolean live) {
        // One position. live adds msg_type and total_value for sockets; the REST form adds the
        // interest fields and pending deposits instead.
        boolean cash = symbol.equals("USD");
        Market.Asset a = market.asset(symbol);
        BigDecimal qty = balance(u, symbol);
        BigDecimal price = cash ? BigDecimal.ONE : a.mid();
        BigDecimal held = cash ? reservedCash(u) : reservedQuantity(u, symbol);
        // Without a recorded basis, cash uses its own quantity, so its return is zero, and crypto
        // uses zero.
        BigDecimal basis = u.costBasis.getOrDefault(symbol, cash ? qty : BigDecimal.ZERO);
        BigDecimal value = qty.multiply(price).setScale(2, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        if (live) o.addProperty("msg_type", "position");
        o.addProperty("symbol", symbol);
        o.addProperty("quote_symbol", Market.QUOTE);
        // The cash position is named by the portfolio currency, as the portfolio matches its summary to it.
        o.addProperty("name", cash ? Market.QUOTE : a.name);
        o.addProperty("quantity", qty);
        BigDecimal available = qty.subtract(held);
        o.addProperty("available_to_trade", available);
        o.addProperty("available_to_withdraw", available);
        // Crypto withdrawals also pay the asset's fee, so this is the available quantity less the
        // fee, never below zero. Cash has no fee.
        BigDecimal noFees = cash ? available : available.subtract(a.withdrawalFee).max(BigDecimal.ZERO);
        o.addProperty("available_to_withdraw_no_fees", noFees);
        o.addProperty("held_in_orders", held);
        o.addProperty("cost_basis_total", basis.setScale(2, RoundingMode.HALF_UP));
        // Basis divided by quantity, or 0 when nothing is held.
        o.addProperty("cost_basis_per_share", qty.signum() == 0 ? BigDecimal.ZERO
                : Market.money(basis.doubleValue() / qty.doubleValue()));
        o.addProperty("price", price);
        if (cash) {
            o.addProperty("price_change_amt_24hr", BigDecimal.ZERO);
            o.addProperty("price_change_pct_24hr", BigDecimal.ZERO);
        } else {
            o.addProperty("price_change_amt_24hr", Market.money(a.price - a.open24h));
            o.addProperty("price_change_pct_24hr",
                    BigDecimal.valueOf((a.price / a.open24h - 1) * 100).setScale(2, RoundingMode.HALF_UP));
        }
        // 2 units at a mid price of 150 are worth 300.00; with a basis of 200, the return is
        // 100.00 and the percentage is 100 x 100 / 200 = 50.00. A zero basis gives 0 percent.
        BigDecimal ret = value.subtract(basis);
        o.addProperty("unrealized_total_return_amt", ret.setScale(2, RoundingMode.HALF_UP));
        o.addProperty("unrealized_total_return_pct", basis.signum() == 0 ? BigDecimal.ZERO
                : ret.multiply(BigDecimal.valueOf(100)).divide(basis, 2, RoundingMode.HALF_UP));
        o.addProperty("current_balance", qty);
        if (live) {
            o.addProperty("total_value", value);
        } else {
            o.addProperty("total_monthly_interest_paid", BigDecimal.ZERO);
            o.addProperty("current_month_daily_average_balance", qty);
            BigDecimal pending = BigDecimal.ZERO;
            for (Transfer t : u.transfers) {
                // Sums deposits of this symbol that are not yet final; their amounts join quantity
                // only when they complete.
                if ("DEPOSIT".equals(t.transactionType) && t.asset.equals(symbol) && !isFinal(t.status)) {
                    pending = pending.add(t.amount);
                }
            }
            o.addProperty("pending_deposits", pending);
        }
        return o;
    }

    private JsonArray positions(User u) {
        JsonArray list = new JsonArray();
        for (String symbol : u.balances.keySet()) list.add(positionJson(u, symbol, false));
        return list;
    }

    private JsonObject summary(User u, boolean live) {
        // Total value is every balance at its mid price, with USD at 1. The 24-hour sums take USD
        // transfers created in the last 24 hours that are not canceled, pending ones included,
        // with deposits on one side and withdrawals on the other.
        BigDecimal total = BigDecimal.ZERO;
        for (String symbol : u.balances.keySet()) {
            BigDecimal price = symbol.equals("USD") ? BigDecimal.ONE : market.asset(symbol).mid();
            total = total.add(balance(u, symbol).multiply(price));
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        BigDecimal deposits24h = BigDecimal.ZERO, withdrawals24h = BigDecimal.ZERO;
        long since = now() - 24 * 3600_000L;
        for (Transfer t : u.transfers) {
            if (!"USD".equals(t.asset) || t.createdAt < since || "CANCELED".equals(t.status)) continue;
            if ("DEPOSIT".equals(t.transactionType)) deposits24h = deposits24h.add(t.amount);
            else withdrawals24h = withdrawals24h.add(t.amount);
        }
        JsonObject o = new JsonObject();
        if (live) o.addProperty("msg_type", "portfolio-summary");
        o.addProperty("total_positions_value_portfolio_currency", total);
        o.addProperty("total_deposit_portfolio_currency", u.totalDeposits);
        o.addProperty("total_withdrawal_portfolio_currency", u.totalWithdrawals);
        o.addProperty("total_return_portfolio_currency", total.subtract(u.totalDeposits).add(u.totalWithdrawals));
        o.addProperty("portfolio_currency", Market.QUOTE);
        o.addProperty("max_ach_deposit_limit", MAX_ACH_DEPOSIT);
        // 24,000 deposited in the last 24 hours leaves a limit of 1,000; more than 25,000 gives 0.
        o.addProperty("ach_deposit_limit", MAX_ACH_DEPOSIT.subtract(deposits24h).max(BigDecimal.ZERO));
        o.addProperty("max_instant_deposit_balance", MAX_INSTANT_DEPOSIT);
        // The smaller of the cash not held by orders and what the 24-hour cap leaves, never below
        // zero. With 500 available and 24,800 withdrawn, it is min(500, 200) = 200.
        o.addProperty("ach_withdrawal_limit", availableCash(u).min(MAX_WITHDRAWALS_24H.subtract(withdrawals24h)).max(BigDecimal.ZERO));
        o.addProperty("max_withdrawals_value_24hrs", MAX_WITHDRAWALS_24H);
        return o;
    }

    // ------------------------------------------------------------------ orders

    private static boolean isOpen(String status) {
        // The statuses that still hold a reservation and can be canceled; placeOrder sets OPEN.
        return "PENDING".equals(status) || "OPEN".equals(status) || "PART_FILLED".equals(status)
                || "PENDING_CANCEL".equals(status);
    }

    private JsonObject orderJson(Order o, boolean live, boolean details) {
        JsonObject j = new JsonObject();
        if (live) j.addProperty("msg_type", "order");
        j.addProperty("id", o.id);
        j.addProperty("id_short", o.idShort);
        j.addProperty("status", o.status);
        j.addProperty("pair_symbol", o.pair);
        j.addProperty("side", o.side);
        j.addProperty("type", o.type);
        j.addProperty("time_in_force", o.timeInForce);
        j.addProperty("total_value", o.totalValue);
        j.addProperty("quantity", o.quantity);
        j.addProperty("limit_price", o.limitPrice);
        j.addProperty("stop_price", o.stopPrice);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("updated_at", o.updatedAt);
        if (o.clearedAt > 0) j.addProperty("cleared_at", o.clearedAt);
        Market.Asset a = market.byPair(o.pair);
        // Estimates use the limit price, or else the current ask for a buy and the bid for a sell.
        // A 100.00 buy by value with an ask of 30 and a trading scale of 4 estimates 3.3333 units,
        // rounded down.
        BigDecimal ref = "BUY".equals(o.side) ? a.ask() : a.bid();
        BigDecimal estimatedQty = o.quantity != null ? o.quantity
                : o.totalValue.divide(o.limitPrice != null ? o.limitPrice : ref, a.tradingScale, RoundingMode.DOWN);
        BigDecimal estimatedValue = o.totalValue != null ? o.totalValue
                : o.quantity.multiply(o.limitPrice != null ? o.limitPrice : ref).setScale(2, RoundingMode.HALF_UP);
        j.addProperty("estimated_quantity", estimatedQty);
        j.addProperty("estimated_total_value", estimatedValue);
        j.addProperty("filled_quantity", o.filledQuantity);
        j.addProperty("filled_total_value", o.filledValue);
        j.addProperty("average_price", o.averagePrice);
        j.addProperty("market_price", a.mid());
        // The single-order answer also names the order's recurring buy; deposit_id is always null.
        if (details) {
            j.addProperty("recurring_buy_id", o.recurringId);
            j.add("deposit_id", JsonNull.INSTANCE);
        }
        return j;
    }

    private Reply orders(Ctx c) {
        Set<String> statuses = new HashSet<>();
        // status is a comma list compared in upper case, and no list keeps every order. Orders
        // appear newest first, since each is added at the front.
        if (c.q("status") != null && !c.q("status").isEmpty()) {
            for (String s : c.q("status").split(",")) statuses.add(s.trim().toUpperCase(Locale.US));
        }
        List<JsonElement> list = new ArrayList<>();
        for (Order o : c.user.orders) {
            if (statuses.isEmpty() || statuses.contains(o.status)) list.add(orderJson(o, false, false));
        }
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private Order findOrder(User u, String id) {
        for (Order o : u.orders) if (o.id.equals(id)) return o;
        return null;
    }

    private Reply order(Ctx c) {
        Order o = findOrder(c.user, c.var("id"));
        return o == null ? Reply.error(404, 404, "No order " + c.var("id")) : Reply.json(orderJson(o, false, true));
    }

    private Reply placeOrder(Ctx c) {
        // Validates, reserves and files the order. Market orders fill at once at the ask or bid;
        // any other type waits for tick, which fills it by its stop and limit prices.
        Reply problem = checkTradingAllowed(c.user);
        if (problem != null) return problem;
        Market.Asset a = market.byPair(c.s("pair_symbol"));
        if (a == null) return Reply.error(422, 1200, "Unknown pair " + c.s("pair_symbol"));
        Order o = new Order();
        o.id = nextId("ord");
        // The last six characters of the id, upper-cased. With ids of the form prefix-counter-hex,
        // these are the six random hex digits.
        o.idShort = o.id.substring(o.id.length() - 6).toUpperCase(Locale.US);
        o.pair = a.pair();
        o.side = c.s("side") == null ? null : c.s("side").toUpperCase(Locale.US);
        // A missing type means MARKET and a missing time in force means GTC; any other string is
        // stored upper-cased as given.
        o.type = c.s("type") == null ? "MARKET" : c.s("type").toUpperCase(Locale.US);
        o.timeInForce = c.s("time_in_force") == null ? "GTC" : c.s("time_in_force").toUpperCase(Locale.US);
        if (!"BUY".equals(o.side) && !"SELL".equals(o.side)) return Reply.error(422, 1201, "Side must be BUY or SELL");
        try {
            // Amounts are cut, not rounded: a total of "10.019" becomes 10.01, and a quantity is
            // cut to the asset's trading scale. Prices keep their given precision. Any unparseable
            // number gives 1202.
            o.totalValue = c.s("total_value") == null ? null : new BigDecimal(c.s("total_value")).setScale(2, RoundingMode.DOWN);
            o.quantity = c.s("quantity") == null ? null : new BigDecimal(c.s("quantity")).setScale(a.tradingScale, RoundingMode.DOWN);
            o.limitPrice = c.s("limit_price") == null ? null : new BigDecimal(c.s("limit_price"));
            o.stopPrice = c.s("stop_price") == null ? null : new BigDecimal(c.s("stop_price"));
        } catch (NumberFormatException e) {
            return Reply.error(422, 1202, "Amounts must be numbers");
        }
        // Exactly one of total_value and quantity is allowed; both or neither is refused.
        if ((o.totalValue == null) == (o.quantity == null)) {
            return Reply.error(422, 1203, "Give either a total value or a quantity");
        }
        if ((o.totalValue != null && o.totalValue.signum() <= 0) || (o.quantity != null && o.quantity.signum() <= 0)) {
            return Reply.error(422, 1204, "The amount must be more than zero");
        }
        if (("LIMIT".equals(o.type) || "STOP_LIMIT".equals(o.type)) && o.limitPrice == null) {
            return Reply.error(422, 1205, "A limit order needs a limit price");
        }
        if (("STOP".equals(o.type) || "STOP_LIMIT".equals(o.type)) && o.stopPrice == null) {
            return Reply.error(422, 1206, "A stop order needs a stop price");
        }
        // The price that sizes the order: the limit price when given, otherwise the ask for buys
        // and the bid for sells.
        BigDecimal reference = o.limitPrice != null ? o.limitPrice : "BUY".equals(o.side) ? a.ask() : a.bid();
        // A quantity is costed at that price, rounded up to the cent, so the reservation never
        // falls short: 0.5 at 30.005 is 15.0025, reserved as 15.01.
        BigDecimal cost = o.totalValue != null ? o.totalValue : o.quantity.multiply(reference).setScale(2, RoundingMode.UP);
        if ("BUY".equals(o.side)) {
            if (cost.compareTo(availableCash(c.user)) > 0) return Reply.error(422, 1210, "Insufficient funds");
            o.reservedCash = cost;
        } else {
            // A sell by value is converted to units rounded up at the trading scale: 100.00 at a
            // bid of 30 with scale 4 needs 3.3334 units available.
            BigDecimal qty = o.quantity != null ? o.quantity : o.totalValue.divide(reference, a.tradingScale, RoundingMode.UP);
            if (qty.compareTo(availableQuantity(c.user, a.symbol)) > 0) {
                return Reply.error(422, 1211, "Insufficient " + a.symbol + " balance");
            }
            o.reservedQuantity = qty;
        }
        o.createdAt = o.updatedAt = now();
        o.status = "OPEN";
        // Filed, newest first, before a market fill, so the stored order is the one that fill
        // updates.
        c.user.orders.add(0, o);
        if ("MARKET".equals(o.type)) {
            fill(c.user, o, "BUY".equals(o.side) ? a.ask() : a.bid());
        } else {
            // A resting order changes only what is available, so its position is pushed at once.
            pushOrder(c.user, o);
            pushPosition(c.user, "BUY".equals(o.side) ? "USD" : a.symbol);
        }
        return Reply.json(orderJson(o, false, false));
    }

    private Reply checkTradingAllowed(User u) {
        // null means allowed; only a user with an APPROVED identity check may place orders or
        // recurring buys.
        if (!"APPROVED".equals(u.kycStatus)) return Reply.error(403, 1220, "Verify your identity before trading");
        return null;
    }

    /** Fills the whole order at one price, moving cash and asset between the balances. */
    private void fill(User u, Order o, BigDecimal price) {
        Market.Asset a = market.byPair(o.pair);
        // The quantity is the ordered one, or else the total divided by the price, rounded down at
        // the trading scale: 100.00 at 30 with scale 4 gives 3.3333.
        BigDecimal qty = o.quantity != null ? o.quantity : o.totalValue.divide(price, a.tradingScale, RoundingMode.DOWN);
        // An order by value pays exactly its total, so in that example 100.00 buys 3.3333 units.
        // An order by quantity pays quantity x price, rounded half up to the cent.
        BigDecimal value = o.totalValue != null && o.quantity == null ? o.totalValue
                : qty.multiply(price).setScale(2, RoundingMode.HALF_UP);
        if ("BUY".equals(o.side)) {
            // Checks the whole balance rather than availableCash, which would still count this
            // order's own reservation. A shortfall rejects the order without moving anything.
            if (value.compareTo(balance(u, "USD")) > 0) {
                reject(u, o);
                return;
            }
            debit(u, "USD", value);
            credit(u, a.symbol, qty);
            u.costBasis.put(a.symbol, u.costBasis.getOrDefault(a.symbol, BigDecimal.ZERO).add(value));
        } else {
            if (qty.compareTo(balance(u, a.symbol)) > 0) {
                reject(u, o);
                return;
            }
            BigDecimal held = balance(u, a.symbol);
            BigDecimal basis = u.costBasis.getOrDefault(a.symbol, BigDecimal.ZERO);
            // The sold share of the basis is taken before the debit, while held is still the
            // quantity before the sale. A basis of 300 on 3 units, selling 1, removes 100.00 and
            // leaves 200.00.
            BigDecimal soldBasis = held.signum() == 0 ? BigDecimal.ZERO
                    : basis.multiply(qty).divide(held, 2, RoundingMode.HALF_UP);
            u.costBasis.put(a.symbol, basis.subtract(soldBasis));
            debit(u, a.symbol, qty);
            credit(u, "USD", value);
        }
        o.status = "FILLED";
        o.filledQuantity = qty;
        o.filledValue = value;
        o.averagePrice = price;
        o.reservedCash = BigDecimal.ZERO;
        o.reservedQuantity = BigDecimal.ZERO;
        o.updatedAt = o.clearedAt = now();
        pushOrder(u, o);
        pushPosition(u, a.symbol);
        pushPosition(u, "USD");
        pushPortfolio(u);
        // A fill may change the VGX balance, and with it the loyalty tier.
        updateLoyalty(u);
    }

    private void reject(User u, Order o) {
        // Releases the reservation and pushes only the order, since no balance moved.
        o.status = "REJECTED";
        o.reservedCash = BigDecimal.ZERO;
        o.reservedQuantity = BigDecimal.ZERO;
        o.updatedAt = now();
        pushOrder(u, o);
    }

    private Reply cancelOrder(Ctx c) {
        Order o = findOrder(c.user, c.var("id"));
        if (o == null) return Reply.error(404, 404, "No order " + c.var("id"));
        // Any open status may be canceled, PENDING_CANCEL included; the reservation is released at
        // once.
        if (!isOpen(o.status)) return Reply.error(409, 1230, "The order can no longer be canceled");
        o.status = "CANCELED";
        o.reservedCash = BigDecimal.ZERO;
        o.reservedQuantity = BigDecimal.ZERO;
        o.updatedAt = now();
        pushOrder(c.user, o);
        pushPosition(c.user, "BUY".equals(o.side) ? "USD" : market.byPair(o.pair).symbol);
        pushPortfolio(c.user);
        return Reply.noContent();
    }

    // ------------------------------------------------------------------ transfers and banks

    private static boolean isFinal(String status) {
        // Statuses after which a transfer no longer moves. tick skips them, and the close
        // checklist treats every other status as pending.
        return "COMPLETE".equals(status) || "CANCELED".equals(status) || "REVERSED".equals(status)
                || "REJECTED".equals(status) || "EXPIRED".equals(status);
    }

    private JsonObject transferJson(Transfer t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("amount", t.amount);
        o.addProperty("asset_symbol", t.asset);
        o.addProperty("transaction_type", t.transactionType);
        o.addProperty("status", t.status);
        o.addProperty("transfer_type", t.transferType);
        o.addProperty("transfer_type_description", t.description);
        o.addProperty("created_at", t.createdAt);
        if (t.clearedAt > 0) o.addProperty("cleared_at", t.clearedAt);
        o.addProperty("bank_name", t.bankName);
        if (t.externalAddress != null) o.add("external_address", gson.toJsonTree(t.externalAddress));
        o.addProperty("blockchain_transaction_hash", t.hash);
        // The explorer link appears only once there is a hash: crypto deposits have one from the
        // start, and crypto withdrawals get one on completion.
        if (t.hash != null) o.addProperty("blockchain_explorer_url", origin + "/explorer/tx/" + t.hash);
        o.addProperty("recurring_buy_id", t.recurringId);
        o.addProperty("order_id", t.orderId);
        // Only bank transfers that are still PENDING or PENDING_CONFIRMATION are marked
        // cancelable.
        o.addProperty("cancelable", ("PENDING".equals(t.status) || "PENDING_CONFIRMATION".equals(t.status))
                && "BANK".equals(t.transferType));
        return o;
    }

    private Transfer findTransfer(User u, String id) {
        for (Transfer t : u.transfers) if (t.id.equals(id)) return t;
        return null;
    }

    private Reply transferHistory(Ctx c) {
        // Each filter is optional and compared in any case; the list stays newest first and is
        // then paged.
        String type = c.q("transfer_type"), txType = c.q("transaction_type"), asset = c.q("asset_symbol");
        List<JsonElement> list = new ArrayList<>();
        for (Transfer t : c.user.transfers) {
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(t.transferType)) continue;
            if (txType != null && !txType.isEmpty() && !txType.equalsIgnoreCase(t.transactionType)) continue;
            if (asset != null && !asset.isEmpty() && !asset.equalsIgnoreCase(t.asset)) continue;
            list.add(transferJson(t));
        }
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private Reply transfer(Ctx c) {
        Transfer t = findTransfer(c.user, c.var("id"));
        return t == null ? Reply.error(404, 404, "No transfer " + c.var("id")) : Reply.json(transferJson(t));
    }

    private Bank findBank(User u, String id) {
        for (Bank b : u.banks) if (b.id.equals(id)) return b;
        return null;
    }

    private Reply deposit(Ctx c) {
        Bank b = findBank(c.user, c.var("id"));
        if (b == null) return Reply.error(404, 404, "No bank account " + c.var("id"));
        if (!"ACTIVE".equals(b.status)) return Reply.error(422, 1300, "The bank account needs attention first");
        // The cash arrives only when tick completes the deposit.
        BigDecimal amount = amount(c.s("amount"));
        if (amount == null || amount.signum() <= 0) return Reply.error(422, 1301, "Enter an amount");
        // Reads the limit back from the summary's JSON, so the check uses the same rule the
        // summary shows: 25,000 less the USD deposited in the last 24 hours.
        BigDecimal limit = new BigDecimal(summary(c.user, false).get("ach_deposit_limit").getAsString());
        if (amount.compareTo(limit) > 0) return Reply.error(422, 1302, "The amount is over your deposit limit of $" + limit);
        Transfer t = bankTransfer(c.user, b, amount, "DEPOSIT");
        t.status = "PENDING";
        // Three ticks: the first turns the deposit PROCESSING (2 left), the second leaves it
        // PROCESSING (1 left), and the third completes it and credits the cash. Until that first
        // tick it stays PENDING and can be canceled.
        t.ticksToSettle = 3;
        return Reply.json(transferJson(t));
    }

    private Transfer bankTransfer(User u, Bank b, BigDecimal amount, String type) {
        // Files a USD transfer at the front of the list; the caller sets the status and the
        // settling ticks.
        Transfer t = new Transfer();
        t.id = nextId("trf");
        t.asset = "USD";
        t.amount = amount;
        t.transactionType = type;
        t.transferType = "BANK";
        t.description = ("DEPOSIT".equals(type) ? "Deposit from " : "Withdrawal to ") + b.name;
        t.bankName = b.name;
        t.createdAt = now();
        u.transfers.add(0, t);
        return t;
    }

    private Reply withdraw(Ctx c) {
        Bank b = findBank(c.user, c.var("id"));
        if (b == null) return Reply.error(404, 404, "No bank account " + c.var("id"));
        // Checks the two-step code when bank withdrawals need one, then checks the amount against
        // the withdrawal limit, which already excludes cash held by orders.
        if (c.user.otpWithdrawalBank != null && !checkOtp(c.user, c.user.otpWithdrawalBank, c.s("otp_code"))) {
            return Reply.error(400, 1004, "Verification code is invalid");
        }
        BigDecimal amount = amount(c.s("amount"));
        if (amount == null || amount.signum() <= 0) return Reply.error(422, 1301, "Enter an amount");
        BigDecimal limit = new BigDecimal(summary(c.user, false).get("ach_withdrawal_limit").getAsString());
        if (amount.compareTo(limit) > 0) return Reply.error(422, 1310, "Insufficient funds");
        Transfer t = bankTransfer(c.user, b, amount, "WITHDRAWAL");
        // The cash leaves the balance at once, before the e-mail confirmation, and canceling gives
        // it back. The transfer counts toward the 24-hour total from now on.
        debit(c.user, "USD", amount);
        requireConfirmation(c.user, t);
        pushPortfolio(c.user);
        return Reply.json(transferJson(t));
    }

    private void requireConfirmation(User u, Transfer t) {
        // Each call makes a new token, so resending makes the earlier link useless. ticksToSettle
        // is left as it is (0 for a new withdrawal), so tick waits for the confirmation.
        t.status = "PENDING_CONFIRMATION";
        t.confirmToken = token(16);
        send(u.email, "withdrawal-confirmation", t.confirmToken, "Confirm your withdrawal: /confirm/withdrawal/" + t.confirmToken);
    }

    private Reply confirmWithdrawalLink(Ctx c) {
        for (User u : usersById.values()) {
            for (Transfer t : u.transfers) {
                // Searches every user's transfers for the token, and only a withdrawal still
                // waiting matches. Clearing the token makes the link work once; settling then
                // takes three ticks.
                if (c.var("token").equals(t.confirmToken) && "PENDING_CONFIRMATION".equals(t.status)) {
                    t.status = "USER_CONFIRMED";
                    t.confirmToken = null;
                    t.ticksToSettle = 3;
                    return Reply.html("<html><body><h1>Withdrawal confirmed</h1></body></html>");
                }
            }
        }
        return Reply.error(404, 404, "Unknown or used link");
    }

    private Reply cancelWithdrawal(Ctx c) {
        Transfer t = findTransfer(c.user, c.var("id"));
        if (t == null || !"WITHDRAWAL".equals(t.transactionType)) return Reply.error(404, 404, "No withdrawal " + c.var("id"));
        // Cancelable only while waiting for confirmation or PENDING. A confirmed withdrawal is
        // USER_CONFIRMED and then PROCESSING, and is refused.
        if (!"PENDING_CONFIRMATION".equals(t.status) && !"PENDING".equals(t.status)) {
            return Reply.error(409, 1320, "The withdrawal can no longer be canceled");
        }
        t.status = "CANCELED";
        t.confirmToken = null;
        // Gives back what was debited: the amount plus the fee, which is zero for bank
        // withdrawals.
        credit(c.user, t.asset, t.amount.add(t.fee));
        pushPosition(c.user, t.asset);
        pushPortfolio(c.user);
        return Reply.noContent();
    }

    private Reply cancelDeposit(Ctx c) {
        Transfer t = findTransfer(c.user, c.var("id"));
        if (t == null || !"DEPOSIT".equals(t.transactionType)) return Reply.error(404, 404, "No deposit " + c.var("id"));
        // Only before the first tick turns the deposit PROCESSING. Nothing has been credited yet,
        // so no balance changes.
        if (!"PENDING".equals(t.status)) return Reply.error(409, 1321, "The deposit can no longer be canceled");
        t.status = "CANCELED";
        return Reply.noContent();
    }

    private Reply resendWithdrawal(Ctx c) {
        Transfer t = findTransfer(c.user, c.var("id"));
        // Only withdraw and withdrawCrypto set PENDING_CONFIRMATION, so only a withdrawal can pass
        // this check.
        if (t == null || !"PENDING_CONFIRMATION".equals(t.status)) {
            return Reply.error(404, 404, "No withdrawal waiting for confirmation");
        }
        requireConfirmation(c.user, t);
        return Reply.noContent();
    }

    private String depositAddressFor(User u, String symbol) {
        // The same address every time for a user and asset: "0x" for ETH, otherwise the lower-case
        // symbol followed by "1" (BTC gives "btc1"). Then come 38 hex digits of the SHA-256 of the
        // user id, "/" and the symbol.
        return (symbol.equals("ETH") ? "0x" : symbol.toLowerCase(Locale.US) + "1")
                + hex(sha256(u.id + "/" + symbol)).substring(0, 38);
    }

    private Reply depositAddress(Ctx c) {
        Market.Asset a = market.asset(c.var("asset"));
        if (a == null) return Reply.error(404, 404, "No asset " + c.var("asset"));
        JsonObject data = new JsonObject();
        data.addProperty("wallet_address", depositAddressFor(c.user, a.symbol));
        data.addProperty("asset_symbol", a.symbol);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.json(o);
    }

    private Reply withdrawCrypto(Ctx c) {
        Market.Asset a = market.asset(c.var("asset"));
        if (a == null) return Reply.error(404, 404, "No asset " + c.var("asset"));
        if (c.user.otpWithdrawalCrypto != null && !checkOtp(c.user, c.user.otpWithdrawalCrypto, c.s("otp_code"))) {
            return Reply.error(400, 1004, "Verification code is invalid");
        }
        // external_address must be a JSON array of strings, and only the first entry is checked:
        // it needs at least 20 characters and must not be the user's own deposit address.
        JsonElement addresses = c.body == null ? null : c.body.get("external_address");
        List<String> external = new ArrayList<>();
        if (addresses != null && addresses.isJsonArray()) {
            for (JsonElement e : addresses.getAsJsonArray()) external.add(e.getAsString());
        }
        if (external.isEmpty() || external.get(0).length() < 20) return Reply.error(422, 1330, "Enter a valid address");
        if (external.get(0).equals(depositAddressFor(c.user, a.symbol))) {
            return Reply.error(422, 1331, "That is your own deposit address");
        }
        BigDecimal qty = amount(c.s("quantity"));
        // A missing or unparseable quantity gets the minimum message too.
        if (qty == null || qty.compareTo(a.withdrawalMinimum) < 0) {
            return Reply.error(422, 1332, "The minimum withdrawal is " + a.withdrawalMinimum + " " + a.symbol);
        }
        // The fee comes on top of the quantity, and coins held by open sells do not count as
        // available.
        if (qty.add(a.withdrawalFee).compareTo(availableQuantity(c.user, a.symbol)) > 0) {
            return Reply.error(422, 1310, "Insufficient funds");
        }
        Transfer t = new Transfer();
        t.id = nextId("trf");
        t.asset = a.symbol;
        t.amount = qty;
        t.fee = a.withdrawalFee;
        t.transactionType = "WITHDRAWAL";
        t.transferType = "BLOCKCHAIN";
        t.description = "Withdrawal to an external wallet";
        t.externalAddress = external;
        t.createdAt = now();
        c.user.transfers.add(0, t);
        BigDecimal held = balance(c.user, a.symbol);
        BigDecimal basis = c.user.costBasis.getOrDefault(a.symbol, BigDecimal.ZERO);
        if (held.signum() > 0) {
            // Before the debit, the basis falls by the share of holdings that leaves, fee
            // included. A basis of 300 on 3 units, sending 0.9 with a 0.1 fee, removes 100.00.
            c.user.costBasis.put(a.symbol, basis.subtract(basis.multiply(qty.add(t.fee)).divide(held, 2, RoundingMode.HALF_UP)));
        }
        // Debited at once with the fee; tick counts the transfer down only after the e-mail link
        // confirms it.
        debit(c.user, a.symbol, qty.add(t.fee));
        requireConfirmation(c.user, t);
        pushPosition(c.user, a.symbol);
        pushPortfolio(c.user);
        return Reply.json(transferJson(t));
    }

    private JsonObject bankJson(Bank b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("type", b.type);
        o.addProperty("subtype", b.subtype);
        o.addProperty("status", b.status);
        o.addProperty("is_primary", b.primary);
        o.addProperty("created_at", b.createdAt);
        o.addProperty("updated_at", b.updatedAt);
        o.addProperty("account_number_suffix", b.suffix);
        return o;
    }

    private JsonArray banks(User u) {
        JsonArray list = new JsonArray();
        // Deleted accounts are left out.
        for (Bank b : u.banks) if (!"DELETED".equals(b.status)) list.add(bankJson(b));
        return list;
    }

    private Reply linkToken(Ctx c) {
        String relink = c.s("bank_account_id");
        if (relink != null && findBank(c.user, relink) == null) return Reply.error(404, 404, "No bank account " + relink);
        JsonObject o = new JsonObject();
        // A fresh random token on every call; linkBank requires only that some public token be
        // present.
        o.addProperty("link_token", "link-" + token(12));
        return Reply.json(o);
    }

    private Reply linkBank(Ctx c) {
        // Requires an APPROVED check and a non-blank public token and account id; the metadata is
        // optional and only supplies names and status. When relink_bank_account_id names a known
        // bank, that record is updated in place, keeping its id and primary flag.
        if (!"APPROVED".equals(c.user.kycStatus)) {
            return Reply.error(403, 1340, "Verify your identity before linking a bank account");
        }
        if (blank(c.s("plaid_public_token")) || blank(c.s("plaid_account_id"))) {
            return Reply.error(422, 1341, "The bank link is incomplete");
        }
        JsonObject meta = c.body.has("plaid_onsuccess_metadata") && c.body.get("plaid_onsuccess_metadata").isJsonObject()
                ? c.body.getAsJsonObject("plaid_onsuccess_metadata") : new JsonObject();
        JsonObject account = meta.has("account") && meta.get("account").isJsonObject() ? meta.getAsJsonObject("account") : new JsonObject();
        JsonObject institution = meta.has("institution") && meta.get("institution").isJsonObject()
                ? meta.getAsJsonObject("institution") : new JsonObject();
        String relink = c.s("relink_bank_account_id");
        Bank b = relink == null ? null : findBank(c.user, relink);
        if (b == null) {
            b = new Bank();
            b.id = nextId("bank");
            b.createdAt = now();
            // The first undeleted account becomes primary.
            b.primary = banks(c.user).size() == 0;
            c.user.banks.add(b);
        }
        b.plaidAccountId = c.s("plaid_account_id");
        // The name comes from the institution, else the account, else "Bank". The suffix is the
        // account mask, else the last four characters of the account id.
        b.name = str(institution, "name", str(account, "name", "Bank"));
        b.type = str(account, "type", "depository");
        b.subtype = str(account, "subtype", "checking");
        b.suffix = str(account, "mask", b.plaidAccountId.length() >= 4
                ? b.plaidAccountId.substring(b.plaidAccountId.length() - 4) : b.plaidAccountId);
        String verification = str(account, "verification_status", null);
        // No verification status, or "verified" in any case, makes the account ACTIVE. A status
        // containing "manual" waits for manual verification, and any other waits for automatic
        // verification; only ACTIVE accounts take deposits.
        b.status = verification == null || "verified".equalsIgnoreCase(verification) ? "ACTIVE"
                : verification.contains("manual") ? "PENDING_MANUAL_VERIFICATION" : "PENDING_AUTOMATIC_VERIFICATION";
        b.updatedAt = now();
        return Reply.json(banks(c.user));
    }

    private Reply deleteBank(Ctx c) {
        Bank b = findBank(c.user, c.var("id"));
        // Refused while any recurring buy, active or paused, names the account. The account is
        // only marked DELETED; if it was primary, the first remaining account in link order
        // becomes primary.
        if (b == null || "DELETED".equals(b.status)) return Reply.error(404, 404, "No bank account " + c.var("id"));
        for (Recurring r : c.user.recurring) {
            if (r.bankAccountId.equals(b.id)) return Reply.error(409, 1350, "A recurring buy uses this bank account");
        }
        b.status = "DELETED";
        if (b.primary) {
            b.primary = false;
            for (Bank other : c.user.banks) {
                if (!"DELETED".equals(other.status)) {
                    other.primary = true;
                    break;
                }
            }
        }
        return Reply.noContent();
    }

    private Reply primaryBank(Ctx c) {
        Bank b = findBank(c.user, c.var("id"));
        if (b == null || "DELETED".equals(b.status)) return Reply.error(404, 404, "No bank account " + c.var("id"));
        // Exactly one account ends up primary, and deleted accounts lose the flag too.
        for (Bank other : c.user.banks) other.primary = other == b;
        b.updatedAt = now();
        return Reply.json(bankJson(b));
    }

    // ------------------------------------------------------------------ recurring buys

    private JsonObject recurringJson(Recurring r) {
        // Times here are ISO-8601 strings rather than epoch numbers. next_buy_date is a calendar
        // day and is null while paused, and the description reads like "$25.00 of <asset name>
        // every week".
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("pair_symbol", r.pair);
        o.addProperty("total_value", r.totalValue);
        o.addProperty("status", r.status);
        o.addProperty("interval", r.interval);
        o.addProperty("interval_day", r.intervalDay);
        o.addProperty("bank_account_id", r.bankAccountId);
        o.addProperty("created_at", iso(r.createdAt));
        o.addProperty("updated_at", iso(r.updatedAt));
        if (r.pausedAt > 0) o.addProperty("paused_at", iso(r.pausedAt));
        o.addProperty("next_buy_date", "ACTIVE".equals(r.status) ? day(r.nextBuy) : null);
        o.addProperty("description", "$" + r.totalValue + " of " + market.byPair(r.pair).name + " "
                + describeInterval(r));
        return o;
    }

    private static String describeInterval(Recurring r) {
        switch (r.interval) {
            case "DAY": return "every day";
            case "WEEK": return "every week";
            case "MONTH": return "every month on day " + (r.intervalDay == null ? 1 : r.intervalDay);
            default: return "every payday";
        }
    }

    private static long nextBuy(Recurring r, long from) {
        // The next run after from, in UTC, keeping from's time of day.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(from);
        switch (r.interval) {
            case "DAY":
                cal.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case "WEEK": // the app numbers the week's days from Sunday (1) to Saturday (7), as Calendar does
                int weekday = r.intervalDay == null ? cal.get(Calendar.DAY_OF_WEEK) : r.intervalDay;
                // Days ahead run from 1 to 7, never 0. Today Monday (2) with Wednesday (4) wanted
                // gives floorMod(4 - 2 - 1, 7) + 1 = 2. The same weekday as today gives
                // floorMod(-1, 7) + 1 = 7, a week later, and so does giving no weekday.
                cal.add(Calendar.DAY_OF_MONTH, Math.floorMod(weekday - cal.get(Calendar.DAY_OF_WEEK) - 1, 7) + 1);
                break;
            case "MONTH": {
                // The day is held between 1 and 28, which every month has. From that day on, the
                // run moves to next month: from the 20th with day 15 it is the 15th of next month,
                // and from the 10th it is the 15th of this month.
                int day = r.intervalDay == null ? 1 : Math.max(1, Math.min(28, r.intervalDay));
                if (cal.get(Calendar.DAY_OF_MONTH) >= day) cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DAY_OF_MONTH, day);
                break;
            }
            default: { // PAYDAY: the 15th or the last day of the month
                int d = cal.get(Calendar.DAY_OF_MONTH);
                // Before the 15th, the run is the 15th. From the 15th up to the day before the
                // month's last day, it is the last day. On the last day, it is the 15th of next
                // month.
                if (d < 15) cal.set(Calendar.DAY_OF_MONTH, 15);
                else if (d < cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    cal.add(Calendar.MONTH, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 15);
                }
            }
        }
        return cal.getTimeInMillis();
    }

    private Recurring findRecurring(User u, String id) {
        for (Recurring r : u.recurring) if (r.id.equals(id)) return r;
        return null;
    }

    private Reply recurringList(Ctx c) {
        List<JsonElement> list = new ArrayList<>();
        String pair = c.q("pair_symbol");
        for (Recurring r : c.user.recurring) {
            if (pair == null || pair.isEmpty() || pair.equalsIgnoreCase(r.pair)) list.add(recurringJson(r));
        }
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private Reply recurringGet(Ctx c) {
        Recurring r = findRecurring(c.user, c.var("id"));
        return r == null ? Reply.error(404, 404, "No recurring buy " + c.var("id")) : Reply.json(recurringJson(r));
    }

    private Reply recurringCreate(Ctx c) {
        // Needs an APPROVED check, a known pair and an undeleted bank account of the user, which
        // need not be ACTIVE yet; runRecurring skips runs until it is. The first run is the first
        // interval date after now.
        Reply problem = checkTradingAllowed(c.user);
        if (problem != null) return problem;
        Market.Asset a = market.byPair(c.s("pair_symbol"));
        if (a == null) return Reply.error(422, 1200, "Unknown pair " + c.s("pair_symbol"));
        Bank b = findBank(c.user, c.s("bank_account_id") == null ? "" : c.s("bank_account_id"));
        if (b == null || "DELETED".equals(b.status)) return Reply.error(422, 1400, "Choose a linked bank account");
        BigDecimal value = amount(c.s("total_value"));
        // At least 10 dollars; the value is then cut to cents.
        if (value == null || value.compareTo(BigDecimal.TEN) < 0) return Reply.error(422, 1401, "The minimum is $10");
        String interval = c.s("interval") == null ? null : c.s("interval").toUpperCase(Locale.US);
        if (!List.of("DAY", "WEEK", "MONTH", "PAYDAY").contains(interval)) return Reply.error(422, 1402, "Unknown interval");
        Recurring r = new Recurring();
        r.id = nextId("rb");
        r.pair = a.pair();
        r.bankAccountId = b.id;
        r.totalValue = value.setScale(2, RoundingMode.DOWN);
        r.interval = interval;
        // An unparseable interval_day becomes 1, and a missing one stays null, leaving nextBuy to
        // pick its default.
        r.intervalDay = c.s("interval_day") == null ? null : parseInt(c.s("interval_day"), 1);
        r.status = "ACTIVE";
        r.createdAt = r.updatedAt = now();
        r.nextBuy = nextBuy(r, now());
        c.user.recurring.add(0, r);
        return Reply.json(recurringJson(r));
    }

    private Reply recurringUpdate(Ctx c) {
        Recurring r = findRecurring(c.user, c.var("id"));
        if (r == null) return Reply.error(404, 404, "No recurring buy " + c.var("id"));
        String status = c.s("status") == null ? "" : c.s("status").toUpperCase(Locale.US);
        if (!status.equals("ACTIVE") && !status.equals("PAUSED")) return Reply.error(422, 1403, "Unknown status");
        // Repeating the current status changes nothing. Resuming recomputes the next run from now,
        // so runs missed while paused are not made up.
        if (!status.equals(r.status)) {
            r.status = status;
            r.updatedAt = now();
            if (status.equals("PAUSED")) r.pausedAt = now();
            else {
                r.pausedAt = 0;
                r.nextBuy = nextBuy(r, now());
            }
        }
        return Reply.json(recurringJson(r));
    }

    private Reply recurringDelete(Ctx c) {
        Recurring r = findRecurring(c.user, c.var("id"));
        if (r == null) return Reply.error(404, 404, "No recurring buy " + c.var("id"));
        c.user.recurring.remove(r);
        return Reply.noContent();
    }

    /** A due recurring buy deposits its amount from the bank and places a market buy with it. */
    private void runRecurring(User u, Recurring r) {
        Bank b = findBank(u, r.bankAccountId);
        // The next date is set before the bank check, so an account that is not ACTIVE skips this
        // run rather than being retried on every tick.
        r.nextBuy = nextBuy(r, now());
        if (b == null || !"ACTIVE".equals(b.status)) return;
        Transfer t = bankTransfer(u, b, r.totalValue, "DEPOSIT");
        t.recurringId = r.id;
        // Unlike a manual deposit, this one completes at once and counts toward total deposits, so
        // the buy that follows has the cash.
        t.status = "COMPLETE";
        t.clearedAt = now();
        credit(u, "USD", r.totalValue);
        u.totalDeposits = u.totalDeposits.add(r.totalValue);
        Order o = new Order();
        o.id = nextId("ord");
        o.idShort = o.id.substring(o.id.length() - 6).toUpperCase(Locale.US);
        o.pair = r.pair;
        o.side = "BUY";
        o.type = "MARKET";
        o.timeInForce = "GTC";
        o.totalValue = r.totalValue;
        o.recurringId = r.id;
        o.createdAt = o.updatedAt = now();
        o.status = "OPEN";
        t.orderId = o.id;
        u.orders.add(0, o);
        // A market buy of the whole amount at the current ask, made through fill.
        fill(u, o, market.byPair(r.pair).ask());
    }

    // ------------------------------------------------------------------ interest

    private Reply interestInfo(Ctx c) {
        StringBuilder rates = new StringBuilder();
        for (Market.Asset a : market.assets.values()) {
            if (rates.length() > 0) rates.append(", ");
            // Each rate is shown as a percentage, two decimal places to the right: 0.0525 prints
            // as "5.25%".
            rates.append(a.symbol).append(' ').append(a.monthlyInterestRate.movePointRight(2).stripTrailingZeros().toPlainString()).append('%');
        }
        JsonObject o = new JsonObject();
        o.addProperty("monthly_interest_page_title", "Earn rewards every month");
        o.addProperty("monthly_interest_page_description", "Yearly reward rates: " + rates + ".");
        o.addProperty("monthly_interest_terms_button_text", "Terms");
        o.addProperty("monthly_interest_terms_button_url", origin + "/legal/TermsOfService");
        return Reply.json(o);
    }

    private Reply interestGet(Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("monthly_interest", c.user.interestEnrolled);
        return Reply.json(o);
    }

    private Reply interestPut(Ctx c) {
        // A missing field counts as false, which unenrolls the user.
        c.user.interestEnrolled = c.b("monthly_interest");
        return Reply.noContent();
    }

    // ------------------------------------------------------------------ debit card

    private Reply debitState(Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("account_state", c.user.debitState);
        return Reply.json(o);
    }

    private Reply debitAccess(Ctx c) {
        User u = c.user;
        // Each call moves one step: from PRE_REGISTRATION_READY to PRE_REGISTRATION_COMPLETE, then
        // to REGISTRATION_READY. Any other state stays as it is.
        if ("PRE_REGISTRATION_READY".equals(u.debitState)) u.debitState = "PRE_REGISTRATION_COMPLETE";
        else if ("PRE_REGISTRATION_COMPLETE".equals(u.debitState)) u.debitState = "REGISTRATION_READY";
        return Reply.noContent();
    }

    private Reply debitApply(Ctx c) {
        User u = c.user;
        // Needs the user's own portfolio id, an APPROVED check, every required card document
        // agreed, and no card yet. The card starts PENDING and tick activates it after two ticks;
        // a BETA state completes as BETA_REGISTRATION_COMPLETE.
        if (!u.portfolioId.equals(c.s("portfolio_id"))) return Reply.error(404, 404, "No portfolio " + c.s("portfolio_id"));
        if (!"APPROVED".equals(u.kycStatus)) return Reply.error(403, 1500, "Verify your identity first");
        for (String[] d : LEGAL_DOCUMENTS) {
            if (d[0].startsWith("DebitCard") && Boolean.parseBoolean(d[2]) && !u.agreedDocuments.contains(d[0])) {
                return Reply.error(422, 1501, "Agree to the " + d[1] + " first");
            }
        }
        if (!u.cards.isEmpty()) return Reply.error(409, 1502, "You already have a card");
        Card card = new Card();
        card.id = nextId("card");
        card.status = "PENDING";
        card.ticksToActivate = 2;
        card.accountNumber = String.valueOf(100000000L + Math.abs(u.id.hashCode() % 899999999L));
        card.routingNumber = "021000021";
        u.cards.add(card);
        u.debitState = u.debitState.startsWith("BETA") ? "BETA_REGISTRATION_COMPLETE" : "REGISTRATION_COMPLETE";
        return Reply.noContent();
    }

    private Reply debitCards(Ctx c) {
        // The query's portfolio_id must be the user's own, and a missing one is refused the same
        // way.
        if (!c.user.portfolioId.equals(c.q("portfolio_id"))) return Reply.error(404, 404, "No portfolio " + c.q("portfolio_id"));
        JsonArray list = new JsonArray();
        for (Card card : c.user.cards) {
            JsonObject o = new JsonObject();
            o.addProperty("card_id", card.id);
            o.addProperty("status", card.status);
            list.add(o);
        }
        return Reply.json(list);
    }

    private Card findCard(User u, String id) {
        for (Card card : u.cards) if (card.id.equals(id)) return card;
        return null;
    }

    private Reply debitAccountInfo(Ctx c) {
        Card card = findCard(c.user, c.var("card"));
        if (card == null) return Reply.error(404, 404, "No card " + c.var("card"));
        JsonObject o = new JsonObject();
        o.addProperty("account_number", card.accountNumber);
        o.addProperty("routing_number", card.routingNumber);
        return Reply.json(o);
    }

    private JsonObject cardTransactionJson(CardTransaction t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("status", t.status);
        o.addProperty("created_date", t.createdAt);
        o.addProperty("updated_date", t.updatedAt);
        o.addProperty("amount", t.amount);
        o.addProperty("asset", "USD");
        o.addProperty("description", t.description);
        o.addProperty("merchant_name", t.merchant);
        o.addProperty("merchant_city_state", t.city);
        o.addProperty("type", t.type);
        return o;
    }

    private Reply debitTransactions(Ctx c) {
        if (findCard(c.user, c.var("card")) == null) return Reply.error(404, 404, "No card " + c.var("card"));
        Set<String> statuses = new HashSet<>();
        if (c.q("status") != null && !c.q("status").isEmpty()) {
            for (String s : c.q("status").split(",")) statuses.add(s.trim().toUpperCase(Locale.US));
        }
        List<JsonElement> list = new ArrayList<>();
        for (CardTransaction t : c.user.cardTransactions) {
            if (statuses.isEmpty() || statuses.contains(t.status)) list.add(cardTransactionJson(t));
        }
        return Reply.json(page(list, c.q("page"), c.q("limit")));
    }

    private Reply debitTransaction(Ctx c) {
        if (findCard(c.user, c.var("card")) == null) return Reply.error(404, 404, "No card " + c.var("card"));
        for (CardTransaction t : c.user.cardTransactions) {
            if (t.id.equals(c.var("tx"))) return Reply.json(cardTransactionJson(t));
        }
        return Reply.error(404, 404, "No transaction " + c.var("tx"));
    }

    private Reply availableToSpend(Ctx c) {
        if (!c.user.portfolioId.equals(c.q("portfolio_id"))) return Reply.error(404, 404, "No portfolio " + c.q("portfolio_id"));
        JsonObject o = new JsonObject();
        // The card asset not held by open orders, floored at zero.
        o.addProperty("available_to_spend", availableQuantity(c.user, Market.CARD_ASSET).max(BigDecimal.ZERO));
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ loyalty

    private JsonObject loyaltyContent() {
        JsonObject o = new JsonObject();
        o.addProperty("qualifying_asset_symbol", "VGX");
        o.addProperty("more_detail_url", origin + "/legal/TermsOfService");
        JsonArray tiers = new JsonArray();
        // Tier 0 is not offered, so the list holds tiers 1 to 3 with their minimums.
        for (int i = 1; i < LOYALTY_MINIMUMS.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", LOYALTY_NAMES[i]);
            t.addProperty("balance_minimum", LOYALTY_MINIMUMS[i]);
            tiers.add(t);
        }
        o.add("tiers", tiers);
        JsonArray campaigns = new JsonArray();
        campaigns.add(campaign("Staking rewards", "Staking", "Yearly reward on staked VGX, by tier.",
                "REWARDS_VGX_STAKING", "%", new double[]{5, 6, 7}));
        campaigns.add(campaign("Earnings boost", "Boost", "Extra yearly reward on your other assets, by tier.",
                "REWARDS_EARNINGS_BOOST", "%", new double[]{0.25, 0.5, 0.75}));
        campaigns.add(campaign("Refer a friend", "Referrals", "Bonus for each friend who trades, by tier.",
                "REWARDS_REFER_FRIEND", "$", new double[]{25, 50, 75}));
        campaigns.add(campaign("Crypto back", "Card", "Crypto back on card spending, by tier.",
                "REWARDS_CRYPTO_BACK", "%", new double[]{1, 1.5, 2}));
        o.add("campaigns", campaigns);
        return o;
    }

    private static JsonObject campaign(String title, String shortTitle, String description, String type, String unit,
                                       double[] rewards) {
        JsonObject c = new JsonObject();
        c.addProperty("title", title);
        c.addProperty("short_title", shortTitle);
        c.addProperty("description", description);
        JsonArray r = new JsonArray();
        for (double v : rewards) {
            // Trailing zeros are dropped: 5.0 prints as "5%" and 0.25 as "0.25%", while a "$" unit
            // goes in front, as in "$25".
            String n = BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
            r.add(unit.equals("$") ? "$" + n : n + "%");
        }
        c.add("tier_rewards", r);
        c.addProperty("type", type);
        JsonObject d = new JsonObject();
        d.addProperty("title", "Terms");
        d.addProperty("disclaimer_text", "Rewards follow the tier you hold at the time they are paid.");
        c.add("disclaimer", d);
        return c;
    }

    private int tierFor(User u) {
        // The highest tier whose minimum the VGX balance reaches: 6000 VGX gives 2, and anything
        // below 500 gives 0.
        BigDecimal vgx = balance(u, "VGX");
        int tier = 0;
        for (int i = 0; i < LOYALTY_MINIMUMS.length; i++) {
            if (vgx.compareTo(BigDecimal.valueOf(LOYALTY_MINIMUMS[i])) >= 0) tier = i;
        }
        return tier;
    }

    private Reply loyaltyUser(Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", c.user.id);
        // The stored tier, which fills and completed transfers update; it is not recomputed here.
        o.addProperty("tier_id", c.user.loyaltyTier);
        o.addProperty("tier_name", LOYALTY_NAMES[c.user.loyaltyTier]);
        return Reply.json(o);
    }

    private void updateLoyalty(User u) {
        int tier = tierFor(u);
        // A tier_change message goes out only when the tier actually changes.
        if (tier == u.loyaltyTier) return;
        u.loyaltyTier = tier;
        JsonObject o = new JsonObject();
        o.addProperty("msg_type", "tier_change");
        o.addProperty("tier_id", tier);
        o.addProperty("tier_name", LOYALTY_NAMES[tier]);
        o.addProperty("time", now());
        pushUser(u, o.toString());
    }

    // ------------------------------------------------------------------ ID SDK

    /**
     * The SDK's licensed services (document and selfie upload, fraud score, device-risk ingestion). This
     * stand-in of the licence server knows no valid key, so it refuses every request as unauthorised, with
     * the "msg" that the SDK's clients read from an error body.
     */
    private Reply sdkUnlicensed(Ctx c) {
        sdkRefused.add(c.request.path);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "LicenseValidationError: invalid API key");
        return new Reply(401, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply sdkTrack(Ctx c) {
        // 1 when a data parameter is present, otherwise 0.
        return Reply.json(new com.google.gson.JsonPrimitive(c.q("data") == null ? 0 : 1));
    }

    // ------------------------------------------------------------------ sockets

    /** Answers one message from the app on a socket. */
    public synchronized List<String> onSocketMessage(SocketState state, String text) {
        // Returns this socket's own replies, in order; messages for other sockets go through the
        // pushers. Only subscribe and unsubscribe are understood, and msg_type and channel are
        // compared in lower case.
        List<String> replies = new ArrayList<>();
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            replies.add(socketError(400, "Malformed message"));
            return replies;
        }
        String type = m.has("msg_type") ? m.get("msg_type").getAsString().toLowerCase(Locale.US) : "";
        String channel = m.has("channel") ? m.get("channel").getAsString().toLowerCase(Locale.US) : "";
        boolean subscribe = type.equals("subscribe");
        if (!subscribe && !type.equals("unsubscribe")) {
            replies.add(socketError(400, "Unknown msg_type " + type));
            return replies;
        }
        // A prices socket gets an ack first and then one line per pair: an error for an unknown
        // pair, or, on subscribe, the current price at once.
        if (state.channel.equals("prices")) {
            if (!channel.equals("price")) {
                replies.add(socketError(400, "This socket serves the price channel"));
                return replies;
            }
            List<String> pairs = new ArrayList<>();
            if (m.has("pairs") && m.get("pairs").isJsonArray()) {
                for (JsonElement e : m.getAsJsonArray("pairs")) pairs.add(e.getAsString().toUpperCase(Locale.US));
            }
            replies.add(ack(channel, type));
            for (String pair : pairs) {
                Market.Asset a = market.byPair(pair);
                if (a == null) {
                    replies.add(socketError(404, "Unknown pair " + pair));
                    continue;
                }
                if (subscribe) {
                    // Stored under the market's pair symbol, the form tick compares against.
                    state.pairs.add(a.pair());
                    replies.add(livePrice(a));
                } else {
                    state.pairs.remove(a.pair());
                }
            }
            return replies;
        }
        if (!channel.equals("user")) {
            replies.add(socketError(400, "This socket serves the user channel"));
            return replies;
        }
        String ticket = m.has("ticket") ? m.get("ticket").getAsString() : null;
        String userId = m.has("user_id") ? m.get("user_id").getAsString() : null;
        // Unsubscribing clears the user only when user_id names the subscribed one, and is
        // acknowledged either way.
        if (!subscribe) {
            if (userId != null && userId.equals(state.userId)) state.userId = null;
            replies.add(ack(channel, type));
            return replies;
        }
        // The ticket is removed before it is checked, so it works at most once even when the check
        // fails. It must name the same user and not be past its expiry.
        String[] issued = ticket == null ? null : wsTickets.remove(ticket);
        if (issued == null || !issued[0].equals(userId) || Long.parseLong(issued[1]) < now()) {
            replies.add(socketError(401, "The ticket is invalid or expired"));
            return replies;
        }
        state.userId = userId;
        // Keeps the access token behind the ticket, so revoking that token unsubscribes this
        // socket.
        state.session = issued[2];
        replies.add(ack(channel, type));
        User u = usersById.get(userId);
        // After the ack the socket gets a full snapshot: the summary, then every position in
        // balance order.
        replies.add(summary(u, true).toString());
        for (String symbol : u.balances.keySet()) replies.add(positionJson(u, symbol, true).toString());
        return replies;
    }

    private static String ack(String channel, String type) {
        JsonObject o = new JsonObject();
        // The request's type plus "_ack", such as "subscribe_ack".
        o.addProperty("msg_type", type + "_ack");
        o.addProperty("channel", channel);
        o.addProperty("type", type);
        return o.toString();
    }

    private static String socketError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_type", "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o.toString();
    }

    private String livePrice(Market.Asset a) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_type", "price");
        o.addProperty("type", "ticker");
        o.addProperty("pair_symbol", a.pair());
        o.addProperty("price", a.mid());
        o.addProperty("ask", a.ask());
        o.addProperty("bid", a.bid());
        o.addProperty("time", now());
        return o.toString();
    }

    private Reply wsTicket(Ctx c) {
        String ticket = token(20);
        // A ticket lasts one minute and allows one subscribe. It records this request's bearer
        // token for revoke.
        long expires = now() + 60_000L;
        wsTickets.put(ticket, new String[]{c.user.id, String.valueOf(expires), bearer(c.request)});
        JsonObject o = new JsonObject();
        o.addProperty("ticket", ticket);
        o.addProperty("user_id", c.user.id);
        o.addProperty("expires_at", expires);
        return Reply.json(o);
    }

    private void pushUser(User u, String message) {
        // Every other socket gets null from the function, and so no message.
        pusher.push("user", s -> u.id.equals(s.userId) ? message : null);
    }

    private void pushOrder(User u, Order o) {
        pushUser(u, orderJson(o, true, false).toString());
    }

    private void pushPosition(User u, String symbol) {
        pushUser(u, positionJson(u, symbol, true).toString());
    }

    private void pushPortfolio(User u) {
        pushUser(u, summary(u, true).toString());
    }

    private void pushVerification(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_type", "verification_status");
        o.addProperty("status", u.kycStatus);
        o.addProperty("sub_status", u.kycSubStatus);
        o.addProperty("user_id", u.id);
        pushUser(u, o.toString());
    }

    /** The first events of a server-sent-event stream. */
    synchronized List<String[]> sseOpened(String stream) {
        // The flags stream opens with one put event holding every flag as parsed JSON, the prices
        // stream with one price event per asset, and any other stream with no events.
        List<String[]> events = new ArrayList<>();
        if (stream.equals("flags")) {
            JsonObject all = new JsonObject();
            for (Map.Entry<String, String> e : featureFlags.entrySet()) all.add(e.getKey(), JsonParser.parseString(e.getValue()));
            events.add(new String[]{"put", all.toString()});
        } else if (stream.equals("prices")) {
            for (Market.Asset a : market.assets.values()) events.add(new String[]{"price", livePrice(a)});
        }
        return events;
    }

    // ------------------------------------------------------------------ time passing

    /** One market step: prices move, orders fill, transfers and cards settle, checks finish. */
    public synchronized void tick() {
        long now = now();
        // Prices move first, so every fill and value below uses the new prices.
        market.tick(now);
        for (Market.Asset a : market.assets.values()) {
            String message = livePrice(a);
            // Sent only to sockets subscribed to this pair, as well as to the prices event stream.
            pusher.push("prices", s -> s.pairs.contains(a.pair()) ? message : null);
            ssePusher.push("prices", "price", message);
        }
        for (User u : usersById.values()) {
            if (u.deleted) continue;
            boolean changed = false;
            // Iterates over a copy of the orders. Market orders are skipped, since they filled
            // when placed.
            for (Order o : new ArrayList<>(u.orders)) {
                if (!isOpen(o.status) || "MARKET".equals(o.type)) continue;
                Market.Asset a = market.byPair(o.pair);
                if (o.stopPrice != null && !o.stopTriggered) {
                    // A buy stop fires when the ask reaches or passes the stop, and a sell stop
                    // when the bid falls to it or below.
                    boolean hit = "BUY".equals(o.side) ? a.ask().compareTo(o.stopPrice) >= 0 : a.bid().compareTo(o.stopPrice) <= 0;
                    if (!hit) continue;
                    o.stopTriggered = true;
                    // A plain stop then fills at the market price; a stop-limit goes on to its
                    // limit check in the same tick.
                    if ("STOP".equals(o.type)) {
                        fill(u, o, "BUY".equals(o.side) ? a.ask() : a.bid());
                        continue;
                    }
                }
                if (o.limitPrice != null) {
                    // A buy fills when the ask is at or under the limit, and a sell when the bid
                    // is at or over it, both at the limit price itself.
                    boolean cross = "BUY".equals(o.side) ? a.ask().compareTo(o.limitPrice) <= 0 : a.bid().compareTo(o.limitPrice) >= 0;
                    if (cross) fill(u, o, o.limitPrice);
                }
            }
            for (Transfer t : u.transfers) {
                // Skips transfers that are not counting down, transfers that are final, and
                // withdrawals waiting for their e-mail link.
                if (t.ticksToSettle <= 0 || isFinal(t.status) || "PENDING_CONFIRMATION".equals(t.status)) continue;
                if (--t.ticksToSettle > 0) {
                    // The first tick of a new or just-confirmed transfer turns it PROCESSING.
                    if ("PENDING".equals(t.status) || "USER_CONFIRMED".equals(t.status)) t.status = "PROCESSING";
                    continue;
                }
                t.status = "COMPLETE";
                t.clearedAt = now;
                if ("DEPOSIT".equals(t.transactionType)) {
                    credit(u, t.asset, t.amount);
                    if ("USD".equals(t.asset)) {
                        u.totalDeposits = u.totalDeposits.add(t.amount);
                        // After a USD deposit, the cash basis is reset to the whole cash balance,
                        // so right after the deposit the cash shows no return.
                        u.costBasis.put("USD", balance(u, "USD"));
                    }
                } else {
                    // A withdrawal left the balance when it was made. Completing it only adds to
                    // total withdrawals and, for a blockchain transfer, sets a new hash.
                    if ("USD".equals(t.asset)) u.totalWithdrawals = u.totalWithdrawals.add(t.amount);
                    if ("BLOCKCHAIN".equals(t.transferType)) t.hash = hex(sha256(t.id + now)).substring(0, 64);
                }
                pushPosition(u, t.asset);
                changed = true;
            }
            for (Recurring r : new ArrayList<>(u.recurring)) {
                // runRecurring moves the date forward before anything else, so each active buy
                // runs at most once per tick.
                if ("ACTIVE".equals(r.status) && r.nextBuy <= now) runRecurring(u, r);
            }
            for (Card card : u.cards) {
                // A card left with 0 ticks, as issueCard sets it, activates on the next tick,
                // since the count then goes to -1.
                if ("PENDING".equals(card.status) && --card.ticksToActivate <= 0) card.status = "ACTIVE";
            }
            for (CardTransaction t : u.cardTransactions) {
                if ("PENDING".equals(t.status) && --t.ticksToSettle <= 0) {
                    t.status = "COMPLETED";
                    t.updatedAt = now;
                }
            }
            // The identity check of a finished registration: the details alone do not verify it, a document is asked for.
            if ("NOT_PERFORMED".equals(u.kycStatus) && u.emailVerified && !requiredMissing(u)) {
                u.kycStatus = "PENDING";
                u.kycSubStatus = "PENDING_DOCUMENTS";
                pushVerification(u);
            }
            // The values -1 and 0 never count down; a review started at 3 approves on the third
            // tick after it starts.
            if (u.kycTicks > 0 && --u.kycTicks == 0) {
                u.kycStatus = "APPROVED";
                u.kycSubStatus = "APPROVED";
                pushVerification(u);
            }
            // Only completed transfers set changed; fills push their own summary and loyalty
            // update.
            if (changed) {
                pushPortfolio(u);
                updateLoyalty(u);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private void send(String to, String kind, String code, String text) {
        // Records the message in the outbox, where lastCode finds it, and prints it to the
        // console.
        outbox.add(new OutboxMessage(to, kind, code, text));
        System.out.println("[stand-in server] " + kind + " to " + to + ": " + text);
    }

    /** A reset-link parameter as the app reads it: Base64, then URL-encoded. */
    private static String linkValue(String value) {
        // "ab" becomes "YWI=" in Base64 and "YWI%3D" after URL-encoding.
        return java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    private String nextId(String prefix) {
        // The prefix, the counter and six random hex digits, giving something like
        // "usr-1001-3fa2c1".
        return prefix + "-" + (++counter) + "-" + token(3);
    }

    private String token(int bytes) {
        // Twice as many hex digits as bytes: token(16) gives 32.
        return hex(randomBytes(bytes));
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        // Gives the fallback when the key is missing or holds JSON null.
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            // Surrounding spaces are allowed; null, or anything else that does not parse, gives
            // the fallback.
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static BigDecimal amount(String s) {
        try {
            // null for a missing or unparseable value, which callers report as a missing amount.
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One page of a list, pages counted from 1. */
    private static JsonObject page(List<JsonElement> all, String pageParam, String limitParam) {
        // limit defaults to 20 and page to 1, and both are at least 1. For 45 items with limit 20:
        // page 2 gives items 21 to 40 and next "page=3&limit=20"; page 3 gives the last 5 with no
        // next; page 4 gives an empty list.
        int limit = Math.max(1, parseInt(limitParam, 20));
        int page = Math.max(1, parseInt(pageParam, 1));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        JsonArray data = new JsonArray();
        for (JsonElement e : all.subList(from, to)) data.add(e);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("page", page);
        if (to < all.size()) pagination.addProperty("next", "page=" + (page + 1) + "&limit=" + limit);
        JsonObject o = new JsonObject();
        o.add("pagination", pagination);
        o.add("data", data);
        return o;
    }

    static String iso(long time) {
        // UTC, to the whole second, with a literal Z.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(time));
    }

    static String day(long time) {
        // The UTC calendar day.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(time));
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Every Java platform must support SHA-256, so the checked exception is only
            // rewrapped.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Two lower-case digits per byte; the mask turns a negative byte into a value from 0 to
        // 255.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    static String base32(byte[] data) {
        // Takes the bits five at a time from the top and writes one BASE32 letter for each, with
        // no padding; a last group of fewer than five bits is filled with zeros on the right. Only
        // the lowest bits of buffer are ever read, so bits shifted out of the int do no harm. 20
        // bytes give 32 letters, and 1 byte gives 2.
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xFF);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    static byte[] base32Decode(String s) {
        // Case-insensitive. Characters outside the alphabet, such as padding or spaces, are
        // skipped, and leftover bits fewer than eight are dropped, so base32 output decodes back
        // to the original bytes.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char ch : s.toUpperCase(Locale.US).toCharArray()) {
            int v = BASE32.indexOf(ch);
            if (v < 0) continue;
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xFF);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** The six-digit time-based code (RFC 6238, SHA-1, 30-second steps) of a base32 secret. */
    public static String totp(String secret, long timeMillis) {
        try {
            // The counter is the number of 30-second steps since the epoch, written as eight
            // big-endian bytes: 90,000 ms gives step 3.
            long step = timeMillis / 30_000L;
            byte[] msg = new byte[8];
            for (int i = 7; i >= 0; i--) {
                msg[i] = (byte) (step & 0xFF);
                step >>= 8;
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32Decode(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(msg);
            // The low four bits of the last byte pick where four bytes are read. The top bit is
            // cleared so the value is positive, and its last six decimal digits, zero-padded, form
            // the code.
            int off = h[h.length - 1] & 0x0F;
            int bin = ((h[off] & 0x7F) << 24) | ((h[off + 1] & 0xFF) << 16) | ((h[off + 2] & 0xFF) << 8) | (h[off + 3] & 0xFF);
            return String.format(Locale.US, "%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean totpMatches(String secret, String code) {
        // Accepts the codes of the previous, current and next 30-second steps, allowing for a
        // clock difference of up to one step.
        long now = now();
        for (int d = -1; d <= 1; d++) {
            if (totp(secret, now + d * 30_000L).equals(code)) return true;
        }
        return false;
    }

}
