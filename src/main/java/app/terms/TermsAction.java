/*
 * A closed set of user actions on the terms screen: close, accept all, continue, and view one
 * document. Close, AcceptAll and Continue carry no data and expose one shared instance each.
 * ViewDocument wraps a Document2 and takes its value equality from it.
 */
package app.terms;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TermsAction {
    /**
     * The marker argument is ignored, and each subclass passes null.
     */
    public TermsAction(DefaultConstructorMarker marker) {
    }

    public static final class Close extends TermsAction {
        /**
         * Close has no equals override and its constructor is public, so a new Close() equals only
         * itself and never instance.
         */
        public static final Close instance = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class AcceptAll extends TermsAction {
        public static final AcceptAll instance = new AcceptAll();

        public AcceptAll() {
            super(null);
        }
    }

    public static final class ViewDocument extends TermsAction {
        public final Document2 document;

        public ViewDocument(Document2 document) {
            super(null);
            Intrinsics.checkNotNullParameter(document, "document");
            this.document = document;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ViewDocument)) {
                return false;
            }
            ViewDocument viewDocumentAction = (ViewDocument) obj;
            // Two actions are equal when their documents are equal under Document2.equals, so
            // viewing the same document twice yields equal actions.
            return Intrinsics.areEqual(this.document, viewDocumentAction.document);
        }

        public int hashCode() {
            return this.document.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("ViewDocumentAction(document=");
            builder.append(this.document);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Continue extends TermsAction {
        public static final Continue instance = new Continue();

        public Continue() {
            super(null);
        }
    }
}
