/*
 * Models error and diagnostic analytics events as a closed tree. Each group class supplies a
 * category string, and each leaf supplies an event name and, optionally, a property map. Only the
 * name and the properties are stored; the category is passed up and then dropped. Groups without
 * properties go through the mask constructor with bit 4 set, which puts in an empty map. Leaves
 * without data are singletons reached through INSTANCE, and leaves that carry data define value
 * equality over their fields.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorEvent2 {

    /**
     * For leaves that carry data, the name embeds that data, such as a reason, a cause or a date
     * string.
     */
    public final String name;

    /**
     * This is an empty map for the groups built with mask bit 4; otherwise it is the map the group
     * passed in.
     */
    public final Map<String, Object> properties;

    // The category is not kept; an empty map is used when bit 4 is set, else the passed map
    public ErrorEvent2(String category, String name, Map properties, int mask) {
        // Example: AuthError passes mask 4, and 4 & 4 is 4, so its events carry emptyMap() instead
        // of the null map it hands in.
        this(category, name, (mask & 4) != 0 ? MapsKt.<String, Object>emptyMap() : properties, (DefaultConstructorMarker) null);
    }

    /**
     * Stores name and properties as given, without a null check; the category and marker arguments
     * are unused.
     */
    public ErrorEvent2(String category, String name, Map properties, DefaultConstructorMarker marker) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Token refresh and session events under category TOKEN. No leaf overrides equals, so
     * instances compare by identity and callers use INSTANCE.
     */
    public static abstract class AuthError extends ErrorEvent2 {

        public static final class AuthenticationChallenge extends AuthError {
            public static final AuthenticationChallenge INSTANCE = new AuthenticationChallenge();

            public AuthenticationChallenge() {
                super("Authentication challenge", null);
            }
        }

        public static final class LoggingUserOut extends AuthError {
            public static final LoggingUserOut INSTANCE = new LoggingUserOut();

            public LoggingUserOut() {
                super("Logging User Out", null);
            }
        }

        public static final class RefreshTokenException extends AuthError {
            public static final RefreshTokenException INSTANCE = new RefreshTokenException();

            public RefreshTokenException() {
                super("Refreshing auth token failure w/ exception", null);
            }
        }

        public static final class RefreshTokenFailure extends AuthError {
            public static final RefreshTokenFailure INSTANCE = new RefreshTokenFailure();

            public RefreshTokenFailure() {
                super("Refreshing auth token failure", null);
            }
        }

        public static final class RefreshTokenSuccess extends AuthError {
            public static final RefreshTokenSuccess INSTANCE = new RefreshTokenSuccess();

            public RefreshTokenSuccess() {
                super("Refreshing auth token success", null);
            }
        }

        public static final class RefreshingAuthToken extends AuthError {
            public static final RefreshingAuthToken INSTANCE = new RefreshingAuthToken();

            public RefreshingAuthToken() {
                super("Refreshing auth token", null);
            }
        }

        public static final class RetryingRequest extends AuthError {
            public static final RetryingRequest INSTANCE = new RetryingRequest();

            public RetryingRequest() {
                super("Retrying request with new token", null);
            }
        }

        /**
         * Passes a null map with mask 4, so properties end up as the empty map, never null.
         */
        public AuthError(String name, DefaultConstructorMarker marker) {
            super("TOKEN", name, null, 4);
        }
    }

    /**
     * Debit card and account events under category Debit. Two leaves carry a reason and compare by
     * it; the others are singletons.
     */
    public static abstract class DebitError extends ErrorEvent2 {

        public static final class ConfirmAddressLoadFailed extends DebitError {
            /**
             * The same string is also passed up as the event name, so name and reason always match
             * for this class.
             */
            public final String reason;

            /**
             * Bit 1 replaces reason with "Confirm Address Load Failed"; without it the given
             * reason is kept.
             */
            public /* synthetic */ ConfirmAddressLoadFailed(String reason, int mask) {
                // Default-argument bridge: (null, 1) yields the default text, while (x, 0) keeps
                // x.
                this((mask & 1) != 0 ? "Confirm Address Load Failed" : reason);
            }

            /**
             * Uses the default reason, so the event name becomes Confirm Address Load Failed.
             */
            public ConfirmAddressLoadFailed() {
                this(null, 1);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ConfirmAddressLoadFailed)) {
                    return false;
                }
                // Two separate instances are equal when their reasons are equal.
                return Intrinsics.areEqual(this.reason, ((ConfirmAddressLoadFailed) other).reason);
            }

            public int hashCode() {
                // No null guard is needed here, because the constructor throws before returning
                // when reason is null.
                return this.reason.hashCode();
            }

            public String toString() {
                return new StringBuilder("ConfirmAddressLoadFailed(reason=").append(this.reason).append(')').toString();
            }

            public ConfirmAddressLoadFailed(String reason) {
                // The reason doubles as the event name. The null check runs only after the
                // superclass has stored it, but the exception it throws still stops a null-reason
                // instance from being returned.
                super(reason, null);
                Intrinsics.checkNotNullParameter(reason, "reason");
                this.reason = reason;
            }
        }

        public static final class DebitCardInfoFetchFailure extends DebitError {
            public final String reason;

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DebitCardInfoFetchFailure)) {
                    return false;
                }
                return Intrinsics.areEqual(this.reason, ((DebitCardInfoFetchFailure) other).reason);
            }

            public int hashCode() {
                // A null reason is allowed and hashes to 0, which stays consistent with areEqual
                // treating two nulls as equal.
                return this.reason == null ? 0 : this.reason.hashCode();
            }

            public String toString() {
                return new StringBuilder("DebitCardInfoFetchFailure(reason=").append(this.reason).append(')').toString();
            }

            public DebitCardInfoFetchFailure(String reason) {
                // stringPlus appends the reason's string form, so a null reason gives the name
                // Failed to Fetch Debit Card Info: null.
                super(Intrinsics.stringPlus("Failed to Fetch Debit Card Info: ", reason), null);
                this.reason = reason;
            }
        }

        public static final class DebitRegistrationFailure extends DebitError {
            public static final DebitRegistrationFailure INSTANCE = new DebitRegistrationFailure();

            public DebitRegistrationFailure() {
                super("Debit Registration Failure", null);
            }
        }

        public static final class DebitRegistrationSuccess extends DebitError {
            public static final DebitRegistrationSuccess INSTANCE = new DebitRegistrationSuccess();

            public DebitRegistrationSuccess() {
                super("Debit Registration Success", null);
            }
        }

        public static final class ManageCardLinksFailure extends DebitError {
            public static final ManageCardLinksFailure INSTANCE = new ManageCardLinksFailure();

            public ManageCardLinksFailure() {
                super("Failed to fetch manage card document links", null);
            }
        }

        public static final class NdaDocumentMissing extends DebitError {
            public static final NdaDocumentMissing INSTANCE = new NdaDocumentMissing();

            public NdaDocumentMissing() {
                super("Could not find NDA document for Beta User!", null);
            }
        }

        /**
         * As in the other groups without properties, mask 4 gives every debit event an empty
         * property map.
         */
        public DebitError(String name, DefaultConstructorMarker marker) {
            super("Debit", name, null, 4);
        }
    }

    /**
     * Delisting-asset events under category DelistingAsset; the one leaf reports a date string
     * that could not be parsed for a symbol.
     */
    public static abstract class DelistingAssetError extends ErrorEvent2 {

        public static final class FailedToParseDate extends DelistingAssetError {
            public final String dateString;
            /**
             * May be null; only dateString is checked.
             */
            public final String symbol;

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FailedToParseDate)) {
                    return false;
                }
                FailedToParseDate failedToParseDate = (FailedToParseDate) other;
                // Compares symbol first and then the date string, the same fields that hashCode
                // combines.
                if (!Intrinsics.areEqual(this.symbol, failedToParseDate.symbol)) {
                    return false;
                }
                return Intrinsics.areEqual(this.dateString, failedToParseDate.dateString);
            }

            public int hashCode() {
                // Computes 31 × hash(symbol) + hash(dateString), counting a null symbol as 0;
                // dateString needs no guard because the constructor rejects null. Example: a
                // symbol hash of 2 and a date hash of 5 give 67.
                return this.dateString.hashCode() + ((this.symbol == null ? 0 : this.symbol.hashCode()) * 31);
            }

            public String toString() {
                StringBuilder builder = new StringBuilder("FailedToParseDate(symbol=");
                builder.append(this.symbol);
                builder.append(", dateString=");
                builder.append(this.dateString);
                builder.append(')');
                return builder.toString();
            }

            public FailedToParseDate(String symbol, String dateString) {
                // The name embeds both values: symbol ABC and dateString xyz give Failed to parse
                // date from xyz for ABC!, and a null symbol appears as null in the text.
                super("Failed to parse date from " + dateString + " for " + symbol + '!', null);
                // This runs only after the name is built and the superclass constructor has
                // finished.
                Intrinsics.checkNotNullParameter(dateString, "dateString");
                this.symbol = symbol;
                this.dateString = dateString;
            }
        }

        /**
         * The property map is empty through mask 4, as in the other groups without properties.
         */
        public DelistingAssetError(String name, DefaultConstructorMarker marker) {
            super("DelistingAsset", name, null, 4);
        }
    }

    /**
     * Preference storage and migration events under category PREFERENCES; every leaf except
     * MigrationFailed is a singleton.
     */
    public static abstract class PreferencesError extends ErrorEvent2 {

        public static final class ClearingOldPreferences extends PreferencesError {
            public static final ClearingOldPreferences INSTANCE = new ClearingOldPreferences();

            public ClearingOldPreferences() {
                super("Clearing Old Preferences", null);
            }
        }

        public static final class GetFailed extends PreferencesError {
            public static final GetFailed INSTANCE = new GetFailed();

            public GetFailed() {
                super("Get Failed", null);
            }
        }

        public static final class MigrationCompleted extends PreferencesError {
            public static final MigrationCompleted INSTANCE = new MigrationCompleted();

            public MigrationCompleted() {
                super("Migration Completed", null);
            }
        }

        public static final class MigrationFailed extends PreferencesError {
            /**
             * The cause goes into the name only, not into a field or a property. Because no equals
             * is defined, two failures with the same cause are not equal.
             */
            public MigrationFailed(String cause) {
                // A null cause is appended as the text null.
                super(Intrinsics.stringPlus("Migration Failed cause: ", cause), null);
            }
        }

        public static final class PutFailed extends PreferencesError {
            public static final PutFailed INSTANCE = new PutFailed();

            public PutFailed() {
                super("Put Failed", null);
            }
        }

        public static final class RemoveFailed extends PreferencesError {
            public static final RemoveFailed INSTANCE = new RemoveFailed();

            public RemoveFailed() {
                super("Remove Failed", null);
            }
        }

        public static final class SecurePreferencesUnavailable extends PreferencesError {
            public static final SecurePreferencesUnavailable INSTANCE = new SecurePreferencesUnavailable();

            public SecurePreferencesUnavailable() {
                super("Unable to create secure preferences", null);
            }
        }

        public static final class StartedMigration extends PreferencesError {
            public static final StartedMigration INSTANCE = new StartedMigration();

            public StartedMigration() {
                super("Started Migration", null);
            }
        }

        public static final class UsingOldPreferences extends PreferencesError {
            public static final UsingOldPreferences INSTANCE = new UsingOldPreferences();

            public UsingOldPreferences() {
                super("Using old preferences", null);
            }
        }

        /**
         * The property map is empty through mask 4.
         */
        public PreferencesError(String name, DefaultConstructorMarker marker) {
            super("PREFERENCES", name, null, 4);
        }
    }

    /**
     * QR scanning events under category QrCode. Unlike the mask-based groups, the leaf supplies
     * its own property map.
     */
    public static abstract class QrCodeError extends ErrorEvent2 {

        public static final class FailedToScanQrCode extends QrCodeError {
            /**
             * Holds the raw message, possibly null; equality, hashing and toString use this value,
             * not the property.
             */
            public final String errorMsg;

            public FailedToScanQrCode(String errorMsg) {
                // The property map stores Unknown in place of a null message, so the event always
                // carries an errorMsg entry, while the field keeps the original null.
                super("Failed Scanning Qr Code", MapsKt.mapOf(new Pair("errorMsg", errorMsg == null ? "Unknown" : errorMsg)), null);
                this.errorMsg = errorMsg;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof FailedToScanQrCode)) {
                    return false;
                }

                return Intrinsics.areEqual(errorMsg, ((FailedToScanQrCode) other).errorMsg);
            }

            public int hashCode() {
                String message = errorMsg;
                // A null message hashes to 0, in line with areEqual treating two nulls as equal.
                if (message == null) {
                    return 0;
                }

                return message.hashCode();
            }

            public String toString() {
                // Renders as FailedToScanBarcode(errorMsg=...) with the raw message, so a null
                // message shows as null.
                return new StringBuilder("FailedToScanBarcode(errorMsg=").append(errorMsg).append(')').toString();
            }
        }

        /**
         * Passes the leaf's map straight through the marker constructor, so no empty map is put in
         * its place.
         */
        public /* synthetic */ QrCodeError(String name, Map properties, DefaultConstructorMarker marker) {
            super("QrCode", name, properties, (DefaultConstructorMarker) null);
        }
    }

    /**
     * In-app review events under category Rating; both leaves are singletons with empty
     * properties.
     */
    public static abstract class RatingError extends ErrorEvent2 {

        public static final class InAppReviewCompleted extends RatingError {
            public static final InAppReviewCompleted INSTANCE = new InAppReviewCompleted();

            public InAppReviewCompleted() {
                super("Play In App Review Completed", null);
            }
        }

        public static final class InAppReviewFetchFailed extends RatingError {
            public static final InAppReviewFetchFailed INSTANCE = new InAppReviewFetchFailed();

            public InAppReviewFetchFailed() {
                super("Failed to fetch in app review", null);
            }
        }

        /**
         * The property map is empty through mask 4.
         */
        public RatingError(String name, DefaultConstructorMarker marker) {
            super("Rating", name, null, 4);
        }
    }

    /**
     * Loyalty-level events under category VLP, which carry the level as a property.
     */
    public static abstract class VlpError extends ErrorEvent2 {

        public static final class LoyaltyLevelUpDetected extends VlpError {
            /**
             * Stores the level boxed as an Integer under the key level, so level 3 gives {level=3}
             * with a number value, not a string.
             */
            public LoyaltyLevelUpDetected(int level) {
                super("Loyalty Level Up Detected", MapsKt.mapOf(new Pair("level", Integer.valueOf(level))), null);
            }
        }

        /**
         * Produces the same name and property map as LoyaltyLevelUpDetected, but is a separate
         * type; neither overrides equals.
         */
        public static final class LoyaltyLevelUpDetectedAlt extends VlpError {
            public LoyaltyLevelUpDetectedAlt(int level) {
                super("Loyalty Level Up Detected", MapsKt.mapOf(new Pair("level", Integer.valueOf(level))), null);
            }
        }

        /**
         * Passes the leaf's property map through unchanged.
         */
        public /* synthetic */ VlpError(String name, Map properties, DefaultConstructorMarker marker) {
            super("VLP", name, properties, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Web socket events under category WEBSOCKET.
     */
    public static abstract class WebSocketError extends ErrorEvent2 {

        public static final class InvalidEventType extends WebSocketError {
            /**
             * The received event type, possibly null, which is also sent as the type property.
             */
            public final String type;

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof InvalidEventType)) {
                    return false;
                }

                return Intrinsics.areEqual(this.type, ((InvalidEventType) other).type);
            }

            public int hashCode() {
                // A null type hashes to 0, matching areEqual on two nulls.
                return this.type == null ? 0 : this.type.hashCode();
            }

            public String toString() {
                // Renders as UnknownWebSocketMessage(type=...) with the stored type.
                return new StringBuilder("UnknownWebSocketMessage(type=").append(this.type).append(')').toString();
            }

            public InvalidEventType(String type) {
                // The map holds the raw type, so a null type is not replaced the way
                // FailedToScanQrCode replaces a null message.
                super("Invalid Event Type Sent", MapsKt.mapOf(new Pair("type", type)), null);
                this.type = type;
            }
        }

        public /* synthetic */ WebSocketError(String name, Map properties, DefaultConstructorMarker marker) {
            super("WEBSOCKET", name, properties, (DefaultConstructorMarker) null);
        }
    }
}
