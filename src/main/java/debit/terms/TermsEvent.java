/*
 * Events the terms screen sends to its view model. Kinds with no data are singletons. Kinds that
 * carry data are value classes whose equality, hash and text come from their fields, so two events
 * with equal data compare equal.
 */
package debit.terms;

import com.ralrotec.navigation.Screen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class TermsEvent {
    public static final class Closed extends TermsEvent {
        public static final Closed INSTANCE = new Closed();
        public Closed() {
            super(null);
        }
    }

    /**
     * Carries the screen to open after the terms are accepted; a null destination is rejected in
     * the constructor.
     */
    public static final class ContinuePressed extends TermsEvent {
        public final Screen destination;

        public ContinuePressed(Screen destination) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "destination");
            this.destination = destination;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ContinuePressed)) {
                return false;
            } else {
                ContinuePressed event = (ContinuePressed) other;
                return Intrinsics.areEqual(this.destination, event.destination);
            }
        }

        public int hashCode() {
            // Hashes only the destination, matching equals, which compares nothing else.
            return this.destination.hashCode();
        }

        public String toString() {
            return "ContinuePressed(destination=" + this.destination + ')';
        }
    }

    public static final class Dismissed extends TermsEvent {
        public static final Dismissed INSTANCE = new Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public static final class Loading extends TermsEvent {
        public static final Loading INSTANCE = new Loading();
        public Loading() {
            super(null);
        }
    }

    /**
     * Carries the message to show; the constructor rejects null, so hashCode and toString never
     * see a null message.
     */
    public static final class ReceivedError extends TermsEvent {
        public final String errorMessage;
        public ReceivedError(String errorMessage) {
            super(null);
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            this.errorMessage = errorMessage;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReceivedError)) {
                return false;
            } else {
                ReceivedError error = (ReceivedError) other;
                return Intrinsics.areEqual(this.errorMessage, error.errorMessage);
            }
        }

        public int hashCode() {
            return this.errorMessage.hashCode();
        }

        public String toString() {
            return "ReceivedError(errorMessage=" + this.errorMessage + ')';
        }
    }

    /**
     * Sent when the agreement box is ticked, with the text agreed to and the id of the document it
     * belongs to. The constructor rejects null for either one.
     */
    public static final class TermsChecked extends TermsEvent {
        public final String agreementText;
        public final String documentId;

        public TermsChecked(String agreementText, String documentId) {
            super(null);
            Intrinsics.checkNotNullParameter(agreementText, "agreementText");
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            this.agreementText = agreementText;
            this.documentId = documentId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TermsChecked)) {
                return false;
            } else {
                TermsChecked checked = (TermsChecked) other;
                return Intrinsics.areEqual(this.agreementText, checked.agreementText) && Intrinsics.areEqual(this.documentId, checked.documentId);
            }
        }

        public int hashCode() {
            // Uses the usual 31-multiplier mix, with agreementText weighted. For example,
            // agreementText hash 2 and documentId hash 5 give 2 * 31 + 5 = 67.
            return this.documentId.hashCode() + this.agreementText.hashCode() * 31;
        }

        public String toString() {
            return "TermsChecked(agreementText=" + this.agreementText + ", documentId=" + this.documentId + ')';
        }
    }

    public TermsEvent() {
    }

    /**
     * Every subclass calls this with null. It only delegates to the no-argument constructor.
     */
    public TermsEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
