/*
 * Review state with one case, SubmitApplication, a value type that carries the document agreements
 * and gets content-based equals, hashCode and toString.
 */
package calrevio;

import com.ralrotec.ui.terms.domain.DocumentAgreement;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReviewState {
    /**
     * The marker is only a Kotlin constructor tag, and SubmitApplication passes null.
     */
    public ReviewState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class SubmitApplication extends ReviewState {
        public final List<DocumentAgreement> debitCardDocumentAgreements;

        public SubmitApplication(List<DocumentAgreement> debitCardDocumentAgreements) {
            super(null);
            // A null list fails here, so hashCode can call the list without a null check.
            Intrinsics.checkNotNullParameter(debitCardDocumentAgreements, "debitCardDocumentAgreements");
            this.debitCardDocumentAgreements = debitCardDocumentAgreements;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitApplication)) {
                return false;
            }
            SubmitApplication submitApplication = (SubmitApplication) obj;
            // Lists compare element by element, so two states holding equal agreements in the same
            // order are equal.
            return Intrinsics.areEqual(this.debitCardDocumentAgreements, submitApplication.debitCardDocumentAgreements);
        }

        @Override
        public int hashCode() {
            return this.debitCardDocumentAgreements.hashCode();
        }

        @Override
        public String toString() {
            // For an ArrayList with no entries this prints
            // SubmitApplication(debitCardDocumentAgreements=[]).
            StringBuilder builder = new StringBuilder("SubmitApplication(debitCardDocumentAgreements=");
            builder.append(this.debitCardDocumentAgreements);
            builder.append(')');
            return builder.toString();
        }
    }
}
