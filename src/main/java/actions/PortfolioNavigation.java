/*
 * Navigation requests from the portfolio screen: go back, close, open a link outside the app, or
 * open the scanner for a document type. Back and Close are field-less singletons.
 * OpenLinkOutsideApp and OpenScanner each reject a null argument and base equals, hashCode and
 * toString on that single field, so two requests with the same link or document type are equal.
 */
package actions;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.utils.DocumentType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public abstract class PortfolioNavigation implements PortfolioAction {
    public static final class Back extends PortfolioNavigation {
        /**
         * With no equals override, Back objects are equal only when they are the same object, such
         * as INSTANCE; the same holds for Close.
         */
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null);
        }
    }

    public static final class Close extends PortfolioNavigation {

        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class OpenLinkOutsideApp extends PortfolioNavigation {

        public final String link;

        public OpenLinkOutsideApp(String link) {
            super(null);
            // A null link throws here, so hashCode can call link.hashCode() directly.
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof OpenLinkOutsideApp)) {
                    return false;
                }
                // areEqual compares the links by String content, e.g. two objects built from the
                // same URL text are equal.
                if (!Intrinsics.areEqual(this.link, ((OpenLinkOutsideApp) other).link)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.link.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("OpenLinkOutsideApp(link=").append(this.link).append(')').toString();
        }
    }

    public static final class OpenScanner extends PortfolioNavigation {

        public final DocumentType documentType;

        public OpenScanner(DocumentType documentType) {
            super(null);
            Intrinsics.checkNotNullParameter(documentType, "documentType");
            this.documentType = documentType;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // The document types are compared by reference with ==, not by equals.
                return (other instanceof OpenScanner) && this.documentType == ((OpenScanner) other).documentType;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.documentType.hashCode();
        }

        @Override
        public String toString() {
            // Produces text such as OpenScanner(documentType=X), where X is whatever
            // documentType.toString() returns.
            StringBuilder f2 = StringBuilders.newBuilder("OpenScanner(documentType=");
            f2.append(this.documentType);
            f2.append(')');
            return f2.toString();
        }
    }

    public PortfolioNavigation() {
    }

    /**
     * The marker argument is ignored; each subclass passes null so it reaches the no-argument
     * constructor.
     */
    public PortfolioNavigation(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
